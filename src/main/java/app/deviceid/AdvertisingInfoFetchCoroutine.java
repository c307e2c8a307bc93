/*
 * DeviceIdentifierManager.fetchAdvertisingInfo builds this with a null continuation and calls
 * invoke with nulls. invoke makes a fresh copy through create and runs invokeSuspend straight
 * away. The body has no suspension point, so invoke's return value is the Pair itself.
 */
package app.deviceid;

import R2.P5_2;

import java.io.IOException;

import kotlin.Pair;

/**
 * Looks up info from the provider's context and returns its b and c fields as one Pair.
 */
public final class AdvertisingInfoFetchCoroutine extends X4.h_2 implements f5.p_2 {

   public final DeviceIdentifierManager provider;


   public AdvertisingInfoFetchCoroutine(DeviceIdentifierManager deviceIdentifierProvider, V4.c_2 continuation) {
      super(2, continuation);
      this.provider = deviceIdentifierProvider;
   }

   @Override
public V4.c_2 create(Object obj, V4.c_2 continuation) {
      return new AdvertisingInfoFetchCoroutine(this.provider, continuation);
   }

   @Override
public Object invoke(Object scope, Object continuation) {
      return ((AdvertisingInfoFetchCoroutine)create(scope, (V4.c_2) continuation)).invokeSuspend(R4.n_2.a);
   }

   @Override
public Object invokeSuspend(Object obj) {
      P5_2.b(obj);

      try {
         Z0.C_2 info = q2.a_2.a(this.provider.context);
         return new Pair<>(info.b, info.c);
      } catch (IOException | u2.e_2 e) {
         // Both catch arms give the same fallback, so a failed lookup reaches callers as a null
         // first value and false, never as a thrown exception.
         return new Pair<>((Object)null, Boolean.FALSE);
      } catch (Exception e) {
         return new Pair<>((Object)null, Boolean.FALSE);
      }
   }
}
