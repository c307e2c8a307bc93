/*
 * Reports an exception from reading the storage strategy as a DEVICE_IDENTIFIER_ERROR on a Flutter
 * channel reply; invoke makes a copy via create, runs invokeSuspend on the copy, and returns
 * n_2.a.
 */
package app.deviceid;

import R2.P5_2;

import X4.h_2;

import V4.c_2;

import f5.p_2;

import R4.n_2;

import io.flutter.plugin.common.MethodChannel;

public final class StorageStrategyErrorResult extends h_2 implements p_2 {
    public final MethodChannel.Result $result;
    public final Exception $e;

    public StorageStrategyErrorResult(final MethodChannel.Result $result, final Exception $e, final c_2 $completion) {
        super(2, $completion);
        this.$result = $result;
        this.$e = $e;
    }

    @Override
    public final c_2 create(final Object value, final c_2 $completion) {
        // The value argument is dropped; the copy keeps the same reply and exception.
        return new StorageStrategyErrorResult(this.$result, this.$e, $completion);
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final StorageStrategyErrorResult lambda = (StorageStrategyErrorResult) this.create(p1, (c_2) p2);
        final n_2 unit = n_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        P5_2.b($result);
        // A Flutter Result takes only one reply, so this error must not be sent after a success on
        // the same Result.
        this.$result.error("DEVICE_IDENTIFIER_ERROR", "Failed to get storage strategy: " + this.$e.getMessage(), (Object) null);
        return n_2.a;
    }
}
