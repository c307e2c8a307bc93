/* Stand-in for an ML Kit barcode parcel: P = value type, R = display value, U = bounding size. */
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzyb {
    public final int P;
    public final String R;
    public final int U;

    public zzyb(int valueType, String displayValue, int boundingSize) {
        this.P = valueType;
        this.R = displayValue;
        this.U = boundingSize;
    }
}
