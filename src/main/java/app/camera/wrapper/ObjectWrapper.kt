/*
 * Holds one untyped value and an integer kind, and implements several interfaces by casting that
 * value to whatever type each method needs and forwarding the call, so a method whose cast does
 * not fit the stored value throws ClassCastException. The constructors fix kind and either take
 * the value or build it from the kind. Only a few overrides and the barcode getters branch on
 * kind. G reconciles a camera list against a presence provider's stored list, notifying listeners
 * and undoing its steps if one fails. resolveFeatureGroup recursively searches subsets of optional
 * features for a combination the camera accepts.
 */
package app.camera.wrapper

import B5.m_2

import E.U_2
import E.f0_2
import E.k0_2
import E.t_2
import E.v0_2

import K.F_2
import K.O0_2
import K.T_2
import K.g0_2
import K.h0_2
import K.n0_2
import K.w0_2

import R2.C0_2
import R2.j1_2

import android.content.ClipDescription
import android.graphics.Rect
import android.media.Image
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.Parcel
import android.util.Log
import android.util.Size
import android.view.Surface
import android.widget.EditText
import android.widget.TextView

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.lifecycle.E_2

import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.mlkit_vision_barcode.zzu
import com.google.android.gms.internal.mlkit_vision_barcode.zzyb

import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Holds a single wrapped [value]; [kind] selects which of the implemented
 * interfaces the value backs.
 */
open class ObjectWrapper : w2.k, w0_2, s4.f_2, f0_2, N.c_2, g0_2, n0_2 {
    /**
     * Set once at construction. Selects the branches in a, d, x, equals, hashCode, toString and
     * the three barcode getters.
     */
    @JvmField
    val kind: Int

    /**
     * Nullable and mutable. Nothing checks that it matches kind; each method simply casts it to
     * its own expected type.
     */
    @JvmField
    var value: Any? = null

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    /**
     * Derives the value from kind alone. Any kind not listed falls to the else branch, so kind 5,
     * for example, also gets the SmallDisplaySizeQuirk lookup.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> {
                // The lookup may yield null, hence the nullable cast.
                value = A.c_2.a.d(ExtraSupportedSurfaceCombinationsQuirk::class.java) as ExtraSupportedSurfaceCombinationsQuirk?
                return
            }
            6 -> {
                value = E.F_2(E5.e_2.h)
                return
            }
            // Kind 8 leaves value null, so any method that casts it to a non-null type would fail.
            8 -> return
            17 -> {
                value = LinkedHashSet<Any?>()
                return
            }
            29 -> {
                value = E_2()
                return
            }
            else -> {
                value = A.c_2.a.d(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
                return
            }
        }
    }

    /**
     * Kind 4, holding whatever the given quirks object returns for
     * CaptureSessionOnClosedNotCalledQuirk, possibly null.
     */
    constructor(quirks: m_2) : this(4, quirks.d(CaptureSessionOnClosedNotCalledQuirk::class.java) as CaptureSessionOnClosedNotCalledQuirk?)

    /**
     * Kind 14 makes equals, hashCode and toString delegate to the built E.i_2.
     */
    constructor(size: Size, rect: Rect, rotation: Int) : this(14, E.i_2(size, rect, rotation))

    constructor(view: TextView) : this(26, J0.g_2(view))

    constructor(editText: EditText) : this(25, A4.h_2(editText))

