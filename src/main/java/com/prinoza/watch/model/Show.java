/*
 * Holds a show's settings as plain strings: identifier, grid and detail images with titles,
 * description, tune-in text, feed URLs, season settings, sponsor images and link, like and follow
 * data, network and last-update value. The constructor sets every field in one call. Some fields
 * are public, and the others can only be seen through toString. Nothing here checks or parses the
 * values.
 */
package com.prinoza.watch.model;

public class Show {

	public Show(String showID, String gridImageURL, String gridImageURL2x, String gridTitle, String detailImageURL,
			String detailImageURL2x, String detailTitle, String detailDescription, String tuneInInfo, String twitterTag,
			String episodeFeedURL, String clipFeedURL, String feedSeasonField, String seasonSortType, String sponsorImageURL, String sponsorImageURL2x, 
			String sponsorImageLinkURL, String likeData, String followData, String network, String lastUpdated) {
		super();
		this.showID = showID;
		this.gridImageURL = gridImageURL;
		this.gridImageURL2x = gridImageURL2x;
		this.gridTitle = gridTitle;
		this.detailImageURL = detailImageURL;
		this.detailImageURL2x = detailImageURL2x;
		this.detailTitle = detailTitle;
		this.detailDescription = detailDescription;
		this.tuneInInfo = tuneInInfo;
		this.twitterTag = twitterTag;
		this.episodeFeedURL = episodeFeedURL;
		this.clipFeedURL = clipFeedURL;
		this.feedSeasonField = feedSeasonField;
		this.seasonSortType = seasonSortType;
		this.sponsorImageURL = sponsorImageURL;
		this.sponsorImageURL2x = sponsorImageURL2x;
		this.sponsorImageLinkURL = sponsorImageLinkURL;
		this.likeData = likeData;
		this.followData = followData;
		this.network = network;
		this.lastUpdated = lastUpdated;
	}
	/**
	 * The only field that is not final, so callers can reassign it. Its "" default is always
	 * overwritten by the constructor, even when the argument is null.
	 */
	public String showID = "";
	/**
	 * Private final fields with no getter. Outside this class their values show up only in the
	 * toString text.
	 */
	private final String gridImageURL;
	public final String gridImageURL2x;
	private final String gridTitle;
	private final String detailImageURL;
	public final String detailImageURL2x;
	public final String detailTitle;
	public final String detailDescription;
	public final String tuneInInfo;
	private final String twitterTag;
	public final String episodeFeedURL;
	public final String clipFeedURL;
	private final String feedSeasonField;
	private final String seasonSortType;
	private final String sponsorImageURL;
	private final String sponsorImageURL2x;
	private final String sponsorImageLinkURL;
	private final String likeData;
	private final String followData;
	public final String network;
	private final String lastUpdated;

	@Override
	public String toString() {
		// Lists every field, including the private ones, in a single string.
		return "Show [showID=" + showID + ", gridImageURL=" + gridImageURL + ", gridImageURL2x="+gridImageURL2x+", gridTitle=" + gridTitle + ", detailImageURL=" + detailImageURL + ", detailImageURL2x="+detailImageURL2x+", detailTitle=" + detailTitle + ", detailDescription=" + detailDescription
				+ ", tuneInInfo=" + tuneInInfo + ", twitterTag=" + twitterTag + ", episodeFeedURL=" + episodeFeedURL + ", clipFeedURL=" + clipFeedURL + ", feedSeasonField=" + feedSeasonField + ", seasonSortType=" + seasonSortType + ", sponsorImageURL=" + sponsorImageURL
				+ ", sponsorImageURL2x=" + sponsorImageURL2x + ", sponsorImageLinkURL=" + sponsorImageLinkURL + ", phoneSponsorImageURL=" + ", likeData=" + likeData + ", followData=" + followData + ", network=" + network + ", lastUpdated=" + lastUpdated + "]";
	}
}
