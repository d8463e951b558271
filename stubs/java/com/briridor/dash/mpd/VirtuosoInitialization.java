// Stand-in for the download SDK's MPD Initialization element (outside code).
package com.briridor.dash.mpd;

import com.briridor.exoplayer.com.google.android.exoplayer2.util.UriUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VirtuosoInitialization extends ElementTree {
	private final String sourceUrl;
	private final String baseUrl;

	private VirtuosoInitialization(String attributes, String sourceUrl, String baseUrl) {
		super("Initialization", attributes, attributes, null, null);
		this.sourceUrl = sourceUrl;
		this.baseUrl = baseUrl;
	}

	static VirtuosoInitialization parse(XmlPullParser parser, String parsedBaseUrl)
			throws XmlPullParserException, IOException {
		String source = parser.getAttributeValue(null, "sourceURL");
		ElementTree element = parseElementTree(parser);
		return new VirtuosoInitialization(element.origXml, source, parsedBaseUrl);
	}

	public String sourceUrl() {
		return sourceUrl;
	}

	public String url() {
		return baseUrl == null ? sourceUrl : UriUtil.resolve(baseUrl, sourceUrl);
	}
}
