/*
 * Stand-in for the Play-services advertising-id client (an ad service, not rebuilt): it reports the
 * services unavailable unless a caller has handed it an id with handIn.
 */
package q2;

import android.content.Context;

import java.io.IOException;

import Z0.C_2;
import u2.e_2;

public final class a_2 {
    private static volatile C_2 handedIn;

    public static void handIn(C_2 info) {
        handedIn = info;
    }

    public static C_2 a(Context context) throws IOException, e_2 {
        C_2 info = handedIn;
        if (info == null) {
            throw new e_2("Google Play services not available");
        }
        return info;
    }
}
