/*
 * Stand-in for the Amazon Insights A/B testing and analytics SDK (a remote test service, not
 * served here): no experiment is assigned, so every variation answers its default values, and
 * recorded events are not sent. Only the members that the app calls.
 */
package com.amazon.insights;

public class InsightsCredentials {
    final String publicKey;
    final String privateKey;

    InsightsCredentials(String publicKey, String privateKey) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }
}
