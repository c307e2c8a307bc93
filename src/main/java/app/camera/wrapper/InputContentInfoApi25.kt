package app.camera.wrapper

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo

/** Content info from API 25 on: the platform's InputContentInfo holds it. */
class InputContentInfoApi25(contentUri: Uri, description: ClipDescription, linkUri: Uri?) {
    private val info = InputContentInfo(contentUri, description, linkUri)

    fun getContentUri(): Uri = info.contentUri

    fun getDescription(): ClipDescription = info.description

    fun getLinkUri(): Uri? = info.linkUri
}
