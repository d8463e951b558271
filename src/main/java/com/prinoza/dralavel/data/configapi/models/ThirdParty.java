/*
 * Gson model for the thirdParty block of the main config. It groups one nested config object per
 * external service, each under its own JSON key. Each getter and setter only reads or writes its
 * field, so a service whose key is missing returns null from its getter.
 */
package com.prinoza.dralavel.data.configapi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThirdParty {

    /**
     * The field is named config, but it maps to the Amplitude key and is reached through
     * getAmplitudeConfig and setAmplitudeConfig. Keys match case exactly, so Amplitude, Adobe and
     * Cedexis must arrive capitalised, while chromecast and freewheel must be lower case.
     */
    @SerializedName("Amplitude")
    @Expose
    private AmplitudeConfig config;

    @SerializedName("Adobe")
    @Expose
    private Adobe adobe;

    @SerializedName("chromecast")
    @Expose
    private ChromecastConfig chromecastConfig;

    @SerializedName("freewheel")
    @Expose
    private FreewheelConfig freewheelConfig;

    @SerializedName("Cedexis")
    @Expose
    private Cedexis cedexis;

    @SerializedName("localytics")
    private LocalyticsConfig localyticsConfig;

    @SerializedName("altaVex")
    private AltaVexConfig altaVexConfig;

    @SerializedName("iterable")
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
