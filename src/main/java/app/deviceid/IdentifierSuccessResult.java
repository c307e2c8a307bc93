/*
 * Replies to a Flutter method call with a single String identifier; invoke creates a copy via
 * create, runs invokeSuspend on it with n_2.a, and returns n_2.a.
 */
package app.deviceid;

import R2.P5_2;

import X4.h_2;

import V4.c_2;

import f5.p_2;

import R4.n_2;

import io.flutter.plugin.common.MethodChannel;

public final class IdentifierSuccessResult extends h_2 implements p_2 {
    public final MethodChannel.Result $result;
    /**
     * Kept as String, unlike the map-holding results, so create needs no cast.
     */
    public final String $value;

    public IdentifierSuccessResult(final MethodChannel.Result $result, final String $value, final c_2 $completion) {
        super(2, $completion);
        this.$result = $result;
        this.$value = $value;
    }

    @Override
    public final c_2 create(final Object value, final c_2 $completion) {
        return new IdentifierSuccessResult(this.$result, this.$value, $completion);
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final IdentifierSuccessResult lambda = (IdentifierSuccessResult) this.create(p1, (c_2) p2);
        final n_2 unit = n_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        P5_2.b($result);
        // A null value would be sent as a null success, not as an error.
        this.$result.success((Object) this.$value);
        return n_2.a;
    }
}
