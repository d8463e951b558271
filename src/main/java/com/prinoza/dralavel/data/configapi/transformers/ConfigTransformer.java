/*
 * Maps the Config model read from the configuration API onto the domain ConfigEntity, one
 * sub-entity per section. transform is the only public entry point. It copies the top-level
 * fields, then calls one private helper per section, and each helper null-checks its own path
 * through Config before reading from it. Most helpers return null when their section is absent,
 * but the carousel, Live TV and Localytics helpers return an empty list or a default object
 * instead. Besides a constant, the only state is the injected IDeviceTypeIdentifier, which picks
 * the store URL and the FreeWheel SSID value for the device kind.
 */
package com.prinoza.dralavel.data.configapi.transformers;

import com.prinoza.dralavel.data.EntityTransformer;
import com.prinoza.dralavel.data.configapi.models.Adobe;
import com.prinoza.dralavel.data.configapi.models.AmplitudeConfig;
import com.prinoza.dralavel.data.configapi.models.Api;
import com.prinoza.dralavel.data.configapi.models.BackupCDN;
import com.prinoza.dralavel.data.configapi.models.Carousel;
import com.prinoza.dralavel.data.configapi.models.Cedexis;
import com.prinoza.dralavel.data.configapi.models.ChromecastConfig;
import com.prinoza.dralavel.data.configapi.models.Config;
import com.prinoza.dralavel.data.configapi.models.FreewheelConfig;
import com.prinoza.dralavel.data.configapi.models.IterableConfig;
import com.prinoza.dralavel.data.configapi.models.LiveTvConfig;
import com.prinoza.dralavel.data.configapi.models.LocalyticsConfig;
import com.prinoza.dralavel.data.configapi.models.AltaVexConfig;
import com.prinoza.dralavel.data.configapi.models.NewsletterConfig;
import com.prinoza.dralavel.data.configapi.models.SigningConfig;
import com.prinoza.dralavel.data.configapi.models.SingleSignOn;
import com.prinoza.mobile.domain.entities.config.AdobePassConfigEntity;
import com.prinoza.mobile.domain.entities.config.AmplitudeConfigEntity;
import com.prinoza.mobile.domain.entities.config.ApiEntity;
import com.prinoza.mobile.domain.entities.config.CdnEntity;
import com.prinoza.mobile.domain.entities.config.CedexisConfigEntity;
import com.prinoza.mobile.domain.entities.config.ChromecastConfigEntity;
import com.prinoza.mobile.domain.entities.config.ConfigEntity;
import com.prinoza.mobile.domain.entities.config.FreeWheelConfigEntity;
import com.prinoza.mobile.domain.entities.config.IterableConfigEntity;
import com.prinoza.mobile.domain.entities.config.LiveTvConfigEntity;
import com.prinoza.mobile.domain.entities.config.LocalyticsConfigEntity;
import com.prinoza.mobile.domain.entities.config.LocationEntity;
import com.prinoza.mobile.domain.entities.config.AltaVexConfigEntity;
import com.prinoza.mobile.domain.entities.config.NewsletterConfigEntity;
import com.prinoza.mobile.domain.entities.config.SigningConfigEntity;
import com.prinoza.mobile.domain.entities.config.SsoConfigEntity;
import com.prinoza.mobile.domain.entities.config.Version;
import com.prinoza.mobile.domain.entities.featurescarousel.CarouselConfigEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state other than final fields, so one instance can serve repeated transform calls, and
 * each call builds fresh entity objects.
 */
public class ConfigTransformer implements EntityTransformer<ConfigEntity, Config> {
  /**
   * Queried on every transform call rather than cached, so the device answers at call time decide
   * the store URL and the FreeWheel SSID.
   */
  private final IDeviceTypeIdentifier deviceTypeIdentifier;
  /**
   * Fallback store address used whenever the config's device-specific store URL is null, including
   * on Amazon devices.
   */
  private static final String DEFAULT_PLAYSTORE_URL = "https://play.google.com";

  public ConfigTransformer(IDeviceTypeIdentifier deviceTypeIdentifier) {
    this.deviceTypeIdentifier = deviceTypeIdentifier;
  }

  /**
   * Copies the three API fields. A missing api block gives null, and transform stores that null
   * unchanged as the ApiEntity.
   */
  private ApiEntity createApiEntity(Api api) {
    if (null == api) return null;
    ApiEntity apiEntity = new ApiEntity();
    apiEntity.setBaseFeedUrl(api.getBaseFeedUrl());
    apiEntity.setPulseUrl(api.getPulseUrl());
    apiEntity.setApiKey(api.getApiKey());
    return apiEntity;
  }

