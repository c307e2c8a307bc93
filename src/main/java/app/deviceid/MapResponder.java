/*
 * Sends a map as the success reply to a pending Flutter call. create rebuilds the task with the
 * same reply handle and map for a new continuation, and invoke runs that copy's invokeSuspend
 * straight away.
 */
package app.deviceid;

import R2.P5_2;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public final class MapResponder extends X4.h_2 implements f5.p_2 {

   public final MethodChannel.Result result;
   /**
    * Stored as Object though the constructor takes a Map; create casts it back to Map when
    * copying.
    */
   public final Object map;


   public MapResponder(MethodChannel.Result result, Map map, V4.c_2 continuation) {
      super(2, continuation);
      this.result = result;
      this.map = map;
   }

   @Override
public V4.c_2 create(Object obj, V4.c_2 continuation) {
      return new MapResponder(this.result, (Map) this.map, continuation);
   }

@Override
   public Object invoke(Object scope, Object continuation) {
      return ((MapResponder)create(scope, (V4.c_2) continuation)).invokeSuspend(R4.n_2.a);
   }

   @Override
public Object invokeSuspend(Object obj) {
      P5_2.b(obj);
      MethodChannel.Result result = this.result;
      // Flutter's codec encodes the keys and values, so each must be a type that codec supports
      // for the reply to go through.
      result.success(this.map);
      return R4.n_2.a;
   }
}
