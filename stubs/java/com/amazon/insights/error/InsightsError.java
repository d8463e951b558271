/*
 * Stand-in for the Amazon Insights A/B testing and analytics SDK (a remote test service, not
 * served here): no experiment is assigned, so every variation answers its default values, and
 * recorded events are not sent. Only the members that the app calls.
 */
package com.amazon.insights.error;

public class InsightsError {
    private final String message;

    public InsightsError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
