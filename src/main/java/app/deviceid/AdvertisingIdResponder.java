package app.deviceid;

import R2.P5_2;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Pair;

/**
 * Answers the pending call with the advertising id (the pair's first value) as a success reply.
 */
public final class AdvertisingIdResponder extends X4.h_2 implements f5.p_2 {

   public final MethodChannel.Result result;
   public final Pair<?, ?> pair;


   public AdvertisingIdResponder(MethodChannel.Result result, Pair<?, ?> pair, V4.c_2 continuation) {
      super(2, continuation);
      this.result = result;
      this.pair = pair;
   }

   @Override
public V4.c_2 create(Object obj, V4.c_2 continuation) {
      return new AdvertisingIdResponder(this.result, this.pair, continuation);
   }

@Override
   public Object invoke(Object scope, Object continuation) {
      return ((AdvertisingIdResponder)create(scope, (V4.c_2) continuation)).invokeSuspend(R4.n_2.a);
   }

   @Override
public Object invokeSuspend(Object obj) {
      P5_2.b(obj);
      MethodChannel.Result result = this.result;
      // A null first value still goes out as a success, not an error. Flutter accepts only one
      // reply per call.
      result.success(this.pair.getFirst());
      return R4.n_2.a;
   }
}
