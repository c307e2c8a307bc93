package app.camera.wrapper

import android.content.ClipDescription
import android.net.Uri

/** Content info below API 25, where the platform has no InputContentInfo. */
class InputContentInfoBase(private val contentUri: Uri, private val description: ClipDescription, private val linkUri: Uri?) {
    fun getContentUri(): Uri = contentUri

    fun getDescription(): ClipDescription = description

    fun getLinkUri(): Uri? = linkUri
}
