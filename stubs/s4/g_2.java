/*
 * Stand-in for an obfuscated RxJava 2 Observable base, on RxJava 2: i = error, o = merge; Source streams
 * any ObservableSource.
 */
package s4;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public abstract class g_2 extends Observable<Object> {
    public static g_2 i(Throwable error) {
        return new Source(Observable.error(error));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static g_2 o(ObservableSource first, ObservableSource second) {
        return new Source(Observable.merge(first, second));
    }

    public static class Source extends g_2 {
        private final ObservableSource<?> source;

        public Source(ObservableSource<?> source) {
            this.source = source;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void subscribeActual(Observer<? super Object> observer) {
            ((ObservableSource<Object>) source).subscribe(observer);
        }
    }
}
