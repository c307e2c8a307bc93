/* Stand-in for an ML Kit barcode parcel: P = value type, Q = display value, S = bounding size. */
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzu {
    public final int P;
    public final String Q;
    public final int S;

    public zzu(int valueType, String displayValue, int boundingSize) {
        this.P = valueType;
        this.Q = displayValue;
        this.S = boundingSize;
    }
}
