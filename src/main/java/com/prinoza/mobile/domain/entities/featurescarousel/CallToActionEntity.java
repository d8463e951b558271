package com.prinoza.mobile.domain.entities.featurescarousel;

/**
 * Constants for call to actions
 */
public class CallToActionEntity {

    /**
     * Start watching cta
     */
    public static final String START = "Start Watching";
    /**
     * Continue watching cta
     */
    public static final String CONTINUE = "Continue Watching";
    /**
     * Latest episode cta
     */
    public static final String LATEST = "Latest Episode";

    /**
     * private constructor, only used as a basket for string constants
     */
    private CallToActionEntity() {
    }
}
