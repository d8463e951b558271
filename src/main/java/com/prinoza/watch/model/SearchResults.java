/*
 * Models the JSON of a search response so Gson can fill it: a rank, plus a Hits block holding the
 * total count, the start offset and the list of hits. Each hit is a SearchResult with an id and a
 * SearchResultData, in which every field is a string array. The SearchResult getters read the
 * first element of an array and turn it into a single value, a flag or a formatted string.
 * getResultNumber and getSearchResultList reach through hits, so they need hits to have been
 * filled.
 */
package com.prinoza.watch.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchResults implements Serializable{

	private String rank;
	/**
	 * Filled from the JSON; it is only read through the two accessors below.
	 */
	private Hits hits;
	
	@Override
	public String toString() {
		return "SearchResults rank=" + rank;
	}
	
	public int getResultNumber(){
		return hits.totalResults;
	}
	
	public static class Hits implements Serializable{
		/**
		 * The SerializedName annotations tie these Java names to the JSON keys "found", "start"
		 * and "hit", so renaming the fields does not change parsing.
		 */
		@SerializedName("found")
		public int totalResults;
		@SerializedName("start")
		public int startNumber;
		@SerializedName("hit")
		public ArrayList<SearchResult> resultList;
	}
	
	public ArrayList<SearchResult> getSearchResultList(){
		return hits.resultList;
	}
	
	public static class SearchResult implements Serializable{
		public static final String ASSET_TYPE_EPISODE = "Episode";
		public static final String ASSET_TYPE_MOVIE = "Feature_Film";
		public static final String ASSET_TYPE_CLIP = "Clip";
		public static final String ASSET_TYPE_TOPIC = "Topic";
		
		public SearchResult(String id, SearchResultData data){
			this.id = id;
			this.data = data;
		}
		
		/**
		 * Every value is an array, and the getters use only index 0. An empty array gives null or
		 * "" depending on the getter.
		 */
		public static class SearchResultData implements Serializable{
			public SearchResultData(String[] asset_type, String[] description,
					String[] keywords, String[] network, String[] platform_id, String[] program_id,
					String[] rating, String[] series_title,
					String[] thumbnail_image_url, String[] title, String[] title_type, String[] total_video_duration,
					String[] is_behind_wall, String[] is_long_form, String[] original_air_date, String[] season, String[] episode) {
				super();
				this.asset_type = asset_type;
				this.description = description;
				this.keywords = keywords;
				this.network = network;
				this.platform_id = platform_id;
				this.program_id = program_id;
				this.rating = rating;
				this.series_title = series_title;
				this.thumbnail_image_url = thumbnail_image_url;
				this.title = title;
				this.title_type = title_type;
				this.total_video_duration = total_video_duration;
				this.is_behind_wall = is_behind_wall;
				this.is_long_form = is_long_form;
				this.original_air_date = original_air_date;
				this.season = season;
				this.episode = episode;
			}

			public final String[] asset_type;
			public final String[] description;
			public final String[] keywords;
		    public final String[] network;
		    public final String[] platform_id;
		    public final String[] program_id;
			public final String[] rating;
			public final String[] series_title;
			public final String[] thumbnail_image_url;
			public final String[] title;
			public final String[] season;
			public final String[] episode;
			public final String[] title_type;
			/**
			 * Unlike the fields around it, these few are not final and are not set by the
			 * constructor, so they are left to Gson or to later assignment.
			 */
			public String[] video_url_hls;
			public String[] duration;
			public final String[] total_video_duration;
			public final String[] is_behind_wall;
			public final String[] original_air_date;
			public String[] mrss_length_type;
			public String[] facet_is_long_form;
			public final String[] is_long_form;
			
			
			@Override
			public String toString() {
				return "SearchResult [asset_type=" + asset_type + ", description=" + description + ", keywords=" + keywords
						+ ", network=" + network + ", platform_id=" + platform_id + ", program_id="
						+ program_id + ", rating=" + rating + ", series_title=" + series_title
						+ ", thumbnail_image_url=" + thumbnail_image_url + ", title=" + title + ", season=" + season + ", episode=" + episode
						+ ", title_type=" + title_type + "]";
			}


		}
		
		public final String id;
		public final SearchResultData data;
		
		public String getTitle(){
			return data.title.length>0?data.title[0]:null;
		}
		
		@Override
		public String toString() {
			return "SearchResult id=" + id;
		}
		
		public String getDescription(){
			// The only getter here besides getIsLongForm that checks for a null array before
			// checking its length.
			return data.description!=null && data.description.length>0?data.description[0]:null;
		}
		
		public boolean getIsBehindWall(){
			// The flag is true only when the first element equals "true" in any letter case, so
			// "TRUE" counts and "yes" does not. An empty array gives false.
			return data.is_behind_wall.length>0?data.is_behind_wall[0].equalsIgnoreCase("true"):false;
		}
		
		public String getTitleType(){
			return data.title_type.length>0?data.title_type[0]:null;
		}
		
		/**
		 * Builds a prefix only for long-form items and skips a season or episode of "0". For
		 * example, season "2" and episode "5" give "S2 E5 ", with a trailing space. Season "0" and
		 * episode "5" give "E5 ". Short-form items give "".
		 */
		public String getSeasonEpisodeString() {
			String seasonEpString = "";
			
			if (getIsLongForm()) {
					if (data.season.length > 0 && ! data.season[0].equals("0")) {
						seasonEpString += "S" + data.season[0] + " ";
					}
					
					if (data.episode.length > 0 && ! data.episode[0].equalsIgnoreCase("0")) {
						seasonEpString += "E" + data.episode[0] + " ";
					}
			}
			
			return seasonEpString;
		}
		
		public String getSeason() {
			return data.season.length>0?data.season[0]:"";
		}
		
		public String getEpisode() {
			return data.episode.length>0?data.episode[0]:"";
		}
		
		public boolean getIsLongForm(){
			boolean isLongForm = false;
			
			if (data.is_long_form != null && data.is_long_form.length > 0) {
				isLongForm = data.is_long_form[0].equalsIgnoreCase("true");
			}
			
			return isLongForm;
		}
		
		public String getThumbnailURL(){
			return data.thumbnail_image_url.length>0?data.thumbnail_image_url[0]:null;
		}
		
		public String getKeywords(){
			return data.keywords.length>0?data.keywords[0]:null;
		}
		
		public String getNetwork(){
			return data.network.length>0?data.network[0]:null;
		}
		
		public String getPlatformID(){
			return data.platform_id.length>0?data.platform_id[0]:null;
		}
		
		public String getProgramID(){
			return data.program_id.length>0?data.program_id[0]:null;
		}
		
		public String getRating(){
			return data.rating.length>0?data.rating[0]:null;
		}
		
		public String getSeriesName(){
			return data.series_title.length>0?data.series_title[0]:null;
		}
		
		public String getVideoUrlHls(){
			return data.video_url_hls.length>0?data.video_url_hls[0]:null;
		}
		
		public String getMrssLengthType(){
			return data.mrss_length_type.length>0?data.mrss_length_type[0]:null;
		}
		
		public String getDuration(){
			return data.total_video_duration.length>0?data.total_video_duration[0]:null;
		}
		
		public String getOriginalAirDate() {
			return data.original_air_date.length>0 ? data.original_air_date[0]:null;
		}
		
		public String getVideoTime() {
			// The division by 1000 shows that total_video_duration holds milliseconds. A duration
			// under 1000 gives 0 seconds, so the method returns null.
			int videoTimeInSeconds = getVideoDuration() / 1000;
			
			String videoTimeString = null;
			
			if (videoTimeInSeconds > 0) {
				// For example, 3725000 ms is 3725 s, which gives 1 hour with 125 s left, so 2
				// minutes and 5 seconds, formatted as "01:02:05". For 65000 ms the hours part is
				// left out, giving "01:05".
				int hours = videoTimeInSeconds / 3600;
				int remainder = videoTimeInSeconds % 3600;
				int minutes = remainder / 60;
				int seconds = remainder % 60;
	
				String hoursDisplay = "";
				
				if (hours > 0) {
					hoursDisplay = ((hours < 10 )? "0" : "") + hours + ":";
				}
	
				videoTimeString = hoursDisplay + ( (minutes < 10 ) ? "0" : "") + minutes + ":"
						+ ((seconds < 10 ) ? "0" : "") + seconds;
			}
			
			return videoTimeString;
		}
		
		public int getVideoDuration() {
			// Integer.parseInt throws NumberFormatException when the first element is not a plain
			// integer. An empty array gives 0.
			return data.total_video_duration.length>0 ? Integer.parseInt(data.total_video_duration[0]) : 0;
		}
	}
}
