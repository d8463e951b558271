package com.prinoza.android.tveapps.core.common;

/**
 * Wraps a value that is to be handled once, e.g. a navigation or an error emitted through a
 * StateFlow that a recreated view collects again. A Java class, so that Kotlin callers can use
 * both {@code contentIfNotHandled} and {@code getContentIfNotHandled()}.
 */
public class SingleEvent<T> {

    private final T content;
    private boolean handled = false;

    public SingleEvent(T content) {
        this.content = content;
    }

    /**
     * The content on the first call, null on every later one.
     */
    public synchronized T getContentIfNotHandled() {
        if (handled) {
            return null;
        }
        handled = true;
        return content;
    }

    /**
     * The content, whether handled or not; does not mark it handled.
     */
    public T getContentWithoutFlagging() {
        return content;
    }
}
