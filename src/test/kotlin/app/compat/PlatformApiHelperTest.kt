/*
 * Checks under Robolectric that the helpers in PlatformApiHelper and PlatformApiHelperExtra change
 * real platform objects: a window insets builder, a view's insets animation callback, the activity
 * manager's recorded process exits, a task description, a job builder and an image decoder. Each
 * test builds the platform object, passes it to a helper, then reads the result back through the
 * public API. For the view, no public getter exists, so the test reads a private field by
 * reflection. The tests share only the application context.
 */
package app.compat

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.app.job.JobInfo
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.Insets
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivityManager
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class PlatformApiHelperTest {
    /**
     * Application context from Robolectric, used to build the view, look up the activity manager
     * and name the job's component.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun insetsAndAnimationCallback() {
        val builder = WindowInsets.Builder()
        // setInsets must store the insets under the given type, so build() returns exactly
        // Insets.of(1, 2, 3, 4) for systemBars.
        PlatformApiHelper.setInsets(builder, WindowInsets.Type.systemBars(), Insets.of(1, 2, 3, 4))
        assertEquals(Insets.of(1, 2, 3, 4), builder.build().getInsets(WindowInsets.Type.systemBars()))

        val view = View(context)
        // A callback is installed first so that clearAnimationCallback has something to remove;
        // onProgress returns the insets unchanged.
        view.setWindowInsetsAnimationCallback(object : WindowInsetsAnimation.Callback(DISPATCH_MODE_STOP) {
            override fun onProgress(insets: WindowInsets, running: MutableList<WindowInsetsAnimation>) = insets
        })
        PlatformApiHelper.clearAnimationCallback(view)
        // View keeps this callback inside its private listener-info object, and there is no public
        // getter, so the field is read by reflection.
        val listenerInfo = ReflectionHelpers.getField<Any>(view, "mListenerInfo")
        assertNull(ReflectionHelpers.getField<Any?>(listenerInfo, "mWindowInsetsAnimationCallback"))
        // Only a lower bound is checked, since the extension level depends on the emulated
        // platform.
        assertTrue(PlatformApiHelper.getSdkExtensionVersion() >= 0)
    }

    @Test
    fun processExitReasonsWithAndWithoutARecordedExit() {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // With no exit recorded, the helper returns an empty list and no error.
        assertEquals(0, PlatformApiHelper.getProcessExitReasons(am).size)
        val shadow = shadowOf(am)
        // Records one crash exit for this package with pid 7; the helper must return it with the
        // reason unchanged.
        shadow.addApplicationExitInfo(
            ShadowActivityManager.ApplicationExitInfoBuilder.newBuilder()
                .setProcessName(context.packageName).setPid(7).setReason(ApplicationExitInfo.REASON_CRASH).build()
        )
        val reasons = PlatformApiHelper.getProcessExitReasons(am)
        assertEquals(1, reasons.size)
        assertEquals(ApplicationExitInfo.REASON_CRASH, (reasons[0] as ApplicationExitInfo).reason)
    }

    @Test
    fun taskDescriptionAndJobSettings() {
        // 0xFF112233 does not fit in an Int, so Kotlin types the literal as Long, and toInt()
        // turns it into the negative ARGB int the API expects.
        val description = PlatformApiHelperExtra.newTaskDescription(0xFF112233.toInt(), "label")
        assertEquals("label", description.label)
        assertEquals(0xFF112233.toInt(), description.primaryColor)

        val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        val builder = JobInfo.Builder(1, ComponentName(context, "app.Job"))
        PlatformApiHelperExtra.setImportantWhileForeground(builder)
        PlatformApiHelperExtra.setRequiredNetwork(builder, request)
        // Both helpers change the same builder before build(), so the built job must carry both
        // settings.
        val job = builder.build()
        assertTrue(job.isImportantWhileForeground)
        assertEquals(request, job.requiredNetwork)
    }

    @Test
    fun decoderAllocatorIsSoftware() {
        // Compressing a blank 4x4 bitmap to PNG gives real encoded bytes for the decoder to read.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Starts at -1 so the assertion fails if the header listener never runs.
        var allocator = -1
        // The allocator can only be set inside this listener, before decoding; reading it right
        // after the helper captures the value the helper chose.
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(ByteBuffer.wrap(png))) { decoder, _, _ ->
            PlatformApiHelperExtra.setDecoderAllocator(decoder)
            allocator = decoder.allocator
        }
        assertEquals(ImageDecoder.ALLOCATOR_SOFTWARE, allocator)
    }
}
