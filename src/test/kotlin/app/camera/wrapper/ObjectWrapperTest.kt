/*
 * Tests ObjectWrapper, whose behaviour is chosen by the constructor used and, in the two-argument
 * form, by a kind number and the wrapped object's type. Kind 1 alone covers an image reader, an
 * image plane, a task, a camera-presence provider, telemetry data and a camera. FakeImage,
 * Disposable and the Presence fixture record what the wrapper does to them, and tests that change
 * static state restore it in finally.
 */
package app.camera.wrapper

import K.F_2
import android.content.ClipDescription
import android.graphics.Rect
import android.media.Image
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Parcel
import android.os.RemoteException
import android.util.Size
import android.widget.EditText
import android.widget.TextView
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.mlkit_vision_barcode.zzu
import com.google.android.gms.internal.mlkit_vision_barcode.zzyb
import java.nio.ByteBuffer
import java.security.InvalidParameterException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

/**
 * Fixed 640x480 image. Its timestamp goes into the object p returns, which the tests read back
 * through c(), and closed shows whether a wrapper released it.
 */
class FakeImage(private val timestamp: Long) : E.g0_2 {
    var closed = false
    override fun getWidth() = 640
    override fun getHeight() = 480
    override fun p(): E.e0_2 = O.c_2(W.i_2(null, K.O0_2.b, timestamp))
    override fun close() { closed = true }
}

@RunWith(RobolectricTestRunner::class)
class ObjectWrapperTest {
    private fun cam(id: String) = E.t_2(listOf(id), null)

    @Test
    fun imageReaderWrapperRewrapsImagesAndCallsItsListenerWithItself() {
        val reader = E.d_2(640, 480, 35, 2, null)
        val w = ObjectWrapper(1, reader)
        assertNull(w.acquireLatestImage())
        assertNull(w.E())
        val first = FakeImage(123)
        reader.push(first)
        // The result is a new wrapper around first, not first itself: it reports the same size and
        // timestamp, and closing it closes first.
        val image = w.acquireLatestImage() as E.v0_2
        assertEquals("640x480@123", "${image.width}x${image.height}@${image.p().c()}")
        image.close()
        assertTrue(first.closed)
        assertEquals(listOf(640, 480, 35, 2), listOf(w.width, w.height, w.t(), w.B()))
        assertNull(w.surface)

        val seen = mutableListOf<K.g0_2>()
        // Runnable::run delivers on the pushing thread, so seen is filled before push returns.
        w.n({ seen += it }, Runnable::run)
        reader.push(FakeImage(1))
        assertEquals(listOf<Any>(w), seen)
        // After z the next push no longer reaches the listener, yet the image still queues. E()
        // then yields the older pending image, timestamp 1, and close releases last, which is
        // still pending.
        w.z()
        val last = FakeImage(2)
        reader.push(last)
        assertEquals(1, seen.size)
        assertEquals(1L, w.E()!!.p().c())
        w.close()
        assertTrue(last.closed)
    }

    @Test
    fun planeAdapter() {
        val buffer = ByteBuffer.allocate(4)
        val plane = object : Image.Plane() {
            override fun getRowStride() = 16
            override fun getPixelStride() = 1
            override fun getBuffer() = buffer
        }
        val w = ObjectWrapper(1, plane)
        assertEquals(listOf(16, 1), listOf(w.r(), w.s()))
        assertSame(buffer, w.v())
    }

    class Disposable : u4.c_2 {
        var disposed = false
        override fun dispose() { disposed = true }
        override fun isDisposed() = disposed
    }

