/*
 * Root Gson model of the main config document that ConfigServiceApi fetches and
 * FetchConfigExecutor hands to the EntityTransformer. It mixes flat string settings, such as
 * links, a contact email and version strings, with nested models for the API, carousels, live TV,
 * signing, newsletter, third-party services and single sign-on, each under its own JSON key. Every
 * field has a plain getter and setter. Any key missing from the response leaves its field at the
 * Java default: null for objects and lists, 0 for the int.
 */
package com.prinoza.dralavel.data.configapi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Config {
    /**
     * location and brandName are read as sent. Nothing here compares brandName with the one
     * ConfigApiFactory was built with.
     */
    @SerializedName("location")
    @Expose
    private String location;

    @SerializedName("brandName")
    @Expose
    private String brandName;

    @SerializedName("api")
    @Expose
    private Api api;

    @SerializedName("carousel")
    @Expose
    private List<Carousel> carousel = null;

    @SerializedName("closedCaptionURL")
    @Expose
    private String closedCaptionURL;

    @SerializedName("customerServiceEmail")
    @Expose
    private String customerServiceEmail;

    @SerializedName("faqURL")
    @Expose
    private String faqUrl;

    @SerializedName("adchoicesURL")
    @Expose
    private String adchoicesUrl;

    /**
     * The JSON key is far longer than the field name. As an int, a missing key reads as 0.
     */
    @SerializedName("intervalToShowReviewAppAlertAfterThreeViews")
    @Expose
    private int intervalToShowReviewApp;

    @SerializedName("amazonStoreURL")
    @Expose
    private String amazonStoreURL;

    @SerializedName("liveTV")
    @Expose
    private LiveTvConfig liveTvConfig;

    @SerializedName("signing")
    @Expose
    private SigningConfig signingConfig;

    @SerializedName("newsletter")
    @Expose
    private NewsletterConfig newsletterConfig;

    @SerializedName("nielsenTrackingOptOutURL")
    @Expose
    private String nielsenTrackingOptOutURL;

    @SerializedName("playstoreURL")
    @Expose
    private String playstoreURL;

    @SerializedName("termsAndConditionsURL")
    @Expose
    private String termsAndConditionsUrl;

    @SerializedName("privacyPolicyURL")
    @Expose
    private String privacyPolicyUrl;

    /**
     * minimumVersion and notificationVersion stay strings. A version check has to parse them,
     * because plain string order puts "10" before "9".
     */
    @SerializedName("minimumVersion")
    @Expose
    private String minimumVersion;

    /**
     * thirdParty and singleSignOn stay null when their keys are missing, so chained calls such as
     * getThirdParty().getCedexis() need a null check at each step.
     */
    @SerializedName("thirdParty")
    @Expose
    private ThirdParty thirdParty;

    @SerializedName("singleSignOn")
    @Expose
    private SingleSignOn singleSignOn;

    @SerializedName("notificationVersion")
    @Expose
    private String notificationVersion;

    public String getAdchoicesUrl() {
        return adchoicesUrl;
    }

    public String getAmazonStoreURL() {
        return amazonStoreURL;
    }

    public Api getApi() {
        return api;
    }

    public String getBrandName() {
        return brandName;
    }

    public List<Carousel> getCarousel() {
        return carousel;
    }

    public String getClosedCaptionURL() {
        return closedCaptionURL;
    }

    public String getCustomerServiceEmail() {
        return customerServiceEmail;
    }

    public String getFaqUrl() {
        return faqUrl;
    }

    public int getIntervalToShowReviewApp() {
        return intervalToShowReviewApp;
    }

    public LiveTvConfig getLiveTvConfig() {
        return liveTvConfig;
    }

    public String getLocation() {
        return location;
    }

    public String getMinimumVersion() {
        return minimumVersion;
    }

    public NewsletterConfig getNewsletterConfig() {
        return newsletterConfig;
    }

    public String getNielsenTrackingOptOutURL() {
        return nielsenTrackingOptOutURL;
    }

    public String getNotificationVersion() {
        return notificationVersion;
    }

    public String getPlaystoreURL() {
        return playstoreURL;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public SigningConfig getSigningConfig() {
        return signingConfig;
    }

    public SingleSignOn getSingleSignOn() {
        return singleSignOn;
    }

    public String getTermsAndConditionsUrl() {
        return termsAndConditionsUrl;
    }

    public ThirdParty getThirdParty() {
        return thirdParty;
    }

    /**
     * Setters assign without checks or copies. setCarousel stores the caller's own list, so later
     * edits to that list show through getCarousel.
     */
    public void setAdchoicesUrl(String adchoicesUrl) {
        this.adchoicesUrl = adchoicesUrl;
    }

    public void setAmazonStoreURL(String amazonStoreURL) {
        this.amazonStoreURL = amazonStoreURL;
    }

    public void setApi(Api api) {
        this.api = api;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCarousel(List<Carousel> carousel) {
        this.carousel = carousel;
    }

    public void setClosedCaptionURL(String closedCaptionURL) {
        this.closedCaptionURL = closedCaptionURL;
    }

    public void setCustomerServiceEmail(String customerServiceEmail) {
        this.customerServiceEmail = customerServiceEmail;
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    public void setIntervalToShowReviewApp(int intervalToShowReviewApp) {
        this.intervalToShowReviewApp = intervalToShowReviewApp;
    }

    public void setLiveTvConfig(LiveTvConfig liveTvConfig) {
        this.liveTvConfig = liveTvConfig;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMinimumVersion(String minimumVersion) {
        this.minimumVersion = minimumVersion;
    }

    public void setNewsletterConfig(NewsletterConfig newsletterConfig) {
        this.newsletterConfig = newsletterConfig;
    }

    public void setNielsenTrackingOptOutURL(String nielsenTrackingOptOutURL) {
        this.nielsenTrackingOptOutURL = nielsenTrackingOptOutURL;
    }

    public void setNotificationVersion(String notificationVersion) {
        this.notificationVersion = notificationVersion;
    }

    public void setPlaystoreURL(String playstoreURL) {
        this.playstoreURL = playstoreURL;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public void setSigningConfig(SigningConfig signingConfig) {
        this.signingConfig = signingConfig;
    }

    public void setSingleSignOn(SingleSignOn singleSignOn) {
        this.singleSignOn = singleSignOn;
    }

    public void setTermsAndConditionsUrl(String termsAndConditionsUrl) {
        this.termsAndConditionsUrl = termsAndConditionsUrl;
    }

    public void setThirdParty(ThirdParty thirdParty) {
        this.thirdParty = thirdParty;
    }
}
