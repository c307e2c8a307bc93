/* Stand-in for the obfuscated kotlinx-coroutines CoroutineScope; hands on to kotlinx-coroutines. */
package q5;

public interface u_2 extends kotlinx.coroutines.CoroutineScope {
}
