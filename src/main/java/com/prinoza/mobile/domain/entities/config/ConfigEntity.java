/*
 * Mutable aggregate of the app configuration: plain strings for links, contact and MVPD setting,
 * two Version values, a review interval and many nested config entities, each with its own getter
 * and setter. Only carouselConfig starts non-null, as an empty list; every other reference field
 * is null and the interval is 0 until set. Carousel entries accumulate through addCarouselConfigs
 * instead of being replaced, and toString renders a fixed subset of the fields.
 */
package com.prinoza.mobile.domain.entities.config;

import com.prinoza.mobile.domain.entities.featurescarousel.CarouselConfigEntity;

import java.util.ArrayList;
import java.util.List;

public class ConfigEntity {

    /**
     * Kept as raw text; nothing in this class parses it.
     */
    private String mvpdConfig;
    private String brandName;
    private ApiEntity apiEntity;
    private String faqUrl;
    private String termsAndConditionsUrl;
    private String privacyPolicyUrl;
    private String adchoicesUrl;
    private String nielsenTrackingOptOutURL;
    private String closedCaptionURL;
    private String customerServiceEmail;
    /**
     * Two independent Version values; nothing here relates or compares them.
     */
    private Version minimumVersion;
    private Version notificationVersion;
    private String storeURL;
    private SsoConfigEntity ssoConfigEntity;
    /**
     * Stays 0 when never set, and this class does not fix its unit.
     */
    private int intervalToShowReviewApp;
    private ChromecastConfigEntity chromecast;
    /**
     * Created eagerly and never reassigned because there is no setter, so getCarouselConfig never
     * returns null.
     */
    private List<CarouselConfigEntity> carouselConfig = new ArrayList<>();
    private FreeWheelConfigEntity freeWheelConfigEntity;
    private CedexisConfigEntity cedexisConfigEntity;
    private AmplitudeConfigEntity amplitudeConfigEntity;
    private NewsletterConfigEntity newsletterConfigEntity;
    private IterableConfigEntity iterableConfigEntity;
    private SigningConfigEntity signingConfigEntity;
    private AdobePassConfigEntity adobePassConfigEntity;
    private LocalyticsConfigEntity localyticsConfigEntity;
    private AltaVexConfigEntity altaVexConfigEntity;
    private LocationEntity locationEntity;
    private LiveTvConfigEntity liveTvConfigEntity;

    /**
     * Appends rather than replaces: calling twice with the same list stores each entry twice, and
     * a null argument throws NullPointerException from addAll.
     */
    public void addCarouselConfigs(List<CarouselConfigEntity> carouselConfig) {
        this.carouselConfig.addAll(carouselConfig);
    }

    public String getAdchoicesUrl() {
        return adchoicesUrl;
    }

    public AdobePassConfigEntity getAdobePassConfigEntity() {
        return adobePassConfigEntity;
    }

    public AmplitudeConfigEntity getAmplitudeConfigEntity() {
        return amplitudeConfigEntity;
    }

    public ApiEntity getApiEntity() {
        return apiEntity;
    }

    public String getBrandName() {
        return brandName;
    }

    /**
     * Returns the live internal list, so a caller's add or clear changes this configuration.
     */
    public List<CarouselConfigEntity> getCarouselConfig() {
        return carouselConfig;
    }

    public CedexisConfigEntity getCedexisConfigEntity() {
        return cedexisConfigEntity;
    }

