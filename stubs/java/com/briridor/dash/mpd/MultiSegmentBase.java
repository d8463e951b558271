// Stand-in for the download SDK's base of the multi-segment MPD elements (outside code).
package com.briridor.dash.mpd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class MultiSegmentBase extends VirtuosoSegment {
	final int startNumber;
	final long duration;
	final List<TimelineSegment> segmentTimeline;
	String segmentBaseUrl;

	protected MultiSegmentBase(String tag, String origXml, String updatedXml, String queryParams,
			List<ElementTree> children, long timescale, long presentationTimeOffset,
			VirtuosoInitialization initialization, int startNumber, long duration,
			List<TimelineSegment> segmentTimeline, String baseUrl) {
		super(tag, origXml, updatedXml, queryParams, children, timescale, presentationTimeOffset, initialization);
		this.startNumber = startNumber;
		this.duration = duration;
		this.segmentTimeline = segmentTimeline;
		this.segmentBaseUrl = baseUrl;
	}

	/**
	 * Parses a SegmentTimeline, keeps it among {@code children} for the xml, and returns one entry per
	 * segment: an S element with r="n" stands for n + 1 segments; without t a segment follows the last.
	 */
	static List<TimelineSegment> parseSegmentTimeline(XmlPullParser parser, List<ElementTree> children)
			throws XmlPullParserException, IOException {
		List<TimelineSegment> segments = new ArrayList<TimelineSegment>();
		List<ElementTree> entries = new ArrayList<ElementTree>();
		String attributes = Element.parseAttributes(parser);
		long nextTime = 0;
		do {
			parser.next();
			if (ParserUtil.isStartTag(parser, "S")) {
				long time = ParserUtil.parseLong(parser, "t", nextTime);
				long d = ParserUtil.parseLong(parser, "d", 0);
				int repeat = ParserUtil.parseInt(parser, "r", 0);
				for (int i = 0; i <= repeat; i++) {
					segments.add(new TimelineSegment(time, d));
					time += d;
				}
				nextTime = time;
				entries.add(parseElementTree(parser));
			}
		} while (!ParserUtil.isEndTag(parser, "SegmentTimeline"));
		children.add(new ElementTree("SegmentTimeline", attributes, attributes, null, entries));
		return segments;
	}

	@Override
	public void updateBaseUrl(String updatedBaseUrl) {
		super.updateBaseUrl(updatedBaseUrl);
		if (segmentBaseUrl != null) {
			segmentBaseUrl = buildBaseUrl(segmentBaseUrl, updatedBaseUrl);
		}
	}
}
