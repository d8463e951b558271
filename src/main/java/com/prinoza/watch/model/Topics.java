/*
 * Models a JSON list of topics: Gson fills the list from the "items" key. Each Topic carries
 * title, description, URL, thumbnail and detail images, a featured position and its
 * Episodes.Episode videos.
 */
package com.prinoza.watch.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Topics implements Serializable {
	private static final long serialVersionUID = -63761194836219880L;
	@SerializedName("items")
	public ArrayList<Topic> topics;
	
	public static class Topic implements Serializable{
		private static final long serialVersionUID = -5778205175195850398L;
		/**
		 * The only field that is not final. The constructor replaces the "" default, even with
		 * null.
		 */
		public String featuredPosition = "";
		public final String title;
		public final String description;
		public final String url;
		public final String thumbnailImageURL;
		public final String detailImageURL;
		public final ArrayList<Episodes.Episode> videos;
		
		public Topic(String title, String description, String url, String thumbnailImageURL,
				String detailImageURL, String featuredPosition, ArrayList<Episodes.Episode> videos){
			this.title = title;
			this.description = description;
			this.url = url;
			this.thumbnailImageURL = thumbnailImageURL;
			this.detailImageURL = detailImageURL;
			this.featuredPosition = featuredPosition;
			this.videos = videos;
		}
	}
}
