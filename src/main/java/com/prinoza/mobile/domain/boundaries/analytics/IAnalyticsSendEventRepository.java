/*
 * Declares a store of event names that can be saved, checked for membership and cleared.
 */
package com.prinoza.mobile.domain.boundaries.analytics;

public interface IAnalyticsSendEventRepository {

    void save(String eventName);

    boolean isInRepository(String eventName);

    void clearAll();
}