  /**
   * Always returns a list and never null, so addCarouselConfigs in transform always receives one.
   * Null or empty input gives an empty list; otherwise there is one entity per carousel, in input
   * order.
   */
  private List<CarouselConfigEntity> createCarouselEntityList(List<Carousel> carouselList) {
    List<CarouselConfigEntity> carouselConfigEntities = new ArrayList<>();
    if (carouselList != null && !carouselList.isEmpty()) {
      for (Carousel carousel : carouselList) {
        CarouselConfigEntity carouselConfigEntity = new CarouselConfigEntity();
        carouselConfigEntity.setId(carousel.getId());
        carouselConfigEntity.setLocationId(carousel.getLocationId());
        carouselConfigEntity.setFeedURL(carousel.getFeedURL());
        carouselConfigEntity.setFeedURLv2(carousel.getFeedURLv2());
        carouselConfigEntity.setMaxTiles(carousel.getMaxTiles());
        carouselConfigEntity.setMaxDynamicTiles(carousel.getMaxDynamicTiles());
        carouselConfigEntity.setRulesModel(carousel.getRulesModel());
        carouselConfigEntity.setTimerSeconds(carousel.getTimerSeconds());
        carouselConfigEntity.setWrap(carousel.isWrap());
        carouselConfigEntity.setLinkEpisodeBGToSeries(carousel.isLinkEpisodeBGToSeries());
        carouselConfigEntities.add(carouselConfigEntity);
      }
    }
    return carouselConfigEntities;
  }

  /**
   * Copies the sign-on settings field by field. A missing block gives null, which transform sets
   * unchanged.
   */
  private SsoConfigEntity createSsoEntity(SingleSignOn singleSignOn) {
    if (null == singleSignOn) return null;
    SsoConfigEntity ssoConfigEntity = new SsoConfigEntity();
    ssoConfigEntity.setMaxPromptCount(singleSignOn.getMaxPromptCount());
    ssoConfigEntity.setSignInURL(singleSignOn.getSignInURL());
    ssoConfigEntity.setSignUpURL(singleSignOn.getSignUpURL());
    ssoConfigEntity.setLogOutURL(singleSignOn.getLogOutURL());
    ssoConfigEntity.setUpdateURL(singleSignOn.getUpdateURL());
    ssoConfigEntity.setSilentStatusURL(singleSignOn.getSilentStatusURL());
    ssoConfigEntity.setUserAgent(singleSignOn.getUserAgent());
    ssoConfigEntity.setPromptCopy(singleSignOn.getPromptCopy());
    return ssoConfigEntity;
  }

  /**
   * Returns null when the config, its third-party block or the Adobe section is missing. Otherwise
   * it passes the five Adobe Pass values to the constructor in this order: application id,
   * concurrency-monitoring flag, casting-suppressed flag, concurrency base URL and software
   * statement.
   */
  private AdobePassConfigEntity transformToAdobePassConfigEntity(Config config) {
    if (config == null || config.getThirdParty() == null ||
        config.getThirdParty().getAdobe() == null) {
      return null;
    }
    Adobe adobe = config.getThirdParty().getAdobe();
    return new AdobePassConfigEntity(
        adobe.getAdobePass().getApplicationId(),
        adobe.getAdobePass().getConcurrencyMonitoringEnabled(),
        adobe.getAdobePass().getCastingSuppressed(),
        adobe.getAdobePass().getConcurrencyBaseURL(),
        adobe.getAdobePass().getSoftwareStatement()
    );
  }

  /**
   * Returns null when the config, its third-party block or the Amplitude section is missing;
   * otherwise it wraps only the project API key.
   */
  private AmplitudeConfigEntity transformToAmplitudeConfigEntity(Config config) {
    if (config == null || config.getThirdParty() == null ||
        config.getThirdParty().getAmplitudeConfig() == null) {
      return null;
    }
    AmplitudeConfig amplitudeConfig = config.getThirdParty().getAmplitudeConfig();
    return new AmplitudeConfigEntity(
        amplitudeConfig.getProjectApiKey()
    );
  }

  /**
   * Used only for Cedexis. A missing backup CDN leaves a null inside an otherwise filled
   * CedexisConfigEntity, rather than making the whole Cedexis entity null.
   */
  private CdnEntity transformToCdnEntity(BackupCDN backupCDN) {
    if (backupCDN == null) {
      return null;
    }
    return new CdnEntity(
        backupCDN.getProvider(),
        backupCDN.getHost(),
        backupCDN.getCustom()
    );
  }

