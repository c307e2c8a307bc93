/* Stand-in for the CameraX video check: a use case is a video capture when its config has a video output. */
package video;

import core.UseCase;

public final class VideoCaptureChecker {
    public static final String VIDEO_OUTPUT = "camerax.video.VideoCapture.videoOutput";

    public static boolean isVideoCapture(UseCase useCase) {
        return useCase.config.retrieve(VIDEO_OUTPUT) != null;
    }
}
