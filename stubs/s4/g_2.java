/* Stand-in for an obfuscated RxJava stream base class. */
package s4;

public abstract class g_2 {
}
