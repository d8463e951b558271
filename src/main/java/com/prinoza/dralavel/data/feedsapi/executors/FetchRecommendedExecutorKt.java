/*
 * Holds the display title that mapRecommendedList compares as a literal.
 */
package com.prinoza.dralavel.data.feedsapi.executors;

public final class FetchRecommendedExecutorKt {
    private static final String RECOMMENDED_LIST_FOR_USER_NOT_SIGNED_IN = "Watch Without Signing In";
}
