/*
 * Stand-in for an obfuscated CameraX camera-presence provider: h = active, c = the camera factory,
 * e = the source's refresher, g = the current cameras, d = the device listener, i = the other listeners,
 * j = the registered camera ids; b records the last added and removed cameras, or throws reportFailure when set.
 */
package K;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class F_2 {
    /** The camera factory: e takes the new ids (a blank id is rejected), a gives the available ones. */
    public static final class CameraFactory {
        private final Set<String> ids = new LinkedHashSet<>();

        public synchronized void e(List<String> cameraIds) {
            for (String id : cameraIds) {
                if (id.trim().isEmpty()) {
                    throw new IllegalArgumentException("blank camera id");
                }
            }
            ids.clear();
            ids.addAll(cameraIds);
        }

        public synchronized Set<String> a() {
            return new LinkedHashSet<>(ids);
        }
    }

    /** Asks the camera source to emit again; counts the requests. */
    public static final class Refresher {
        public int requests;

        public synchronized void a() {
            requests++;
        }
    }

    public final AtomicBoolean h = new AtomicBoolean(true);
    public final CameraFactory c;
    public final Refresher e;
    public List<E.t_2> g = new ArrayList<>();
    public h0_2 d;
    public final CopyOnWriteArrayList<h0_2> i = new CopyOnWriteArrayList<>();
    public final Set<String> j = new LinkedHashSet<>();
    public Set<E.t_2> lastAdded;
    public Set<E.t_2> lastRemoved;
    public RuntimeException reportFailure;

    public F_2(CameraFactory factory, Refresher refresher) {
        this.c = factory;
        this.e = refresher;
    }

    public void a(String cameraId) {
        j.add(cameraId);
    }

    public void c(String cameraId) {
        j.remove(cameraId);
    }

    public void b(Set<E.t_2> added, Set<E.t_2> removed) {
        if (reportFailure != null) {
            throw reportFailure;
        }
        lastAdded = added;
        lastRemoved = removed;
    }
}