  /**
   * Returns null when the Cedexis section is missing. Otherwise it copies the URL and the two
   * keys, and nests the backup CDN built by transformToCdnEntity.
   */
  private CedexisConfigEntity transformToCedexisConfigEntity(Config config) {
    if (config == null || config.getThirdParty() == null ||
        config.getThirdParty().getCedexis() == null) {
      return null;
    }
    Cedexis cedexis = config.getThirdParty().getCedexis();
    return new CedexisConfigEntity(
        cedexis.getUrl(),
        cedexis.getAssetTypesKey(),
        cedexis.getSwitchKey(),
        transformToCdnEntity(cedexis.getBackupCDN())
    );
  }

  /**
   * Copies the app ID into appId, the custom namespace into namespace, and the enabled flag.
   * Returns null when the Chromecast section is missing.
   */
  private ChromecastConfigEntity transformToChromecastEntity(Config config) {
    if (config == null || config.getThirdParty() == null ||
        config.getThirdParty().getChromecastConfig() == null) {
      return null;
    }

    ChromecastConfig chromecastConfig = config.getThirdParty().getChromecastConfig();
    ChromecastConfigEntity chromecastConfigEntity = new ChromecastConfigEntity();
    chromecastConfigEntity.setAppId(chromecastConfig.getAppID());
    chromecastConfigEntity.setNamespace(chromecastConfig.getCustomNameSpace());
    chromecastConfigEntity.setEnabled(chromecastConfig.isEnabled());
    return chromecastConfigEntity;
  }

  /**
   * Follows the same pattern as Amplitude: it returns null when the Iterable section is missing
   * and otherwise carries only the project API key.
   */
  private IterableConfigEntity transformToIterableConfigEntity(Config config) {
    if (config == null || config.getThirdParty() == null ||
        config.getThirdParty().getIterableConfig() == null) {
      return null;
    }

    IterableConfig iterableConfig = config.getThirdParty().getIterableConfig();
    return new IterableConfigEntity(iterableConfig.getProjectApiKey());
  }

  /**
   * Never returns null. Without a Live TV section it returns an object from the no-argument
   * constructor, so the config entity always holds a Live TV object.
   */
  private LiveTvConfigEntity transformToLiveTvConfigEntity(Config config) {
    if (config == null || config.getLiveTvConfig() == null) {
      return new LiveTvConfigEntity();
    }

    LiveTvConfig liveTvConfig = config.getLiveTvConfig();
    return new LiveTvConfigEntity(liveTvConfig.getUrl(), liveTvConfig.getStationId(), liveTvConfig.getEnabled());
  }

  /**
   * Defaults to enabled: a missing Localytics section gives an entity constructed with true. A
   * present section copies its own enabled value, which may be false.
   */
  private LocalyticsConfigEntity transformToLocalyticsConfigEntity(Config config) {
    if (config == null || config.getThirdParty() == null ||
        config.getThirdParty().getLocalyticsConfig() == null) {
      return new LocalyticsConfigEntity(true);
    }

    LocalyticsConfig localyticsConfig = config.getThirdParty().getLocalyticsConfig();
    return new LocalyticsConfigEntity(localyticsConfig.getEnabled());
  }

  /**
   * Returns null when the AltaVex block is absent.
   */
  private AltaVexConfigEntity transformToAltaVexConfigEntity(Config config) {
    if (config == null || config.getThirdParty() == null ||
        config.getThirdParty().getAltaVexConfig() == null) {
      return null;
    }

    // Only the customer id is carried over.
    AltaVexConfig altaVexConfig = config.getThirdParty().getAltaVexConfig();
    return new AltaVexConfigEntity(altaVexConfig.getCustomerId());
  }

  /**
   * The newsletter section sits at the top level of Config, not under the third-party block, so
   * only the config and this section are null-checked.
   */
  private NewsletterConfigEntity transformToNewsletterConfigEntity(Config config) {
    if (config == null || config.getNewsletterConfig() == null) {
      return null;
    }

    NewsletterConfig  newsletterConfig = config.getNewsletterConfig();
    return new NewsletterConfigEntity(newsletterConfig.getBaseUrl());
  }

  /**
   * The signing section is also top level; its key and value are copied as a pair.
   */
  private SigningConfigEntity transformToSigningConfigEntity(Config config) {
    if (config == null || config.getSigningConfig() == null) {
      return null;
    }

    SigningConfig signingConfig = config.getSigningConfig();
    return new SigningConfigEntity(signingConfig.getKey(), signingConfig.getValue());
  }

