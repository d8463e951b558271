package com.prinoza.dralavel.data.configapi.models;

import com.google.gson.x.a;
import com.google.gson.x.c;

/**
 * Every nested config stays null when absent, so each getter can return null.
 */
public class ThirdParty {

    @c("Amplitude")
    @a
    private AmplitudeConfig config;

    @c("Adobe")
    @a
    private Adobe adobe;

    @c("chromecast")
    @a
    private ChromecastConfig chromecastConfig;

    @c("freewheel")
    @a
    private FreewheelConfig freewheelConfig;

    @c("Cedexis")
    @a
    private Cedexis cedexis;

    @c("localytics")
    private LocalyticsConfig localyticsConfig;

    @c("altaVex")
    private AltaVexConfig altaVexConfig;

    @c("iterable")
    private IterableConfig iterableConfig;

    public Adobe getAdobe() {
        return adobe;
    }

    public AmplitudeConfig getAmplitudeConfig() {
        return config;
    }

    public Cedexis getCedexis() {
        return cedexis;
    }

    public ChromecastConfig getChromecastConfig() {
        return chromecastConfig;
    }

    public FreewheelConfig getFreewheelConfig() {
        return freewheelConfig;
    }

    public IterableConfig getIterableConfig() {
        return iterableConfig;
    }

    public LocalyticsConfig getLocalyticsConfig() {
        return localyticsConfig;
    }

    public AltaVexConfig getAltaVexConfig() {
        return altaVexConfig;
    }

    public void setAdobe(Adobe adobe) {
        this.adobe = adobe;
    }

    public void setAmplitudeConfig(AmplitudeConfig config) {
        this.config = config;
    }

    public void setCedexis(Cedexis cedexis) {
        this.cedexis = cedexis;
    }

    public void setChromecastConfig(ChromecastConfig chromecastConfig) {
        this.chromecastConfig = chromecastConfig;
    }

    public void setFreewheelConfig(FreewheelConfig freewheelConfig) {
        this.freewheelConfig = freewheelConfig;
    }

    public void setIterableConfig(IterableConfig iterableConfig) {
        this.iterableConfig = iterableConfig;
    }

    public void setLocalyticsConfig(LocalyticsConfig localyticsConfig) {
        this.localyticsConfig = localyticsConfig;
    }

    public void setAltaVexConfig(AltaVexConfig altaVexConfig) {
        this.altaVexConfig = altaVexConfig;
    }
}
