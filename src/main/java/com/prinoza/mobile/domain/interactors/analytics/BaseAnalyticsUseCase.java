package com.prinoza.mobile.domain.interactors.analytics;

import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsDataFactory;
import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsDataRepository;
import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsProcessor;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsDataEntity;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsEvents;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class that manages common functionality needed to execute tracking events. <br>
 * Validates the data received by adding a "none" value in case it was not provided <br>
 * Provides a execute method that will be in charge to execute all the providers received <br>
 * during construction. It also indicates all the tracking providers that will be used <br>
 * for the implementation of the subclasses that will track events
 */
public class BaseAnalyticsUseCase {

    /**
     * The string value that represents a true boolean value
     */
    public static final String VALUE_TRUE = "1";

    protected IAnalyticsDataRepository globalAnalyticsRepository;

    /**
     * The string value that represents a false boolean value
     */
    public static final String VALUE_FALSE = "0";

    protected IAnalyticsDataFactory analyticsDataFactory;
    /**
     * Every processor gets every event of every execute call. With none passed, the array is empty
     * and execute sends nothing.
     */
    private IAnalyticsProcessor[] executors;

    /**
     * Constructor to be used to provide the required
     * @param factory The {@link IAnalyticsDataFactory} to be used
     * @param executors The {@link IAnalyticsProcessor} to be used
     */
    public BaseAnalyticsUseCase(IAnalyticsDataFactory factory,
                                IAnalyticsDataRepository globalAnalyticsRepository,
                                IAnalyticsProcessor... executors) {
        this.executors = new IAnalyticsProcessor[]{};
        this.analyticsDataFactory = factory;
        this.globalAnalyticsRepository = globalAnalyticsRepository;
        this.executors = executors;
    }

    /**
     * Processors run in constructor order, one after another, and all receive the same list. An
     * exception from one stops the ones after it.
     */
    private void executeInternal(List<AnalyticsDataEntity> data){
        for (IAnalyticsProcessor executor : executors) {
            executor.executeTracking(data);
        }
    }

    public String convertBooleanToAnalyticsValue(boolean value) {
        return value ? VALUE_TRUE : VALUE_FALSE;
    }

    /**
     * Create a new standard data entity custom event
     */
    public AnalyticsDataEntity create(String eventName, String eventValue, AnalyticsEvents.EventType eventType) {
        return createPrimary(eventName, eventValue, eventType, null);
    }

    /**
     * Create a new custom primary Entity event that can be executed in a set of providers
     * defined by the <code>executors</code> param.
     */
    public AnalyticsDataEntity createPrimary(String eventName, String eventValue,
                                                AnalyticsEvents.EventType eventType,
                                                List<AnalyticsEvents.SUPPORTED_EXECUTORS> executors) {

        return analyticsDataFactory.create(
                eventName,
                eventValue,
                eventType,
                executors);
    }

    /**
     * Execute the event
     * @param data Events that that will be executed, set as primary if necessary
     */
    public void execute(List<AnalyticsDataEntity> data, boolean useGlobalData) {
        // Null or empty data is rejected before any processor runs, so tracking never fires with
        // nothing to send.
        if (data == null || data.isEmpty()) {
            throw new IllegalArgumentException("Analytics data is required");
        }

        // Copies into a new list because callers often pass Arrays.asList lists, which are fixed
        // size and would throw on addAll. The copy also leaves the caller's list unchanged.
        List<AnalyticsDataEntity> result = new ArrayList<>();
        result.addAll(data);

        // The caller's events come first and the stored global values follow. Example: two events
        // plus three globals gives five entries.
        if (useGlobalData) {
            result.addAll(globalAnalyticsRepository.getAllAnalyticsData());
        }

        executeInternal(result);
    }

    /**
     * Null and "" both become "none", so downstream always gets a non-empty value.
     */
    String validate(String param) {
        return  (param == null || "".equals(param))
                ?
                "none"
                :
                param;
    }

    /**
     * False for null, "" and the literal "none", so a real value of "none" counts as missing too.
     */
    boolean isValid(String param) {
        final String none = "none";
        final String validatedParam = validate(param);
        return !none.equals(validatedParam);
    }

}
