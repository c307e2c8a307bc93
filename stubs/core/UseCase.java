/* Stand-in for the CameraX UseCase: its current config. */
package core;

import K.T_2;

public class UseCase {
    public final T_2 config;

    public UseCase(T_2 config) {
        this.config = config;
    }
}