    /**
     * The field is named chromecast while its accessors say ChromecastConfig.
     */
    public ChromecastConfigEntity getChromecastConfig() {
        return chromecast;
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

    public FreeWheelConfigEntity getFreeWheelConfigEntity() {
        return freeWheelConfigEntity;
    }

    public int getIntervalToShowReviewApp() {
        return intervalToShowReviewApp;
    }

    public IterableConfigEntity getIterableConfigEntity() {
        return iterableConfigEntity;
    }

    public LiveTvConfigEntity getLiveTvConfigEntity() {
        return liveTvConfigEntity;
    }

    public LocalyticsConfigEntity getLocalyticsConfigEntity() {
        return localyticsConfigEntity;
    }

    public LocationEntity getLocationEntity() {
        return locationEntity;
    }

    public AltaVexConfigEntity getAltaVexConfigEntity() {
        return altaVexConfigEntity;
    }

    public Version getMinimumVersion() {
        return minimumVersion;
    }

    public String getMvpdConfig() {
        return mvpdConfig;
    }

    public NewsletterConfigEntity getNewsletterConfigEntity() {
        return newsletterConfigEntity;
    }

    public String getNielsenTrackingOptOutURL() {
        return nielsenTrackingOptOutURL;
    }

    public Version getNotificationVersion() {
        return notificationVersion;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public SigningConfigEntity getSigningConfigEntity() {
        return signingConfigEntity;
    }

    public SsoConfigEntity getSsoConfigEntity() {
        return ssoConfigEntity;
    }

    public String getStoreURL() {
        return storeURL;
    }

    public String getTermsAndConditionsUrl() {
        return termsAndConditionsUrl;
    }

    /**
     * Like each setter here, stores the value as given with no check; passing null clears it.
     */
    public void setAdchoicesUrl(String adchoicesUrl) {
        this.adchoicesUrl = adchoicesUrl;
    }

    public void setAdobePassConfigEntity(AdobePassConfigEntity adobePassConfigEntity) {
        this.adobePassConfigEntity = adobePassConfigEntity;
    }

    public void setAmplitudeConfigEntity(AmplitudeConfigEntity amplitudeConfigEntity) {
        this.amplitudeConfigEntity = amplitudeConfigEntity;
    }

    /**
     * Stores the reference to a mutable ApiEntity, so later setter calls on that object show
     * through this config.
     */
    public void setApiEntity(ApiEntity apiEntity) {
        this.apiEntity = apiEntity;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCedexisConfigEntity(CedexisConfigEntity cedexisConfigEntity) {
        this.cedexisConfigEntity = cedexisConfigEntity;
    }

    /**
     * The same sharing applies here: the ChromecastConfigEntity stays mutable after it is set.
     */
    public void setChromecastConfig(ChromecastConfigEntity chromecast) {
        this.chromecast = chromecast;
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

    public void setFreeWheelConfigEntity(FreeWheelConfigEntity freeWheelConfigEntity) {
        this.freeWheelConfigEntity = freeWheelConfigEntity;
    }

    /**
     * Any int is accepted, including zero and negatives.
     */
    public void setIntervalToShowReviewApp(int intervalToShowReviewApp) {
        this.intervalToShowReviewApp = intervalToShowReviewApp;
    }

    public void setIterableConfigEntity(IterableConfigEntity iterableConfigEntity) {
        this.iterableConfigEntity = iterableConfigEntity;
    }

    public void setLiveTvConfigEntity(LiveTvConfigEntity liveTvConfigEntity) {
        this.liveTvConfigEntity = liveTvConfigEntity;
    }

    public void setLocalyticsConfigEntity(LocalyticsConfigEntity localyticsConfigEntity) {
        this.localyticsConfigEntity = localyticsConfigEntity;
    }

    public void setLocationEntity(LocationEntity locationEntity) {
        this.locationEntity = locationEntity;
    }

    public void setAltaVexConfigEntity(AltaVexConfigEntity altaVexConfigEntity) {
        this.altaVexConfigEntity = altaVexConfigEntity;
    }

    public void setMinimumVersion(Version minimumVersion) {
        this.minimumVersion = minimumVersion;
    }

    public void setMvpdConfig(String mvpdConfig) {
        this.mvpdConfig = mvpdConfig;
    }

    public void setNewsletterConfigEntity(NewsletterConfigEntity newsletterConfigEntity) {
        this.newsletterConfigEntity = newsletterConfigEntity;
    }

    public void setNielsenTrackingOptOutURL(String nielsenTrackingOptOutURL) {
        this.nielsenTrackingOptOutURL = nielsenTrackingOptOutURL;
    }

    public void setNotificationVersion(Version notificationVersion) {
        this.notificationVersion = notificationVersion;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public void setSigningConfigEntity(SigningConfigEntity signingConfigEntity) {
        this.signingConfigEntity = signingConfigEntity;
    }

    public void setSsoConfigEntity(SsoConfigEntity ssoConfigEntity) {
        this.ssoConfigEntity = ssoConfigEntity;
    }

    public void setStoreURL(String storeURL) {
        this.storeURL = storeURL;
    }

    public void setTermsAndConditionsUrl(String termsAndConditionsUrl) {
        this.termsAndConditionsUrl = termsAndConditionsUrl;
    }

    /**
     * Prints fields in declaration order from mvpdConfig through newsletterConfigEntity, then
     * signingConfigEntity. iterableConfigEntity, adobePassConfigEntity, localyticsConfigEntity,
     * altaVexConfigEntity, locationEntity and liveTvConfigEntity do not appear. Nested values
     * print through their own toString, so ApiEntity and ChromecastConfigEntity, which define
     * none, show Object's default class-and-hash text.
     */
    @Override
    public String toString() {
        return "ConfigEntity{" +
                "mvpdConfig='" + mvpdConfig + '\'' +
                ", brandName='" + brandName + '\'' +
                ", apiEntity=" + apiEntity +
                ", faqUrl='" + faqUrl + '\'' +
                ", termsAndConditionsUrl='" + termsAndConditionsUrl + '\'' +
                ", privacyPolicyUrl='" + privacyPolicyUrl + '\'' +
                ", adchoicesUrl='" + adchoicesUrl + '\'' +
                ", nielsenTrackingOptOutURL='" + nielsenTrackingOptOutURL + '\'' +
                ", closedCaptionURL='" + closedCaptionURL + '\'' +
                ", customerServiceEmail='" + customerServiceEmail + '\'' +
                ", minimumVersion=" + minimumVersion +
                ", notificationVersion=" + notificationVersion +
                ", storeURL='" + storeURL + '\'' +
                ", ssoConfigEntity=" + ssoConfigEntity +
                ", intervalToShowReviewApp=" + intervalToShowReviewApp +
                ", chromecast=" + chromecast +
                ", carouselConfig=" + carouselConfig +
                ", freeWheelConfigEntity=" + freeWheelConfigEntity +
                ", cedexisConfigEntity=" + cedexisConfigEntity +
                ", amplitudeConfigEntity=" + amplitudeConfigEntity +
                ", newsletterConfigEntity=" + newsletterConfigEntity +
                ", signingConfigEntity=" + signingConfigEntity +
                '}';
    }
}
