/*
 * Sends a Flutter error reply when getting the device identifier has failed. invoke asks create
 * for a fresh copy holding the same reply handle and exception, then runs its invokeSuspend, which
 * builds the message and answers the call.
 */
package app.deviceid;

import R2.P5_2;

import io.flutter.plugin.common.MethodChannel;

public final class DeviceIdErrorReporter extends X4.h_2 implements f5.p_2 {

   public final MethodChannel.Result result;
   public final Exception exception;


   public DeviceIdErrorReporter(MethodChannel.Result result, Exception e, V4.c_2 continuation) {
      super(2, continuation);
      this.result = result;
      this.exception = e;
   }

   @Override
public V4.c_2 create(Object obj, V4.c_2 continuation) {
      return new DeviceIdErrorReporter(this.result, this.exception, continuation);
   }

@Override
   public Object invoke(Object scope, Object continuation) {
      return ((DeviceIdErrorReporter)create(scope, (V4.c_2) continuation)).invokeSuspend(R4.n_2.a);
   }

   @Override
public Object invokeSuspend(Object obj) {
      P5_2.b(obj);
      MethodChannel.Result result = this.result;
      StringBuilder message = new StringBuilder();
      // With an exception message of "not available" the reply reads "Failed to get device
      // identifier: not available"; a null message becomes the word null.
      message.append("Failed to get device identifier: ");
      message.append(this.exception.getMessage());
      result.error("DEVICE_IDENTIFIER_ERROR", message.toString(), null);
      return R4.n_2.a;
   }
}
