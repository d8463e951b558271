/* Stand-in for the comScore SDK 6.x publisher settings: the publisher id. See Analytics. */
package com.comscore;

public class PublisherConfiguration {
    private final String publisherId;

    private PublisherConfiguration(String publisherId) { this.publisherId = publisherId; }

    public String getPublisherId() { return publisherId; }

    public static class Builder {
        private String publisherId;

        public Builder publisherId(String id) {
            publisherId = id;
            return this;
        }

        public PublisherConfiguration build() { return new PublisherConfiguration(publisherId); }
    }
}
