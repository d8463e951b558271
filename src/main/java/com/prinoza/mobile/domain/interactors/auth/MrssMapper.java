/*
 * Builds an MRSS document for a video from a network code, the URL-encoded title, the id and the
 * rating's first word.
 */
package com.prinoza.mobile.domain.interactors.auth;

import com.prinoza.mobile.domain.entities.video.VideoEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MrssMapper {
  private final static String MRSS_TEMPLATE = "<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\"><channel><title>%s</title><item><title>%s</title><guid>%s</guid><media:rating scheme=\"urn:v-chip\">%s</media:rating></item></channel></rss>";

  private String parseNetwork(String network) {
    // One network name maps to a fixed code; any other is upper-cased, so "abc" becomes "ABC", and
    // a null network throws.
    if ("A&E".equalsIgnoreCase(network)) {
      return "AETV";
    }
    return network.toUpperCase();
  }

  private String parseRating(String rating) {
    // Keeps the text before the first space, so "TV-14 LV" becomes "TV-14"; a rating made only of
    // spaces splits to nothing and is returned whole.
    final String[] split = rating.split(" ");
    return split.length > 0 ? split[0] : rating;
  }

  private String parseTitle(String title) throws UnsupportedEncodingException {
    return URLEncoder.encode(title,"utf-8");
  }

  public String fromVideo(VideoEntity video) throws UnsupportedEncodingException {
    final String networkCode = parseNetwork(video.getNetwork());
    final String title = parseTitle(video.getTitle());
    final String rating = parseRating(video.getRating());
    return String.format(MRSS_TEMPLATE, networkCode, title, video.getId(),rating);
  }
}