    @Test
    fun rxInnerObserverRelaysToTheParentAndDownstream() {
        val events = mutableListOf<Any?>()
        val parent = D4.d_2(object : s4.f_2 {
            override fun c(disposable: u4.c_2?) { events += disposable }
            override fun d(value: Any?) { events += value }
            override fun a(error: Throwable?) { events += error }
            override fun b() { events += "done" }
        })
        val w = ObjectWrapper(10, parent)
        val first = Disposable()
        val second = Disposable()
        // Two c calls: the test expects the first disposable to be kept in parent and the second
        // to be disposed at once rather than replacing it.
        w.c(first)
        w.c(second)
        assertSame(first, parent.get())
        assertEquals(listOf(false, true), listOf(first.disposed, second.disposed))
        val error = RuntimeException()
        w.d("x")
        w.a(error)
        w.b()
        // Value, error and completion reach downstream in order. Neither disposable appears in
        // events, so c stops at the parent.
        assertEquals(listOf("x", error, "done"), events)
    }

    @Test
    fun failureReleasesTheResourceOfKinds12And13AndOtherKindsRunTheirTask() {
        val image = FakeImage(0)
        // Under kind 12, d alone leaves the image open; only x below closes it.
        ObjectWrapper(12, image).apply { d(42) }
        assertFalse(image.closed)
        ObjectWrapper(12, image).x(RuntimeException())
        assertTrue(image.closed)
        val resource = E.U_2()
        ObjectWrapper(13, resource).x(null)
        assertTrue(resource.closed)

        var runs = 0
        // For a task under kind 1, x and d together run it once.
        ObjectWrapper(1, S.f_2 { runs++ }).apply { x(null); d(null) }
        assertEquals(1, runs)
    }

    /**
     * Factory and provider both start with cameras 0 and 1. refresher counts its requests, and
     * told collects every id list a listener receives.
     */
    private class Presence {
        val factory = F_2.CameraFactory().apply { e(listOf("0", "1")) }
        val refresher = F_2.Refresher()
        val provider = F_2(factory, refresher).apply { g = listOf(cam("0"), cam("1")); j += listOf("0", "1") }
        val told = mutableListOf<List<String>>()
        val w = ObjectWrapper(1, provider)
        private fun cam(id: String) = E.t_2(listOf(id), null)
        init { provider.d = K.h0_2 { told += it } }
    }

    @Test
    fun cameraPresenceUpdateNotifiesAndRegisters() {
        val p = Presence()
        p.provider.i += K.h0_2 { p.told += it }
        // Moves from 0 and 1 to 0 and 2. d and the extra listener on i each report the new ids,
        // and the provider records 2 as added and 1 as removed.
        p.w.G(listOf(cam("0"), cam("2")))
        assertEquals(setOf("0", "2"), p.factory.a())
        assertEquals(listOf(listOf("0", "2"), listOf("0", "2")), p.told)
        assertEquals(listOf(cam("0"), cam("2")), p.provider.g)
        assertEquals(setOf("0", "2"), p.provider.j)
        assertEquals(setOf(cam("2")) to setOf(cam("1")), p.provider.lastAdded to p.provider.lastRemoved)

        p.told.clear()
        p.w.G(listOf(cam("0"), cam("2")))
        assertTrue(p.told.isEmpty())
    }

    @Test
    fun failingListenerRollsEverythingBack() {
        val p = Presence()
        p.provider.i += K.h0_2 { throw IllegalStateException() }
        p.w.G(listOf(cam("0"), cam("2")))
        // d hears the new ids, then the old ones again as the rollback; g and j return to 0 and 1
        // and no addition is kept.
        assertEquals(listOf(listOf("0", "2"), listOf("0", "1")), p.told)
        assertEquals(setOf("0", "1"), p.provider.j)
        assertEquals(listOf(cam("0"), cam("1")), p.provider.g)
        assertNull(p.provider.lastAdded)

        val q = Presence().apply { provider.reportFailure = IllegalStateException() }
        q.w.G(listOf(cam("0"), cam("2")))
        assertEquals(listOf(cam("0"), cam("1")), q.provider.g)
        assertEquals(setOf("0", "1"), q.provider.j)
    }

