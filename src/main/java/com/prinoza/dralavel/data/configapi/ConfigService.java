/*
 * Holds the relative paths and the query parameter name that ConfigServiceApi's annotations
 * reference; private constructors block instantiation.
 */
package com.prinoza.dralavel.data.configapi;

public class ConfigService {

    private ConfigService() {
    }

    static class URL {

        private URL() {
        }

        static final String MAIN_CONFIG = "android.main.json";
        static final String MVPD_CONFIG = "android.mvpd.json";
    }

    public static final String TOKEN = "token";
}
