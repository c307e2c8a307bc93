/*
 * Abstract Observable of Object that is itself a c_2 and binds another one.
 */
package app.callback;

import io.reactivex.Observable;

import w4.c_2;

public abstract class EventCallback extends Observable<Object> implements c_2 {
    public abstract void bindCallback(final c_2 callback);
}