    @Test
    fun factoryFailureAndErrorsRefreshOnlyWhileActive() {
        val p = Presence()
        // A blank id: one refresh is requested and the camera list stays as it was.
        p.w.G(listOf(cam(" ")))
        assertEquals(1, p.refresher.requests)
        assertEquals(listOf(cam("0"), cam("1")), p.provider.g)
        // While h is still true an error also requests a refresh. After h is cleared below,
        // neither an error nor an empty update requests one.
        p.w.a(RuntimeException())
        assertEquals(2, p.refresher.requests)

        p.provider.h.set(false)
        p.w.a(RuntimeException())
        p.w.G(emptyList<E.t_2>())
        assertEquals(2, p.refresher.requests)
        assertEquals(setOf("0", "1"), p.factory.a())
    }

    @Test
    fun telemetryCallSendsTheParcelOneWayAndCompletes() {
        val received = mutableListOf<Any?>()
        // Checks the interface token and logs code, flags and the leading int. It refuses with
        // RemoteException unless the code is 1 and TelemetryData follows.
        val binder = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                data.enforceInterface("svc")
                received.addAll(listOf(code, flags, data.readInt()))
                if (code != 1 || data.dataAvail() == 0) throw RemoteException("refused")
                received += TelemetryData.CREATOR.createFromParcel(data).let { it.version to it.invocations }
                return true
            }
        }
        val client = A2.d_2(A2.a_2(binder, "svc"))
        val done = X2.g_2()
        // The binder sees code 1, flags 1 (IBinder.FLAG_ONEWAY) and a leading int of 1, then
        // version 5 and one invocation; done is completed.
        ObjectWrapper(1, TelemetryData(5, listOf("m"))).F(client, done)
        assertEquals(listOf(1, 1, 1, 5 to listOf("m")), received)
        assertTrue(done.isComplete)

        val failed = X2.g_2()
        // With null data the leading int is 0 and nothing follows, so the binder throws; the
        // exception reaches the caller and failed stays incomplete. drop(4) skips the first call's
        // entries.
        assertThrows(RemoteException::class.java) { ObjectWrapper(1, null).F(client, failed) }
        assertEquals(listOf(1, 1, 0), received.drop(4))
        assertFalse(failed.isComplete)
    }

    @Test
    fun featureGroupResolutionFindsTheFirstSupportedGroup() {
        val hdr = F.a_2("HDR")
        val fps = F.a_2("FPS60")
        val camera = K.B_2(setOf(hdr, fps), 1)
        val w = ObjectWrapper(1, camera)
        val config = E.k0_2(listOf("preview"), emptySet())
        // The camera supports HDR, the first candidate, and the expected result is a group of HDR
        // alone.
        assertEquals(I.a_2(G.c_2(setOf(hdr))), w.resolveFeatureGroup(config, arrayListOf(hdr, fps), 0, emptyList()))
        assertEquals(I.a_2(G.c_2(setOf(hdr))), w.resolveFeatureGroup(E.k0_2(listOf("preview"), setOf(hdr)), arrayListOf(hdr), 0, emptyList()))
        // An empty first config list yields I.b_2.a, and so does a camera lacking HDR against a
        // config naming HDR.
        assertSame(I.b_2.a, w.resolveFeatureGroup(E.k0_2(emptyList<Any>(), emptySet()), arrayListOf(hdr, fps), 0, emptyList()))
        assertSame(I.b_2.a, ObjectWrapper(1, K.B_2(setOf(fps), 2)).resolveFeatureGroup(E.k0_2(listOf("p"), setOf(hdr)), arrayListOf(), 0, emptyList()))
    }

    @Test
    fun valuesAndHolders() {
        val barcode = ObjectWrapper(20, zzyb(8, "x", 3))
        assertEquals(Triple(8, "x", 3), Triple(barcode.getValueType(), barcode.getDisplayValue(), barcode.getBoundingSize()))
        val other = ObjectWrapper(1, zzu(2, "y", 4))
        assertEquals(Triple(2, "y", 4), Triple(other.getValueType(), other.getDisplayValue(), other.getBoundingSize()))

        val config = K.T_2(emptyMap())
        assertSame(config, ObjectWrapper(1, config).u())
        assertNull(ObjectWrapper(1, null).u())

        val info = E.i_2(Size(4, 3), Rect(0, 0, 4, 3), 90)
        // The three-argument form behaves as a value: it equals E.i_2 with the same size, crop and
        // rotation, with matching hashCode and toString.
        val resolution = ObjectWrapper(Size(4, 3), Rect(0, 0, 4, 3), 90)
        assertTrue(resolution.equals(info))
        assertEquals(listOf(info.hashCode(), info.toString()), listOf(resolution.hashCode(), resolution.toString()))
        assertEquals("[Result: <Value: OPEN>]", ObjectWrapper(28, K.C_2.OPEN).toString())
        assertEquals("[Result: <Value: null>]", ObjectWrapper(28, null).toString())
        assertNotEquals(ObjectWrapper(1, config), ObjectWrapper(1, config))

        val small = SmallDisplaySizeQuirk()
        // A.c_2.a is static, so the finally block resets it to an empty list for the tests that
        // follow.
        A.c_2.a = B5.m_2(listOf(small))
        try {
            assertSame(small, ObjectWrapper(7).value)
            assertNull(ObjectWrapper(3).value)
        } finally {
            A.c_2.a = B5.m_2(emptyList<Any>())
        }
        val closed = CaptureSessionOnClosedNotCalledQuirk()
        // Built from a quirk list, the wrapper takes kind 4 and holds
        // CaptureSessionOnClosedNotCalledQuirk, not the list's first entry.
        val quirk = ObjectWrapper(B5.m_2(listOf(small, closed)))
        assertEquals(4 to closed, quirk.kind to quirk.value)

        assertSame(E5.e_2.h, (ObjectWrapper(6).value as E.F_2).a)
        assertNull(ObjectWrapper(8).value)
        assertEquals(LinkedHashSet<Any>(), ObjectWrapper(17).value)
        assertTrue(ObjectWrapper(29).value is androidx.lifecycle.E_2)
    }

    @Test
    fun cachedPoolNamesItsThreads() {
        val pool = ObjectWrapper(C5.a_2("cam")).value as ThreadPoolExecutor
        // Core size 0, an unbounded maximum, a 60-second keep-alive and a SynchronousQueue mean a
        // task with no idle thread starts a new one, and idle threads end after a minute.
        assertEquals(listOf(0, Int.MAX_VALUE, 60L), listOf(pool.corePoolSize, pool.maximumPoolSize, pool.getKeepAliveTime(TimeUnit.SECONDS)))
        assertTrue(pool.queue is SynchronousQueue)
        assertEquals("cam-1", pool.submit<String> { Thread.currentThread().name }.get())
        pool.shutdown()
    }

    @Test
    fun contentInfoByApiLevelAndTextHelpers() {
        val description = ClipDescription("l", arrayOf("image/png"))
        val content = Uri.parse("content://a/1")
        assertEquals(content, (ObjectWrapper(content, description, Uri.parse("https://x")).value as InputContentInfoApi25).getContentUri())
        assertThrows(InvalidParameterException::class.java) { ObjectWrapper(Uri.parse("file://a"), description, content) }
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is forced to 24 and restored in finally, so only this block takes the
        // InputContentInfoBase path.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 24)
        try {
            assertEquals(content, (ObjectWrapper(content, description, content).value as InputContentInfoBase).getContentUri())
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }

        val context = RuntimeEnvironment.getApplication()
        val text = TextView(context)
        val edit = EditText(context)
        // EditText extends TextView yet gets its own kind, 25 against 26, and each wrapper holds
        // the view in field a.
        assertEquals(26 to text, ObjectWrapper(text).let { it.kind to (it.value as J0.g_2).a })
        assertEquals(25 to edit, ObjectWrapper(edit).let { it.kind to (it.value as A4.h_2).a })
    }
}
