/*
 * Wraps a pending channel reply and a map; invoke copies itself through create with a new c_2 and
 * calls invokeSuspend on the copy, which applies P5_2.b to the argument and then sends the map.
 */
package app.deviceid;

import R2.P5_2;

import X4.h_2;

import V4.c_2;

import f5.p_2;

import R4.n_2;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/**
 * Returns the default identifiers map as the successful reply. A second reply on the same Result
 * is not allowed.
 */
public final class DefaultIdentifiersSuccessResult extends h_2 implements p_2 {
    public final MethodChannel.Result $result;
    /**
     * Stored as Object although the constructor takes a Map, so create casts it back to Map when
     * rebuilding.
     */
    public final Object $data;

    public DefaultIdentifiersSuccessResult(final MethodChannel.Result $result, final Map<String, ? extends Object> $data, final c_2 $completion) {
        super(2, $completion);
        this.$result = $result;
        this.$data = $data;
    }

    @Override
    public final c_2 create(final Object value, final c_2 $completion) {
        // The first argument to create is ignored; only the held reply and map carry over.
        return new DefaultIdentifiersSuccessResult(this.$result, (Map<String, ? extends Object>) this.$data, $completion);
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final DefaultIdentifiersSuccessResult lambda = (DefaultIdentifiersSuccessResult) this.create(p1, (c_2) p2);
        final n_2 unit = n_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        P5_2.b($result);
        this.$result.success((Object) this.$data);
        return n_2.a;
    }
}
