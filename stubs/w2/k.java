/* Stand-in for an obfuscated Play-services RemoteCall: runs a call with a client and a completion source. */
package w2;

public interface k {
    void F(Object client, Object completionSource);
}
