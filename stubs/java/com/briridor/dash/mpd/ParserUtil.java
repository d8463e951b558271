// Stand-in for the download SDK's MPD pull-parser helpers (outside code).
package com.briridor.dash.mpd;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

final class ParserUtil {
	private ParserUtil() {}

	static long parseLong(XmlPullParser parser, String name, long defaultValue) {
		String value = parser.getAttributeValue(null, name);
		return value == null ? defaultValue : Long.parseLong(value.trim());
	}

	static int parseInt(XmlPullParser parser, String name, int defaultValue) {
		String value = parser.getAttributeValue(null, name);
		return value == null ? defaultValue : Integer.parseInt(value.trim());
	}

	static int parseInt(XmlPullParser parser, String name) {
		return parseInt(parser, name, -1);
	}

	static String parseString(XmlPullParser parser, String name, String defaultValue) {
		String value = parser.getAttributeValue(null, name);
		return value == null ? defaultValue : value;
	}

	static boolean isStartTag(XmlPullParser parser, String name) throws XmlPullParserException {
		return isStartTag(parser) && name.equals(parser.getName());
	}

	static boolean isStartTag(XmlPullParser parser) throws XmlPullParserException {
		return parser.getEventType() == XmlPullParser.START_TAG;
	}

	static boolean isEndTag(XmlPullParser parser, String name) throws XmlPullParserException {
		return parser.getEventType() == XmlPullParser.END_TAG && name.equals(parser.getName());
	}

	static boolean isTextTag(XmlPullParser parser) throws XmlPullParserException {
		return parser.getEventType() == XmlPullParser.TEXT && !parser.isWhitespace();
	}
}
