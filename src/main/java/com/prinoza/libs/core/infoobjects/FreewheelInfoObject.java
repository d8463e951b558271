package com.prinoza.libs.core.infoobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Map;

/**
 * An information object that holds all the credentials needed for Freewheel
 * 
 */
public class FreewheelInfoObject {
	/** The Freewheel networkID.*/
	@Expose
	@SerializedName("networkId")
	public String networkID = "";
	/** The Freewheel profile.*/
	@Expose
	public String profile = "";
	/** The Freewheel serverURL.*/
	@Expose
	public String serverURL = "";
	/** The Freewheel slots.*/
	@Expose
	public Slots[] slots = null;
	/** The Freewheel displayAdSizes.*/
	@Expose
	public DisplayAdSize[] displayAdSizes =  null;
	/** The Freewheel sectionIDs.*/
	@SerializedName("sectionIds")
	public Map<String, String> sectionIDs = null;
	/** The Freewheel videoIDs.*/
	@SerializedName("videoIds")
	public Map<String, String> videoIDs = null;
	/** The Freewheel ad manager URL.*/
	@Expose
	public String adManagerURL;
	
	public String toString(){
		return ("FreewheelInfoObject [networkID=" + networkID + ", profile=" + profile + ", serverURL="
				+ serverURL + ", slots=" + Arrays.toString(slots)
				+ ", displayAdSizes=" + Arrays.toString(displayAdSizes) 
				+ ", sectionIDs=" + sectionIDs + ", videoIDs=" + videoIDs
				+ ", adManagerURL=" +adManagerURL+ "]");
	}

	/**
	 * A sub object for Freewheel with the slots.
	 * 
	 * 
	 */
	public static class Slots {
		/** The Freewheel slot name.*/
		@Expose
		public String name = "";
		/** The Freewheel slot height.*/
		@Expose
		public int height = 0;
		/** The Freewheel slot width.*/
		@Expose
		public int width = 0;
		public String toString(){
			return "name:" + this.name + " | height: " + this.height + " | width: " + this.width;
		}

	}

	/** A sub object for Freewheel with the displayAdSizes.
	 * @see DisplayAdSize#DISPLAY_AD_SIZE_LARGE
	 * @see DisplayAdSize#DISPLAY_AD_SIZE_MEDIUM
	 * @see DisplayAdSize#DISPLAY_AD_SIZE_SMALL */
	public static class DisplayAdSize {
		
		/** Large ad size.*/
		public static final String DISPLAY_AD_SIZE_LARGE = "large";
		
		/** Medium ad size.*/
		public static final String DISPLAY_AD_SIZE_MEDIUM = "medium";
		
		/** Small ad size.*/
		public static final String DISPLAY_AD_SIZE_SMALL = "small";
		
		/** Sponsor Medium ad size. */
        public static final String SPONSOR_AD_SIZE_MEDIUM = "sponsor_medium";

        /** Sponsor Small ad size. */
        public static final String SPONSOR_AD_SIZE_SMALL = "sponsor_small";
		
		/** The Freewheel name (large, medium, small) for the ad. */
		@Expose 
		public String name = "";
		
		/** The Freewheel height for the ad. */
		@Expose
		public int height = 0;
		
		/** The Freewheel width for the ad. */
		@Expose
		public int width = 0;

		/**
		 * This is the only constructor, so Gson makes instances without calling any constructor.
		 * The empty-string default for name then only holds for objects built here.
		 */
		public DisplayAdSize(String adName, int width, int height) {
			this.name = adName;
			this.width = width;
			this.height = height;
		}
		
		public String toString(){
			return ( "DisplayAdSize [name=" + name + ", height=" + height + ", width="
					+ width + "]");
		}
	}
}
