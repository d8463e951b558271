/*
 * Holds the app's remote configuration as public fields whose names act as the JSON keys for Gson,
 * with @SerializedName mapping the "LMP" key to lmp. Flat string settings start as empty strings
 * and lists start empty. Nested sections such as chromecast, tealium, adms, hasOffers and
 * nielsenTracking start null until assigned. A few accessors read these sections:
 * isNielsenTrackingOptOutSettingsEnabled guards against a missing section, while
 * getNetworkIdentifier and isHasOffersEnabled expect their data to be present.
 */
package com.prinoza.libs.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class AEConfigObject {
	public String termsURL = "";
	public String privacyURL = "";
	public String adchoicesURL = "";
	public String faqURL = "";
	public String siteURL = "";

	public String sponsorImageURL = "";
	public String sponsorImageURL_1_5x	 = "";
	public String sponsorImageURL_2x = "";

	public String phoneSponsorImageURL = "";
	public String phoneSponsorImageURL_1_5x	 = "";
	public String phoneSponsorImageURL_2x = "";

	public String showFeedURL = "";
	public String titleFeedURL = "";
	public String moviesFeedURL = "";
	public String justAddedFeedURL = "";	
	public String topicsFeedURL = "";
	public String featureFeedURL = "";
	
		
	public String fwAdProviderNetworkID = "";
	public String fwAdProviderProfile = "";
	public String fwAdProviderServerURL = "";
	public String fwAdProviderSSID = "";
	public String tremorID = "";
	public String minimumVersion = "";
	public String notificationVersion = "";
	public String requiredToNotify = "";
	public String acsEndPointURL = "";
	public String aboutHeadline = "";
	public String aboutHeadlineKindle = "";
	public String aboutBody = "";
	public String aboutBodyKindle = "";
	public String itunesURL = "";
	public String verifyVideoFrequency = "";
	public String playstoreURL  = "";
	public String amazonstoreURL = "";
	public String crittercism_app_id = "";
	public String comscore_c2 = "";
	public String comscore_key = "";
	public String videoAdsEnabled = "";
	public String sponsorTrackingPixelURL = "";
	
	public boolean mvpdConfigLoaded = false;
	public List<Mvpd> mvpdWhitelist = new ArrayList<Mvpd>();
	public List<DevicePlayerMode> devicePlayerModes = new ArrayList<DevicePlayerMode>();
	/**
	 * "automatic" is the same value DevicePlayerMode falls back to when given a null mode, so both
	 * defaults agree.
	 */
	public String defaultPlayerMode = "automatic";
	public boolean useDaiVideoPlayer = false;
	public List<AESpecial> aetnspecial = new ArrayList<AESpecial>();
	
	public boolean enableContinuousPlay = false;
	/**
	 * Unlike the string fields above, this has no initializer and stays null until a value is
	 * assigned.
	 */
	public String mvpdConfig;
	
	/**
	 * The JSON key "LMP" fills this field; getLifeTimeMoviePromo returns it, and it is null when
	 * never set.
	 */
	@SerializedName("LMP")
	public LMP lmp;


	// Google Cast settings
	public Chromecast chromecast;
	
	// Tealium config
	public TealiumConfig tealium;
	
	// Adobe ADMS data
	public Adms adms;
	
	// Adobe HasOffers settings
	public HasOffers hasOffers;
	
	// Single sign-on config data
	public SingleSignOnConfig singleSignOn;
	
	// Amazon A/B test
	public AmazonABTest amazonABTest;
	
	// MDialog config data
	public MDialog mDialog;
	
	// Nielsen data
	public NielsenTracking nielsenTracking;
	
	public Krux krux;
	
	public PulseConfig pulse;
	
	public AkamaiPlayerLicense akamaiPlayerLicense;
	

	//
	// get aenetworkID from json
	//
	public String getNetworkIdentifier() 
	{
		// Returns the network of the first entry only; networkIdentifier must be non-null and hold
		// at least one element, otherwise this throws NullPointerException or
		// IndexOutOfBoundsException.
		return this.networkIdentifier.get(0).network;

	}

	/**
	 * Holds separate account, profile and target keys for production and development; both Keys
	 * objects are null until assigned.
	 */
	public class TealiumConfig {
		public class Keys {
			public String account;
			public String profile;
			public String target;
		}
		public TealiumConfig.Keys prod;
		public TealiumConfig.Keys dev;
	}
	
	public class Adms {
		public String playerName;
		public String server;
		public String jobId;
		public String publisher;
		public Adms() {
			playerName = "";
			server = "";
			jobId = "";
			publisher = "";
		}
	}
	
	public class HasOffers {
		public boolean s1enabled = false;
	}
	
	/**
	 * Static, unlike the other nested types, so it can be created without an enclosing
	 * AEConfigObject instance.
	 */
	public static class Network{
		public String network = "";
	}

	/**
	 * Has no initializer, so it is null until set, which getNetworkIdentifier does not check.
	 */
	public List<Network> networkIdentifier;

	/**
	 * One entry of mvpdWhitelist; both maps start empty for each instance and tier is 1 unless
	 * overwritten.
	 */
	public class Mvpd {
		
		public String mvpd;
		public String playstoreURL;
		public String providerURL;
		public String loggedInImage;
		public String loggedInImage_2x;
		public String phoneLoggedInImage;
		public String phoneLoggedInImage_2x;		
		public Map<String, String> freewheelKeyValues = new HashMap<String, String>();
		public Map<String, String> adobePassErrorMappings = new HashMap<String, String>();
		public int tier =1;
		public String adobePassEndPoint;
		public String pickerImage;
		public String pickerImage_2x;
		public String amazonstoreURL;
	}
	
	public class LMP {
		public boolean enabled;
		public String linkURL;
		public LMP() {
			this.enabled = false;
		}
	}
	
	public class SingleSignOnConfig {
		public String signInURL;
		public String signUpURL;
		public String updateURL;
		public String logOutURL;
		public String silentStatusURL;
		public List<String> promptCopy = new ArrayList<String>();
		public int maxPromptCount;
	}

	public class Chromecast
	{
		public boolean enabled;
		public String appID;
		public String namespace;
		public Chromecast() {
			enabled = false;
			appID = "";
			namespace = "";
		}
	}
	
	public class AmazonABTest {
		public boolean enabled;
		public String publicKey;
		public String privateKey;
		public AmazonABTest() {
			enabled = false;
			publicKey = "";
			privateKey = "";
		}		
	}
	
	public class MDialog {
		public String subdomain;
		public String apiKey;
		public String appKey;
		public String adConfig;
		public String streamActivityKey;
		public String fwAdProviderNetworkID;
		public String fwAdProviderProfile;
		public String fwAdProviderSSID;
		
		public MDialog() {			
			subdomain = "";
			apiKey = "";
			appKey = "";
			streamActivityKey = "";
			adConfig = "";
			fwAdProviderNetworkID = "";
			fwAdProviderProfile = "";
			fwAdProviderSSID = "";
		}
	}
	
	public class NielsenTracking {
		public class Mocr
		{
			public String appId;
			public String version;
			public Mocr() {			
				appId = "";
				version = "";	
			}
		}
		public String clientId;
		public Mocr mocr;
		public String vcid;
		public String appId;
		public String appName;
		public String sfcode;
		public boolean optOutSettingsEnabled;
		public String optOutURL;
		
		public NielsenTracking() {			
			clientId = "";
			vcid = "";
			appId = "";
			appName = "";
			sfcode = "";
			optOutSettingsEnabled = false;
			optOutURL = "";
		}
	}
	
	/**
	 * Wrapper whose only field is a list of Mvpd, the same element type as mvpdWhitelist on the
	 * outer object.
	 */
	public class MvpdEnvelope {
		public List<Mvpd> mvpdWhitelist;
	}
	
	
	/**
	 * Player mode to use for a given device product, device and model.
	 */
	public class DevicePlayerMode {
		public String product;
		public String device;
		public String model;
		public String mode;
		
		/**
		 * Null arguments become empty strings, except mode, which becomes "automatic", so an
		 * instance built here never holds null.
		 */
		public DevicePlayerMode(String product, String device, String model, String mode) {
			this.product = (product == null) ? "" : product;
			this.device = (device == null) ? "" : device;
			this.model = (model == null) ? "" : model;
			this.mode = (mode == null) ? "automatic" : mode;
		}

		/**
		 * Leaves every field null, unlike the four-argument constructor.
		 */
		public DevicePlayerMode() {}
	}

	public boolean isHasOffersEnabled() {
		// Expects hasOffers to be set; with a null hasOffers this throws NullPointerException
		// instead of returning false.
		return hasOffers.s1enabled;
	}

	public class Krux {
		public String kcp_s;
		public String configID;

		public Krux() {
			//init empty strings
			kcp_s = "";
			configID = "";
		}
	}

	public class AkamaiPlayerLicense {
		//dev
		public String dev;
		//prod
		public String prod;
		public AkamaiPlayerLicense() {
			dev = "";
			prod = "";			
		}
	}
	
	/**
	 * The constructor sets every string to "" and gives camera a fresh empty list; Camera entries
	 * have no constructor, so their URLs start null.
	 */
	public class AESpecial {
		public String name;
		public String type;
		public String imageURL;	
		public String imageURL2x;
		public String tabletImageURL;
		public String tabletImageURL2x;
		public String title;
		public String subtitle;
		public List<Camera> camera = new ArrayList<AEConfigObject.AESpecial.Camera>();
		public class Camera{
			public String label;
			public String TwoDURL;
			public String ThreeDURL;
			public String LowResURL;
		}
		public AESpecial(){
			this.name = "";
			this.type = "";
			this.imageURL = "";
			this.imageURL2x = "";
			this.tabletImageURL = "";
			this.tabletImageURL2x = "";
			this.title = "";
			this.subtitle = "";
			this.camera = new ArrayList<AEConfigObject.AESpecial.Camera>();
		}
	}
	
	public LMP getLifeTimeMoviePromo() 
	{
		return this.lmp;	
	}

	public boolean isNielsenTrackingOptOutSettingsEnabled() {
		boolean isEnabled = false;
		// Returns false both when the section is absent and when it is present with
		// optOutSettingsEnabled false.
		if (this.nielsenTracking != null)
			isEnabled = this.nielsenTracking.optOutSettingsEnabled;
		return isEnabled;
	}
	
	/**
	 * Has no constructor, so the three base URLs are null until assigned, unlike sections such as
	 * Krux or AkamaiPlayerLicense that default to "".
	 */
	public class PulseConfig {
		public String baseUrlQA;

		public String baseUrlDev;
		public String baseUrlProd;		
	}

}
