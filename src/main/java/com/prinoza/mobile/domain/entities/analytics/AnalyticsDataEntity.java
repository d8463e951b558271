/*
 * Holds one analytics event: a name, a value, an EventType and a list of SUPPORTED_EXECUTORS, all
 * set in the constructor and never reassigned because no setters exist for them. The execution
 * timestamp is the only field that changes after construction.
 */
package com.prinoza.mobile.domain.entities.analytics;

import com.prinoza.mobile.domain.entities.analytics.AnalyticsEvents.EventType;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsEvents.SUPPORTED_EXECUTORS;

import java.util.List;

/**
 * Object represents a single analytics event
 */

public class AnalyticsDataEntity {
    private final String eventName;
    private final String eventValue;
    private EventType eventType;
    /**
     * The caller's list is stored by reference and getExecuteOnlyOn returns that same list, so a
     * change made to it anywhere shows up here.
     */
    private List<SUPPORTED_EXECUTORS> mExecuteOnlyOn;
    /**
     * Stays 0 until setExecutionTimeStamp is called.
     */
    private long executedOn;

    /**
     * Nothing is checked here. AnalyticsDataFactory.create rejects a null or empty name before it
     * calls this.
     */
    public AnalyticsDataEntity(final String eventName, String eventValue, EventType analyticsEventType, List<SUPPORTED_EXECUTORS> mExecuteOnlyOn) {
        this.eventName = eventName;
        this.eventValue = eventValue;
        this.eventType = analyticsEventType;
        this.mExecuteOnlyOn = mExecuteOnlyOn;
    }

    public String getEventName() {
        return eventName;
    }

    public EventType getEventType() {
        return eventType;
    }

    public String getEventValue() {
        return eventValue;
    }

    public List<SUPPORTED_EXECUTORS> getExecuteOnlyOn() {
        return mExecuteOnlyOn;
    }

    public long getExecutionTimeStamp() {
        return executedOn;
    }

    public void setExecutionTimeStamp(final long executedOn) {
        this.executedOn = executedOn;
    }

    @Override
    public String toString() {
        // Null fields print as null, and the name and value print inside single quotes.
        return "AnalyticsDataEntity{" +
                "eventName='" + eventName + '\'' +
                ", eventValue='" + eventValue + '\'' +
                ", eventType=" + eventType +
                ", executeOnlyOn=" + mExecuteOnlyOn +
                ", executedOn=" + executedOn +
                '}';
    }
}
