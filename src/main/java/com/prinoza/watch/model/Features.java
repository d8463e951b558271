/*
 * Holds a Gson-mapped list of Feature wrappers, each carrying one FeatureInfo with display text,
 * image URLs, a size, and a link type and reference. The @Expose marks matter only when Gson is
 * set to skip unmarked fields; then featurePosition is neither read nor written. There is no logic
 * beyond toString.
 */
package com.prinoza.watch.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

public class Features implements Serializable
{
	
	private static final long	serialVersionUID	= 8528896987285652884L;

	@Expose
	public ArrayList<Feature>	features;

	@Override
	public String toString()
	{
		return "Features [features=" + features + "]";
	}

	public static class FeatureInfo implements Serializable
	{
		private static final long	serialVersionUID	= -7467874310694488031L;


		@Expose
		public String				title				= "";

		@Expose
		public String				subtitle			= "";

		@Expose
		public String				imageURL			= "";

		@Expose
		public String				imageURL2x			= "";

		@Expose
		public String				size				= "";

		@Expose
		public String				linkType			= "";

		@Expose
		public String				linkRef				= "";



		/**
		 * Not set by the constructor and left out of toString; starts at 0.
		 */
		public int 					featurePosition		= 0;


		public FeatureInfo(String title, String subtitle, String imageURL, String imageURL2x, String size,
				String linkType, String linkRef)
		{
			super();
			this.title = title;
			this.subtitle = subtitle;
			this.imageURL = imageURL;
			this.imageURL2x = imageURL2x;
			this.size = size;
			this.linkType = linkType;
			this.linkRef = linkRef;
		}



		@Override
		public String toString()
		{
			return "FeatureInfo [title=" + title + ", subtitle=" + subtitle + ", imageURL=" + imageURL
					+ ", imageURL2x=" + imageURL2x + ", size=" + size + ", linkType=" + linkType + ", linkRef="
					+ linkRef + "]";
		}
	}

	public static class Feature implements Serializable
	{

		private static final long	serialVersionUID	= -3001267059588389134L;

		@Expose
		public final FeatureInfo	feature;

		public Feature(FeatureInfo feature)
		{
			super();
			this.feature = feature;
		}

		@Override
		public String toString()
		{
			return "Feature [feature=" + feature + "]";
		}
	}
}
