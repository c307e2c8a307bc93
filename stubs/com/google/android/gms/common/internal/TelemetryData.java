/* Stand-in for Play-services TelemetryData: a version and the method invocations it reports. */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class TelemetryData implements Parcelable {
    public final int version;
    public final List<String> invocations;

    public TelemetryData(int version, List<String> invocations) {
        this.version = version;
        this.invocations = invocations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Play services writes a SafeParcelable header and MethodInvocation objects; this writes a
        // bare int and strings.
        out.writeInt(version);
        out.writeStringList(invocations);
    }

    public static final Creator<TelemetryData> CREATOR = new Creator<TelemetryData>() {
        @Override
        public TelemetryData createFromParcel(Parcel in) {
            return new TelemetryData(in.readInt(), in.createStringArrayList());
        }

        @Override
        public TelemetryData[] newArray(int size) {
            return new TelemetryData[size];
        }
    };
}
