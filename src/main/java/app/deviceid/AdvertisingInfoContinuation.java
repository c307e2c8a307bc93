package app.deviceid;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of a suspended fetchAdvertisingInfo call. Resuming stores the incoming value and
 * re-enters fetchAdvertisingInfo with this object.
 */
public final class AdvertisingInfoContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final DeviceIdentifierManager provider;


   public AdvertisingInfoContinuation(DeviceIdentifierManager deviceIdentifierProvider, Continuation<Object> continuation) {
      super(continuation);
      this.provider = deviceIdentifierProvider;
   }

   @Override
public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // high bit marks that the suspended call is being resumed
      this.label |= Integer.MIN_VALUE;
      return this.provider.fetchAdvertisingInfo(this);
   }
}
