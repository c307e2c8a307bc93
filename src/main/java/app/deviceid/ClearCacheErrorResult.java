/*
 * Reports a failure to clear cached identifiers on a Flutter channel reply, with the error code
 * DEVICE_IDENTIFIER_ERROR and the caught exception's message; invoke clones the instance through
 * create and runs invokeSuspend on the clone.
 */
package app.deviceid;

import R2.P5_2;

import X4.h_2;

import V4.c_2;

import f5.p_2;

import R4.n_2;

import io.flutter.plugin.common.MethodChannel;

public final class ClearCacheErrorResult extends h_2 implements p_2 {
    public final MethodChannel.Result $result;
    public final Exception $e;

    public ClearCacheErrorResult(final MethodChannel.Result $result, final Exception $e, final c_2 $completion) {
        super(2, $completion);
        this.$result = $result;
        this.$e = $e;
    }

    @Override
    public final c_2 create(final Object value, final c_2 $completion) {
        return new ClearCacheErrorResult(this.$result, this.$e, $completion);
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final ClearCacheErrorResult lambda = (ClearCacheErrorResult) this.create(p1, (c_2) p2);
        final n_2 unit = n_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        P5_2.b($result);
        // The message is the fixed prefix plus getMessage(), which ends in the text null when the
        // exception has no message; details are always null.
        this.$result.error("DEVICE_IDENTIFIER_ERROR", "Failed to clear cached identifiers: " + this.$e.getMessage(), (Object) null);
        return n_2.a;
    }
}
