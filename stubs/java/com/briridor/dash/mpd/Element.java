// Stand-in for the download SDK's MPD attribute reader (outside code): gives an element's attributes back as xml text.
package com.briridor.dash.mpd;

import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;

final class Element {
	private Element() {}

	static String parseAttributes(XmlPullParser parser) {
		return parseAttributes(parser, null);
	}

	/** The attributes named in {@code only}, or all of them when it is null, as {@code  name="value"} text. */
	static String parseAttributes(XmlPullParser parser, String[] only) {
		StringBuilder xml = new StringBuilder();
		for (int i = 0; i < parser.getAttributeCount(); i++) {
			String name = parser.getAttributeName(i);
			if (only == null || Arrays.asList(only).contains(name)) {
				xml.append(' ').append(name).append("=\"").append(escape(parser.getAttributeValue(i))).append('"');
			}
		}
		return xml.toString();
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
