/* Stand-in for an obfuscated library callback interface. */
package w4;

public interface c_2 {
}
