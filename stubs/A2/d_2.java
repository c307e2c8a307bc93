/* Stand-in for an obfuscated Play-services client (not rebuilt): q gives its connected service. */
package A2;

public class d_2 {
    private final a_2 service;

    public d_2(a_2 service) {
        this.service = service;
    }

    public Object q() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }
}
