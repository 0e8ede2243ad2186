package com.qianfanyun.base.util;

/**
 * Lets the base modules use the app's event bus without knowing it: the app sets a delegate that
 * hands each call on to its bus. Calls made while no delegate is set are dropped.
 */
public class EventBusProxy {

    public static final EventBusProxy INSTANCE = new EventBusProxy();

    public Delegate delegate;

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void register(Object receiver) {
        if (delegate != null) {
            delegate.register(receiver);
        }
    }

    public void unregister(Object receiver) {
        if (delegate != null) {
            delegate.unregister(receiver);
        }
    }

    public void post(Object event) {
        if (delegate != null) {
            delegate.post(event);
        }
    }

    public void postSticky(Object event) {
        if (delegate != null) {
            delegate.postSticky(event);
        }
    }

    public interface Delegate {
        void register(Object receiver);

        void postSticky(Object sticky);

        void post(Object event);

        void unregister(Object receiver);
    }
}
