/* Stand-in for an obfuscated Play-services parcel helper: c writes a nullable Parcelable behind a 0/1 marker. */
package N2;

import android.os.Parcel;
import android.os.Parcelable;

public final class c_2 {
    public static void c(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }
}
