/* Stand-in for the Play-services "services not available" exception. */
package u2;

public final class e_2 extends Exception {
    public e_2(String message) {
        super(message);
    }
}
