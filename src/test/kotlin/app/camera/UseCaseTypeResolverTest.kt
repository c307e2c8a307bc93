/*
 * Checks UseCase.toCaptureType on use cases built with and without a
 * VideoCaptureChecker.VIDEO_OUTPUT entry. The expected order is that preview beats video, video
 * beats stream sharing, and undefined is the result when nothing matches.
 */
package app.camera

import K.T_2
import core.ImageCaptureUseCase
import core.PreviewUseCase
import core.UseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import sharing.StreamSharingUseCase
import video.VideoCaptureChecker

class UseCaseTypeResolverTest {
    private val plain = T_2(emptyMap())
    private val video = T_2(mapOf(VideoCaptureChecker.VIDEO_OUTPUT to Any()))

    @Test
    fun eachUseCaseGetsItsTypeAndTheFirstMatchWins() {
        assertEquals(CaptureType.PREVIEW, PreviewUseCase(video).toCaptureType())
        assertEquals(CaptureType.IMAGE_CAPTURE, ImageCaptureUseCase(plain).toCaptureType())
        assertEquals(CaptureType.VIDEO_CAPTURE, UseCase(video).toCaptureType())
        assertEquals(CaptureType.STREAM_SHARING, StreamSharingUseCase(plain).toCaptureType())
        // Same class as the line above, but the video entry wins over stream sharing.
        assertEquals(CaptureType.VIDEO_CAPTURE, StreamSharingUseCase(video).toCaptureType())
        assertEquals(CaptureType.UNDEFINED, UseCase(plain).toCaptureType())
    }
}
