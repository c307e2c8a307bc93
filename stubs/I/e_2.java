/* Stand-in for an obfuscated CameraX feature-group resolution result. */
package I;

public abstract class e_2 {
}
