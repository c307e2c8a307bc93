/* Stand-in for an obfuscated merged lambda; kind 5 hands the reader a to the listener b. */
package D;

public final class h_2 implements K.f0_2 {
    private final int kind;
    private final Object a;
    private final Object b;

    public h_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void a(K.g0_2 reader) {
        if (kind != 5) {
            throw new IllegalStateException("kind " + kind);
        }
        ((K.f0_2) b).a((K.g0_2) a);
    }
}
