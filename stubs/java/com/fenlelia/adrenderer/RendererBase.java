/*
 * Stand-in for the interactive-ad renderer SDK's base class (the SDK's core is not in the tree and
 * not served): it keeps the host's event listeners, by the event they listen for (null: every
 * event), and hands each emitted event to them. Only the members that TruexAdRenderer and its host
 * call.
 */
package com.fenlelia.adrenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class RendererBase {

    /** Hears the renderer's events; the data depends on the event (see TruexAdRenderer.signalAdEvent). */
    public interface EventListener {
        void onAdEvent(TruexAdEvent event, Map<String, ?> data);
    }

    /** The events that the host listens for, with their listeners; the null key holds those for every event. */
    protected final Map<TruexAdEvent, List<EventListener>> supportedEvents = new HashMap<>();

    /** Adds a listener for [event], or for every event when [event] is null. */
    public void addEventListener(TruexAdEvent event, EventListener listener) {
        List<EventListener> listeners = supportedEvents.get(event);
        if (listeners == null) {
            listeners = new ArrayList<>();
            supportedEvents.put(event, listeners);
        }
        listeners.add(listener);
    }

    /** Hands [event] to the listeners for it, then to those for every event. */
    protected void emit(TruexAdEvent event, Map<String, ?> data) {
        List<EventListener> listeners = new ArrayList<>();
        if (supportedEvents.containsKey(event)) listeners.addAll(supportedEvents.get(event));
        if (event != null && supportedEvents.containsKey(null)) listeners.addAll(supportedEvents.get(null));
        for (EventListener listener : listeners) {
            listener.onAdEvent(event, data);
        }
    }
}
