/*
 * Maps a use case to its capture type by testing preview, image capture, video capture and stream
 * sharing in that order, and falls back to UNDEFINED.
 */
package app.camera

import core.ImageCaptureUseCase
import core.PreviewUseCase
import core.UseCase
import sharing.StreamSharingUseCase
import video.VideoCaptureChecker

fun UseCase.toCaptureType(): CaptureType = when {
    this is PreviewUseCase -> CaptureType.PREVIEW
    this is ImageCaptureUseCase -> CaptureType.IMAGE_CAPTURE
    // The video check is a helper call rather than a type test, so it runs only for use cases that
    // are neither preview nor image capture.
    VideoCaptureChecker.isVideoCapture(this) -> CaptureType.VIDEO_CAPTURE
    this is StreamSharingUseCase -> CaptureType.STREAM_SHARING
    else -> CaptureType.UNDEFINED
}
