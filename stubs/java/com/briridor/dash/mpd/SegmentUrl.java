// Stand-in for the download SDK's MPD SegmentURL element (outside code).
package com.briridor.dash.mpd;

import com.briridor.exoplayer.com.google.android.exoplayer2.util.UriUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SegmentUrl extends ElementTree {
	final String media;
	String baseUrl;

	SegmentUrl(String attributes, String media, String baseUrl) {
		super("SegmentURL", attributes, attributes, null, null);
		this.media = media;
		this.baseUrl = baseUrl;
	}

	static SegmentUrl parse(XmlPullParser parser, String parsedBaseUrl) throws XmlPullParserException, IOException {
		String media = parser.getAttributeValue(null, "media");
		ElementTree element = parseElementTree(parser);
		return new SegmentUrl(element.origXml, media, parsedBaseUrl);
	}

	public String url() {
		String path = media == null ? "" : media;
		return baseUrl == null ? path : UriUtil.resolve(baseUrl, path);
	}
}