  /**
   * Reads the FreeWheel model's fields directly rather than through getters. The network ID,
   * profile and server URL are copied as they are, and the SSID depends on the device kind.
   */
  private FreeWheelConfigEntity transormToFreeWheelEntity(Config config) {
    if(config==null|| config.getThirdParty()==null || config.getThirdParty().getFreewheelConfig()==null) return null;
    FreewheelConfig freewheelConfig = config.getThirdParty().getFreewheelConfig();
    FreeWheelConfigEntity freeWheelConfigEntity = new FreeWheelConfigEntity();
    freeWheelConfigEntity.setFwAdProviderNetworkID(freewheelConfig.fwAdProviderNetworkID);
    freeWheelConfigEntity.setFwAdProviderProfile(freewheelConfig.fwAdProviderProfile);
    freeWheelConfigEntity.setFwAdProviderServer(freewheelConfig.fwAdProviderServerURL);
    // Example: when isPhone returns false, as on a tablet, the entity's SSID is
    // fwAdProviderSSIDTab; when it returns true, the SSID is fwAdProviderSSIDPhone.
    freeWheelConfigEntity.setFwAdProviderSSID( deviceTypeIdentifier.isPhone() ?
        freewheelConfig.fwAdProviderSSIDPhone : freewheelConfig.fwAdProviderSSIDTab);
    return freeWheelConfigEntity;
  }

  /**
   * A null config yields a new, empty ConfigEntity rather than null, and no setters are called on
   * it.
   */
  @Override public ConfigEntity transform(Config config) {
    ConfigEntity configEntity = new ConfigEntity();
    if (null == config) return configEntity;

    // These three helpers take a single section of config; the later helpers take the whole config
    // because they walk deeper paths such as the third-party block.
    List<CarouselConfigEntity> carouselConfigList = createCarouselEntityList(config.getCarousel());
    ApiEntity apiEntity = createApiEntity(config.getApi());
    SsoConfigEntity ssoConfigEntity = createSsoEntity(config.getSingleSignOn());

    configEntity.addCarouselConfigs(carouselConfigList);
    configEntity.setBrandName(config.getBrandName());
    configEntity.setApiEntity(apiEntity);
    configEntity.setFaqUrl(config.getFaqUrl());
    configEntity.setTermsAndConditionsUrl(config.getTermsAndConditionsUrl());
    configEntity.setPrivacyPolicyUrl(config.getPrivacyPolicyUrl());
    configEntity.setAdchoicesUrl(config.getAdchoicesUrl());
    configEntity.setNielsenTrackingOptOutURL(config.getNielsenTrackingOptOutURL());
    configEntity.setClosedCaptionURL(config.getClosedCaptionURL());
    configEntity.setCustomerServiceEmail(config.getCustomerServiceEmail());
    // Parsing of the minimum and notification version strings is left to Version.fromString; this
    // class does no checking of them.
    configEntity.setMinimumVersion(Version.fromString(config.getMinimumVersion()));
    configEntity.setNotificationVersion(Version.fromString(config.getNotificationVersion()));

    String store;
    
    // Amazon devices read the Amazon store URL; every other device reads the Play Store URL.
    if (deviceTypeIdentifier.isAmazonDevice()) {
      store = config.getAmazonStoreURL();
    } else {
      store = config.getPlaystoreURL();
    }

    // Example: an Amazon device whose config has no Amazon store URL gets DEFAULT_PLAYSTORE_URL,
    // not the config's Play Store URL.
    configEntity.setStoreURL(store == null ? DEFAULT_PLAYSTORE_URL : store);
    configEntity.setChromecastConfig(transformToChromecastEntity(config));
    configEntity.setSsoConfigEntity(ssoConfigEntity);
    configEntity.setIntervalToShowReviewApp(config.getIntervalToShowReviewApp());
    configEntity.setFreeWheelConfigEntity(transormToFreeWheelEntity(config));
    configEntity.setCedexisConfigEntity(transformToCedexisConfigEntity(config));
    configEntity.setAdobePassConfigEntity(transformToAdobePassConfigEntity(config));
    configEntity.setAmplitudeConfigEntity(transformToAmplitudeConfigEntity(config));
    configEntity.setIterableConfigEntity(transformToIterableConfigEntity(config));
    // Unlike the neighbouring setters, Localytics and Live TV (below) always receive a non-null
    // entity from their helpers.
    configEntity.setLocalyticsConfigEntity(transformToLocalyticsConfigEntity(config));
    configEntity.setNewsletterConfigEntity(transformToNewsletterConfigEntity(config));
    configEntity.setSigningConfigEntity(transformToSigningConfigEntity(config));
    configEntity.setLiveTvConfigEntity(transformToLiveTvConfigEntity(config));
    // The config's location name is resolved by LocationEntity.findLocationEntityByName, which
    // decides what happens for unknown or null names.
    configEntity.setLocationEntity(LocationEntity.findLocationEntityByName(config.getLocation()));
    configEntity.setAltaVexConfigEntity(transformToAltaVexConfigEntity(config));

    return configEntity;
  }
}
