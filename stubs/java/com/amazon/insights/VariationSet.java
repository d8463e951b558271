/*
 * Stand-in for the Amazon Insights A/B testing and analytics SDK (a remote test service, not
 * served here): no experiment is assigned, so every variation answers its default values, and
 * recorded events are not sent. Only the members that the app calls.
 */
package com.amazon.insights;

public class VariationSet {

    /** A test's variation; with no experiment assigned every variable has its default. */
    public static class Variation {
        public boolean getVariableAsBoolean(String name, boolean defaultValue) {
            return defaultValue;
        }
    }

    public Variation getVariation(String projectName) {
        return new Variation();
    }
}
