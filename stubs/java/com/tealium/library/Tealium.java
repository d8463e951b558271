/*
 * Stand-in for the Tealium tag-management SDK 4.x (an analytics service, not served here): the
 * global custom data lives in local preferences once initialized; tracked events are not sent.
 * Only the members that the app calls.
 */
package com.tealium.library;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class Tealium {
    private static SharedPreferences globalCustomData;

    private Tealium() { }

    public enum LogLevel { DEBUG, SILENT }

    public static final class Config {
        final Application application;

        private Config(Application application) {
            this.application = application;
        }

        public static Config create(Application application, String account, String profile, String target) {
            return new Config(application);
        }

        public Config setLibraryLogLevel(LogLevel level) {
            return this;
        }
    }

    public static void initialize(Config config) {
        globalCustomData = config.application.getSharedPreferences("tealium_global_custom_data", Context.MODE_PRIVATE);
    }

    /** Null until {@link #initialize} ran. */
    public static SharedPreferences getGlobalCustomData() {
        return globalCustomData;
    }

    public static void track(Object caller, Map<String, ?> data, String eventType) { }
}
