/*
 * Stand-in for the Amazon Insights A/B testing and analytics SDK (a remote test service, not
 * served here): no experiment is assigned, so every variation answers its default values, and
 * recorded events are not sent. Only the members that the app calls.
 */
package com.amazon.insights;

import com.amazon.insights.error.InsightsError;

public abstract class InsightsCallback<T> {
    public abstract void onComplete(T result);

    public void onError(InsightsError error) { }
}
