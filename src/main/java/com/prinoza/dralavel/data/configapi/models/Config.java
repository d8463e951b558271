package com.prinoza.dralavel.data.configapi.models;

import com.google.gson.x.a;
import com.google.gson.x.c;

import java.util.List;

/**
 * Root of the main config response. The nested objects and lists stay null when absent, and the
 * ints stay 0.
 */
public class Config {
    @c("location")
    @a
    private String location;

    @c("brandName")
    @a
    private String brandName;

    @c("api")
    @a
    private Api api;

    @c("carousel")
    @a
    private List<Carousel> carousel = null;

    @c("closedCaptionURL")
    @a
    private String closedCaptionURL;

    @c("customerServiceEmail")
    @a
    private String customerServiceEmail;

    @c("faqURL")
    @a
    private String faqUrl;

    @c("adchoicesURL")
    @a
    private String adchoicesUrl;

    @c("intervalToShowReviewAppAlertAfterThreeViews")
    @a
    private int intervalToShowReviewApp;

    @c("amazonStoreURL")
    @a
    private String amazonStoreURL;

    @c("liveTV")
    @a
    private LiveTvConfig liveTvConfig;

    @c("signing")
    @a
    private SigningConfig signingConfig;

    @c("newsletter")
    @a
    private NewsletterConfig newsletterConfig;

    @c("nielsenTrackingOptOutURL")
    @a
    private String nielsenTrackingOptOutURL;

    @c("playstoreURL")
    @a
    private String playstoreURL;

    @c("termsAndConditionsURL")
    @a
    private String termsAndConditionsUrl;

    @c("privacyPolicyURL")
    @a
    private String privacyPolicyUrl;

    @c("minimumVersion")
    @a
    private String minimumVersion;

    @c("thirdParty")
    @a
    private ThirdParty thirdParty;

    @c("singleSignOn")
    @a
    private SingleSignOn singleSignOn;

    @c("notificationVersion")
    @a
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
