/* Stand-in for the Play-services advertising-id info: the id (b) and the limit-ad-tracking flag (c). */
package Z0;

public final class C_2 {
    public final String b;
    public final boolean c;

    public C_2(String id, boolean limitAdTrackingEnabled) {
        this.b = id;
        this.c = limitAdTrackingEnabled;
    }
}
