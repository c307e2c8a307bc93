/*
 * Replies true on a Flutter MethodChannel.Result when invokeSuspend runs; invoke first copies the
 * instance through create with the new c_2, then runs that copy and returns n_2.a.
 */
package app.deviceid;

import R2.P5_2;

import X4.h_2;

import V4.c_2;

import f5.p_2;

import R4.n_2;

import io.flutter.plugin.common.MethodChannel;

public final class BooleanSuccessResult extends h_2 implements p_2 {
    /**
     * Every copy made in create shares this reply, so all copies answer the same method call.
     */
    public final MethodChannel.Result $result;

    public BooleanSuccessResult(final MethodChannel.Result $result, final c_2 $completion) {
        super(2, $completion);
        this.$result = $result;
    }

    @Override
    public final c_2 create(final Object value, final c_2 $completion) {
        return new BooleanSuccessResult(this.$result, $completion);
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final BooleanSuccessResult lambda = (BooleanSuccessResult) this.create(p1, (c_2) p2);
        final n_2 unit = n_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        // P5_2.b is applied to the incoming argument before the reply is sent.
        P5_2.b($result);
        this.$result.success((Object) true);
        return n_2.a;
    }
}
