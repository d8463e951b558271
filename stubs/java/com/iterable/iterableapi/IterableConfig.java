/* Stand-in for the Iterable Android SDK, which no registry serves; nothing is sent. */
package com.iterable.iterableapi;

/** SDK settings. */
public class IterableConfig {
    public final boolean autoPushRegistration;
    public final String pushIntegrationName;
    public final int logLevel;

    private IterableConfig(Builder builder) {
        autoPushRegistration = builder.autoPushRegistration;
        pushIntegrationName = builder.pushIntegrationName;
        logLevel = builder.logLevel;
    }

    public static class Builder {
        private boolean autoPushRegistration = true;
        private String pushIntegrationName;
        private int logLevel = 6;

        public Builder setAutoPushRegistration(boolean enabled) { autoPushRegistration = enabled; return this; }
        public Builder setPushIntegrationName(String name) { pushIntegrationName = name; return this; }
        public Builder setLogLevel(int level) { logLevel = level; return this; }
        public IterableConfig build() { return new IterableConfig(this); }
    }
}
