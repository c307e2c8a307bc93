/* Stand-in for an obfuscated Play-services binder proxy: i = the remote binder, j = its interface descriptor. */
package A2;

import android.os.IBinder;
import android.os.IInterface;

public class a_2 implements IInterface {
    public final IBinder i;
    public final String j;

    public a_2(IBinder remote, String descriptor) {
        this.i = remote;
        this.j = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return i;
    }
}
