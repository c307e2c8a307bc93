package app.deviceid;

/**
 * Holds the state of a suspended fetchDeviceId call. Resuming stores the incoming value and
 * re-enters fetchDeviceId with this object.
 */
public final class DeviceIdContinuation extends X4.c_2 {

   public Object result;
   public int label;
   public final DeviceIdentifierManager provider;


   public DeviceIdContinuation(DeviceIdentifierManager deviceIdentifierProvider, X4.c_2 continuation) {
      super(continuation);
      this.provider = deviceIdentifierProvider;
   }

   @Override
public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // high bit marks that the suspended call is being resumed
      this.label |= Integer.MIN_VALUE;
      return this.provider.fetchDeviceId(this);
   }
}
