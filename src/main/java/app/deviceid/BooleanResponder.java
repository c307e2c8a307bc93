/*
 * Sends a fixed boolean as the success reply to a pending Flutter call. create copies the reply
 * handle and value into a new instance for the given continuation, and invoke runs that copy's
 * invokeSuspend immediately.
 */
package app.deviceid;

import R2.P5_2;

import io.flutter.plugin.common.MethodChannel;

public final class BooleanResponder extends X4.h_2 implements f5.p_2 {

   public final MethodChannel.Result result;
   public final boolean value;


   public BooleanResponder(MethodChannel.Result result, boolean value, V4.c_2 continuation) {
      super(2, continuation);
      this.result = result;
      this.value = value;
   }

   @Override
public V4.c_2 create(Object obj, V4.c_2 continuation) {
      return new BooleanResponder(this.result, this.value, continuation);
   }

@Override
   public Object invoke(Object scope, Object continuation) {
      return ((BooleanResponder)create(scope, (V4.c_2) continuation)).invokeSuspend(R4.n_2.a);
   }

   @Override
public Object invokeSuspend(Object obj) {
      P5_2.b(obj);
      MethodChannel.Result result = this.result;
      // The primitive is boxed to Boolean, which Flutter's standard codec hands to Dart as a bool.
      result.success(this.value);
      return R4.n_2.a;
   }
}
