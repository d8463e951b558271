/*
 * Stand-in for the Amazon Insights A/B testing and analytics SDK (a remote test service, not
 * served here): no experiment is assigned, so every variation answers its default values, and
 * recorded events are not sent. Only the members that the app calls.
 */
package com.amazon.insights;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AmazonInsights {

    public static InsightsCredentials newCredentials(String publicKey, String privateKey) {
        return new InsightsCredentials(publicKey, privateKey);
    }

    public static AmazonInsights newInstance(InsightsCredentials credentials, Context context) {
        return new AmazonInsights();
    }

    private final ABTestClient abTestClient = new ABTestClient();
    private final EventClient eventClient = new EventClient();

    public ABTestClient getABTestClient() {
        return abTestClient;
    }

    public EventClient getEventClient() {
        return eventClient;
    }

    public static class ABTestClient {
        public VariationSetRequest getVariations(String... projectNames) {
            return new VariationSetRequest();
        }
    }

    public static class VariationSetRequest {
        /** Completes at once with the default variations. */
        public void setCallback(InsightsCallback<VariationSet> callback) {
            callback.onComplete(new VariationSet());
        }
    }

    public static class EventClient {
        private final List<Event> pending = new ArrayList<>();

        public Event createEvent(String eventType) {
            return new Event(eventType);
        }

        public void recordEvent(Event event) {
            pending.add(event);
        }

        /** Nothing is sent; the recorded events are dropped. */
        public void submitEvents() {
            pending.clear();
        }
    }
}
