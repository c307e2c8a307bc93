/*
 * Sends a string as the success reply to a pending Flutter call. create copies the reply handle
 * and value into a new instance for the given continuation, and invoke runs that copy's
 * invokeSuspend at once.
 */
package app.deviceid;

import R2.P5_2;

import io.flutter.plugin.common.MethodChannel;

public final class FileIdResponder extends X4.h_2 implements f5.p_2 {

   public final MethodChannel.Result result;
   public final String value;


   public FileIdResponder(MethodChannel.Result result, String value, V4.c_2 continuation) {
      super(2, continuation);
      this.result = result;
      this.value = value;
   }

   @Override
public V4.c_2 create(Object obj, V4.c_2 continuation) {
      return new FileIdResponder(this.result, this.value, continuation);
   }

@Override
   public Object invoke(Object scope, Object continuation) {
      return ((FileIdResponder)create(scope, (V4.c_2) continuation)).invokeSuspend(R4.n_2.a);
   }

   @Override
public Object invokeSuspend(Object obj) {
      P5_2.b(obj);
      // A null value is still sent as a success, so Dart receives null rather than an error.
      this.result.success(this.value);
      return R4.n_2.a;
   }
}