    /**
     * Built with kind 0, then the value is picked by API level: InputContentInfoApi25 from API 25,
     * InputContentInfoBase below.
     */
    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri) : this(0, null) {
        // N_MR1 is API 25, the boundary for choosing InputContentInfoApi25.
        value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            InputContentInfoApi25(contentUri, description, linkUri)
        } else {
            InputContentInfoBase(contentUri, description, linkUri)
        }
    }

    /**
     * Kind 16. With zero core threads and a SynchronousQueue, each task goes straight to an idle
     * thread or to a newly created one. Thread count has no practical cap, and idle threads end
     * after 60 seconds.
     */
    constructor(threadFactory: C5.a_2) : this(
        16,
        ThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue<Runnable>(),
            threadFactory
        )
    )

    companion object {
        // Returns null for a null proxy. Otherwise it wraps the proxy together with a Size taken
        // from its own width and height and a value built from imageProxy.p().c().
        @JvmStatic
        fun wrapImageProxy(imageProxy: E.g0_2?): v0_2? {
            if (imageProxy == null) {
                return null
            }
            return v0_2(
                imageProxy,
                Size(imageProxy.getWidth(), imageProxy.getHeight()),
                O.c_2(
                    W.i_2(
                        null,
                        O0_2.b,
                        imageProxy.p().c()
                    )
                )
            )
        }
    }

    private fun handleError(t: Throwable?) {
    }

    override fun B(): Int {
        return (value as E.d_2).B()
    }

    /**
     * Passes through wrapImageProxy, so a null result from the wrapped object stays null.
     */
    override fun E(): E.g0_2? {
        return wrapImageProxy((value as E.d_2).E())
    }

    /**
     * Writes the held TelemetryData into a Parcel and sends it as a one-way binder call on the
     * client's service. It then completes the completion source with null.
     */
    override fun F(o1: Any?, o2: Any?) {
        val client = o1 as A2.d_2
        val completionSource = o2 as X2.g_2
        val service = client.q() as A2.a_2
        val parcel = Parcel.obtain()
        // The interface token has to be written before the payload so the receiving side can check
        // the descriptor.
        parcel.writeInterfaceToken(service.j)
        N2.c_2.c(parcel, value as TelemetryData?)
        try {
            // Transaction code 1, one-way call.
            service.i.transact(1, parcel, null, IBinder.FLAG_ONEWAY)
        } finally {
            // Recycling in finally frees the parcel even if transact throws. In that case the
            // exception propagates and the completion source is never completed.
            parcel.recycle()
        }
        completionSource.a(null)
    }

    /**
     * Does anything only while the provider's h flag is set and its c is non-null. A null camera
     * list is passed to the provider as an empty ID list.
     */
    override fun G(o1: Any?) {
        val cameras = o1 as List<t_2>?
        if ((this.value as F_2).h.get()) {
            val provider = (this.value as F_2).c
            if (provider != null) {
                val cameraIds = cameras?.map { it.a() } ?: emptyList()

                try {
                    provider.e(cameraIds)
                } catch (e: Exception) {
                    // If the provider rejects the IDs, a refresh is requested through e and the
                    // stored list is left untouched.
                    C0_2.c("CameraPresencePrvdr", "CameraFactory failed to update. Triggering refresh.", e)
                    (this.value as F_2).e?.a()
                    return
                }

                // Each ID from the provider is cast to String and wrapped in a one-element list to
                // form a t_2.
                val availableCameras = provider.a().map { cameraId ->
                    t_2(listOf(cameraId as String), null)
                }

                val presenceProvider = this.value as F_2
                val previousCameras = (presenceProvider.g as Iterable<t_2>).toList()

                // Ordered list comparison. Previous [A, B] and available [B, C] give added {C} and
                // removed {A}. The same cameras in another order still enter this path, with both
                // sets empty.
                if (availableCameras != previousCameras) {
                    val previousSet = previousCameras.toSet()
                    val availableSet = availableCameras.toSet()
                    val addedCameras = availableSet - previousSet
                    val removedCameras = previousSet - availableSet
                    val notifiedListeners = ArrayList<h0_2>()
                    val availableIds = availableCameras.map { it.a() }

                    try {
                        // Removed cameras are dropped before any listener hears of the change.
                        // Added cameras are registered only after g holds the new list.
                        for (camera in removedCameras) {
                            presenceProvider.c(camera.a())
                        }
                        val deviceListener = presenceProvider.d
                        if (deviceListener != null) {
                            C0_2.a("CameraPresencePrvdr")
                            deviceListener.a(availableIds)
                            // notifiedListeners records who has already received the new IDs, so
                            // the rollback can revert exactly those.
                            notifiedListeners.add(deviceListener)
                            C0_2.a("CameraPresencePrvdr")
                        }

                        if (!presenceProvider.i.isEmpty()) {
                            C0_2.a("CameraPresencePrvdr")
                            // CopyOnWriteArrayList iteration works on a snapshot, so listeners
                            // added or removed during this loop do not disturb it.
                            for (listener in presenceProvider.i as CopyOnWriteArrayList<h0_2>) {
                                listener.a(availableIds)
                                notifiedListeners.add(listener)
                            }
                        }

                        presenceProvider.g = availableCameras

                        for (camera in addedCameras) {
                            presenceProvider.a(camera.a())
                        }

                        presenceProvider.b(addedCameras, removedCameras)
                        return
                    } catch (e2: Exception) {
                        C0_2.c("CameraPresencePrvdr", "A core module failed to update. Rolling back changes.", e2)
                        // Rollback sends the previous IDs back to every listener already notified,
                        // newest first. It then puts g back, re-adds removed cameras and drops
                        // added ones, inverting the forward steps.
                        val snapshotList = previousCameras.map { it.a() }

                        // Restore already-notified listeners in reverse order.
                        for (listener in notifiedListeners.asReversed()) {
                            // A failure in one listener's rollback is logged and does not stop the
                            // rest.
                            try {
                                listener.a(snapshotList)
                            } catch (e3: Exception) {
                                C0_2.c("CameraPresencePrvdr", "Failed to rollback listener: $listener", e3)
                            }
                        }

                        presenceProvider.g = previousCameras

                        // Unlike the listener calls, failures in these re-add and remove steps are
                        // not caught here.
                        for (camera in removedCameras) {
                            presenceProvider.a(camera.a())
                        }

                        for (camera in addedCameras) {
                            presenceProvider.c(camera.a())
                        }
                        return
                    }
                }
            }
        }
    }

    /**
     * Depth-first search over include or exclude for each feature from index onward, trying
     * inclusion first. For features [X, Y] the leaves are tried in the order {X,Y}, {X}, {Y}, {}.
     * The first supported leaf is returned, so the worst case visits 2^n leaves.
     */
    fun resolveFeatureGroup(
        config: k0_2,
        features: ArrayList<F.a_2>,
        index: Int,
        selected: List<F.a_2>
    ): I.e_2 {
        // Leaf: the chosen features are unioned with the required ones in config.f, so duplicates
        // collapse.
        if (index >= features.size) {
            val set = (config.f as Set<F.a_2>) + selected
            C0_2.a("DefaultFeatureGroupResolver")

            val combination = G.c_2(set)
            val cameraInfo = value as K.B_2

            for (feature in set) {
                // The first feature whose own check against config and the camera info fails makes
                // this leaf unsupported.
                if (!feature.b(config, cameraInfo)) {
                    C0_2.a("CameraInfoInternal")
                    return I.b_2.a
                }
            }

            try {
                // Only IllegalArgumentException and O.d_2 are treated as unsupported. Any other
                // exception propagates out of the whole search.
                j1_2.a(cameraInfo, config, combination)
            } catch (e: IllegalArgumentException) {
                C0_2.f(Log.DEBUG, C0_2.g("CameraInfoInternal"))
                return I.b_2.a
            } catch (e: O.d_2) {
                C0_2.f(Log.DEBUG, C0_2.g("CameraInfoInternal"))
                return I.b_2.a
            }
            return I.a_2(G.c_2(set))
        }
        // Try with the next feature included first, then without it.
        val nextIndex = index + 1
        val withFeature = resolveFeatureGroup(
            config,
            features,
            nextIndex,
            selected + features[index]
        )
        // Only a supported result stops the search. Anything else falls through to trying without
        // this feature.
        if (withFeature is I.a_2) {
            return withFeature
        }
        return resolveFeatureGroup(config, features, nextIndex, selected)
    }

    /**
     * Kind 20 reads the zzyb object. Every other kind assumes zzu, and these three getters follow
     * the same split.
     */
    fun getValueType(): Int {
        return when (kind) {
            20 -> (value as zzyb).P
            else -> (value as zzu).P
        }
    }

    fun getDisplayValue(): String? {
        return when (kind) {
            20 -> (value as zzyb).R
            else -> (value as zzu).Q
        }
    }

    fun getBoundingSize(): Int {
        return when (kind) {
            20 -> (value as zzyb).U
            else -> (value as zzu).S
        }
    }

    /**
     * Kind 10 forwards the error. Every other kind treats value as the presence provider, and only
     * logs and requests a refresh while its h flag is set.
     */
    override fun a(t: Throwable?) {
        when (kind) {
            10 -> {
                (value as D4.d_2).P.a(t)
                return
            }
            else -> {
                val presenceProvider = value as F_2
                if (presenceProvider.h.get()) {
                    C0_2.c(
                        "CameraPresencePrvdr",
                        "Error from source camera presence observable. Triggering refresh.",
                        t
                    )
                    presenceProvider.e?.a()
                }
                return
            }
        }
    }

    override fun acquireLatestImage(): E.g0_2? {
        return wrapImageProxy((value as E.d_2).acquireLatestImage())
    }

    override fun b() {
        (value as D4.d_2).P.b()
    }

    override fun c(disposable: u4.c_2?) {
        x4.c_2.f(value as D4.d_2, disposable)
    }

    override fun close() {
        (value as E.d_2).close()
    }

    /**
     * Kinds 12 and 13 ignore the call. Any kind besides 10, 12 and 13 runs value as an S.f_2.
     */
    override fun d(o1: Any?) {
        when (kind) {
            10 -> {
                (value as D4.d_2).P.d(o1)
                return
            }
            12 -> return
            13 -> return
            else -> {
                (value as S.f_2).run()
                return
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (kind) {
            // The other object is passed on unchanged, so whether two wrappers compare equal
            // depends on how E.i_2 handles being given this wrapper. hashCode uses the same kind
            // 14 delegation.
            14 -> (value as E.i_2).equals(other)
            else -> super.equals(other)
        }
    }

    override fun getHeight(): Int {
        return (value as E.d_2).getHeight()
    }

    override fun getSurface(): Surface? {
        return (value as E.d_2).getSurface()
    }

    override fun getWidth(): Int {
        return (value as E.d_2).getWidth()
    }

    override fun hashCode(): Int {
        return when (kind) {
            14 -> (value as E.i_2).hashCode()
            else -> super.hashCode()
        }
    }

    /**
     * The listener is wrapped in a D.h_2 built with this wrapper before it is registered on the
     * wrapped object.
     */
    override fun n(listener: K.f0_2?, executor: Executor?) {
        val wrappedListener = D.h_2(5, this, listener)
        (value as E.d_2).n(wrappedListener, executor)
    }

    /**
     * Here value must be an android.media.Image.Plane. The same holds for s and v, which read the
     * plane's pixel stride and buffer.
     */
    override fun r(): Int {
        return (value as Image.Plane).getRowStride()
    }

    override fun s(): Int {
        return (value as Image.Plane).getPixelStride()
    }

    override fun t(): Int {
        return (value as E.d_2).t()
    }

    override fun toString(): String {
        return when (kind) {
            14 -> (value as E.i_2).toString()
            // A null value yields "[Result: <Value: null>]".
            28 -> {
                val s = "Value: " + (value as K.C_2?)
                "[Result: <$s>]"
            }
            else -> super.toString()
        }
    }

    /**
     * No check is made, so a null value returns null.
     */
    override fun u(): T_2? {
        return value as T_2?
    }

    override fun v(): ByteBuffer {
        return (value as Image.Plane).getBuffer()
    }

    /**
     * The counterpart of d for kinds 12 and 13: on an error they close the held object, while
     * other kinds do nothing.
     */
    override fun x(t: Throwable?) {
        when (kind) {
            12 -> {
                (value as E.g0_2).close()
                return
            }
            13 -> {
                (value as U_2).close()
                return
            }
            else -> return
        }
    }

    override fun z() {
        (value as E.d_2).z()
    }
}
