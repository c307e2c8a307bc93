/* Stand-in for the CameraX use case ImageCaptureUseCase. */
package core;

import K.T_2;

public class ImageCaptureUseCase extends UseCase {
    public ImageCaptureUseCase(T_2 config) {
        super(config);
    }
}
