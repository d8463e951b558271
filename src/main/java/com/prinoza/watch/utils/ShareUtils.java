/*
 * Builds plain-text share messages and hands them to the system share chooser. Each public entry
 * point formats a subject from a title and the app name, and a body from the title, the app name
 * and a URL. It then calls shareContent, which starts an ACTION_SEND chooser, sets a crash-log
 * breadcrumb and records a share event with the content title. Only the Episode overload also
 * sends a Tealium event, and it does nothing when the episode is null.
 */
package com.prinoza.watch.utils;

import android.content.Context;
import android.content.Intent;

import com.prinoza.watch.R;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.model.Episodes;

public class ShareUtils {


	/**
	 * Task : Share a video on social network
	 */

	static public void shareEpisode(Context context, Episodes.Episode mEpisode) {
		if (mEpisode != null) {

			String network = context.getResources().getString(R.string.app_name);
			String formattedSubject = context.getResources().getString(R.string.share_formatted_subject);
			String formattedBody = context.getResources().getString(R.string.share_formatted_body);

			String epTitle = mEpisode.title;
			String seriesTitle = mEpisode.seriesName;
			// Prefixes the series name when it differs from the title. For example, series "Show"
			// and title "Pilot" give "Show:Pilot". A null series name, or one equal to the title,
			// leaves the title unchanged.
			if ((seriesTitle != null) &&
			    (!seriesTitle.equals(epTitle))) {

				epTitle = seriesTitle + ":" + epTitle;
			}
			String subject = String.format(formattedSubject, epTitle, network);
			String body = String.format(formattedBody, epTitle, network,
			    mEpisode.siteUrl);

			// The analytics event gets the bare episode title, not the series-prefixed one used in
			// the message.
			ShareUtils.shareContent(context, subject, body, mEpisode.title);

			// tealium tracking request
			WatchApplication.getApplication(context).trackTealiumEvent(context, null, "Social Media Share");
		}
	}

	static private void shareContent(Context context, String shareSubject,
		String shareBody, String contentTitle) {
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		// createChooser wraps the send intent, so the user picks a target app on every share.
		context.startActivity(Intent.createChooser(sharingIntent, "Share via"));

		// set the bread crumb to track sharing
		WatchApplication.setCrashlogBreadcrumb("Share content");

		// google analytics tracking
		WatchApplication.getApplication(context).trackEvent(
		    "share",
		    "share_content_name", contentTitle, "");

	}

	/**
	 * Task : Share a video/movie on social network
	 */

	static public void shareEpisode(Context context, String episodeName,
		String episodeFeedURL) {
		// Unlike the Episode overload, this one uses the name as given, adds no series prefix and
		// sends no Tealium event.
		String network = context.getResources().getString(R.string.app_name);

		String formattedSubject = context.getResources().getString(R.string.share_formatted_subject);
		String formattedBody = context.getResources().getString(R.string.share_formatted_body);

		String subject = String.format(formattedSubject, episodeName, network);
		String body = String.format(formattedBody, episodeName,
		    network, episodeFeedURL);
			
			
		ShareUtils.shareContent(context, subject, body, episodeName);
	}

	/**
	 * Task: Share series title
	 */
	static public void shareSeries(Context context, String seriesTitle,
		String appURL) {
		String network = context.getResources().getString(R.string.app_name);

		String formattedSubject = context.getResources().getString(R.string.share_formatted_subject);
		// The subject format is shared with episodes, but the body uses the series-specific
		// format.
		String formattedBody = context.getResources().getString(R.string.share_series_formatted_body);

		String subject = String.format(formattedSubject, seriesTitle, network);

		String body = String.format(formattedBody, seriesTitle,
		    network, appURL);

		shareContent(context, subject, body, seriesTitle);
	}
}
