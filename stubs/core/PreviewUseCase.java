/* Stand-in for the CameraX use case PreviewUseCase. */
package core;

import K.T_2;

public class PreviewUseCase extends UseCase {
    public PreviewUseCase(T_2 config) {
        super(config);
    }
}
