package app.camera

/** What a use case captures; see UseCase.toCaptureType(). */
enum class CaptureType {
    PREVIEW,
    IMAGE_CAPTURE,
    VIDEO_CAPTURE,
    STREAM_SHARING,
    UNDEFINED,
}
