/*
 * Reads a SegmentList element from the pull parser into a MultiSegmentBase that keeps an ordered
 * list of SegmentURL entries, taking any attribute, Initialization, timeline or URL list this
 * element leaves undefined from the parent list. Accessors turn a sequence number into a list
 * index by subtracting startNumber, and the segment count comes from the list size, so the
 * duration argument has no effect here. XML output appends each SegmentURL after the base class
 * content.
 */
package com.briridor.dash.mpd;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A <code>VirtuosoSegment</code> variation representing a <code>SegmentList</code> 
 * element within an MPD.
 */
class SegmentList extends MultiSegmentBase {
	
	/**
	 * May be null when neither this element nor the parent defines SegmentURL entries;
	 * getNumSegments then reports zero segments.
	 */
	final List<SegmentUrl> segmentUrlList;
	
	SegmentList(String origXml, 
					   String queryParams, 
					   List<ElementTree> allSegChildren,
					   long newTimescale,
					   long newPTO,
					   VirtuosoInitialization initialization,
					   int startNumber,
					   long duration,
					   List<TimelineSegment> timelineSegments,
					   List<SegmentUrl> parsedUrls,
					   String baseUrl) {
		// The original attribute XML serves as both the original and the updated XML, and
		// queryParams carries the element's text content.
		super("SegmentList", origXml, origXml, queryParams, allSegChildren, newTimescale, newPTO, initialization, startNumber, duration, timelineSegments, baseUrl);
		segmentUrlList = parsedUrls;
	}
	
	static VirtuosoSegment parse(XmlPullParser parser,
								String parsedBaseUrl,
								SegmentList parentParsedSegmentList) throws XmlPullParserException, IOException {
		final String orig = Element.parseAttributes(parser);
		final long timescale;
		final long PTO;
		final int startSeqNumber;
		final long duration;
		
		final List<ElementTree> children;
		String query = null;
		VirtuosoInitialization init = null;
		List<TimelineSegment> timelineSegments = null;
		List<SegmentUrl> parsedUrls = null;
		
		// parse out attributes
		timescale = ParserUtil.parseLong(parser, "timescale", parentParsedSegmentList != null ? parentParsedSegmentList.timescale : 1); 
		// Each attribute falls back to the parent's value, or without a parent to 1 for timescale,
		// 0 for presentationTimeOffset, -1 for duration and 1 for startNumber.
		PTO = ParserUtil.parseLong(parser, "presentationTimeOffset", parentParsedSegmentList != null ? parentParsedSegmentList.presentationTimeOffset : 0); 
		duration = ParserUtil.parseLong(parser, "duration",  parentParsedSegmentList != null ? parentParsedSegmentList.duration : -1); 
		startSeqNumber = ParserUtil.parseInt(parser, "startNumber", parentParsedSegmentList != null ? parentParsedSegmentList.startNumber : 1); 
		
		// parse through children
		children = new ArrayList<ElementTree>();
		// Presetting the parent's initialization lets an Initialization child in this element
		// replace it.
		if (parentParsedSegmentList != null) {
			init = parentParsedSegmentList.initializationInfo;
		}
		// Advances one parser event at a time until the SegmentList end tag. SegmentURL entries
		// keep document order, a later SegmentTimeline replaces an earlier one, and the last text
		// event becomes the query.
		do {
			parser.next();
			if (ParserUtil.isStartTag(parser, "Initialization")) {
				init = VirtuosoInitialization.parse(parser, parsedBaseUrl);
			} else if (ParserUtil.isStartTag(parser, "SegmentURL")) {
				if (parsedUrls == null) {
					parsedUrls = new ArrayList<SegmentUrl>();
				}
				parsedUrls.add(SegmentUrl.parse(parser, parsedBaseUrl));
			} else if (ParserUtil.isStartTag(parser, "SegmentTimeline")) {
				timelineSegments = MultiSegmentBase.parseSegmentTimeline(parser, children);
			} else if (ParserUtil.isTextTag(parser)) {
				query = parser.getText();
			} else if (ParserUtil.isStartTag(parser)) {
				children.add(parseElementTree(parser));
			}
		} while (!ParserUtil.isEndTag(parser, "SegmentList"));

		// The parent's URL list and timeline are assigned by reference, so an inheriting child
		// shares the same list objects.
		if (parentParsedSegmentList != null) {
			// fall back to values inherited from the parent segment list.
			if (init == null) {
				init = parentParsedSegmentList.initializationInfo;
			}
			if (timelineSegments == null) {
				timelineSegments = parentParsedSegmentList.segmentTimeline;
			}
			if (parsedUrls == null) {
				parsedUrls = parentParsedSegmentList.segmentUrlList;
			}
		}
		
		SegmentList retVal = 
				new SegmentList(orig, query, children, timescale,
						PTO, init, 
						startSeqNumber, duration, 
						timelineSegments,
						parsedUrls,
						parsedBaseUrl);

		return retVal;
	}	
	
	@Override
	public int getLastSequenceNumber(long perDuration) {
		// With 3 URLs and startNumber 5 the last sequence is 3 + 5 - 1 = 7; with no URLs it is 4,
		// one below the start.
		return getNumSegments(perDuration) + startNumber - 1;
	}
	
	@Override
	public SegmentUrl getSegmentUrlElement(int i) {
		SegmentUrl retVal = null;
		// An index outside 0 to size - 1, or a null list, yields null rather than an exception.
		if (segmentUrlList != null && segmentUrlList.size() > i && i >= 0) {
			retVal = segmentUrlList.get(i);
		}
		return retVal;
	}
	
	@Override
	public SegmentUrl getSegmentUrlElementBySequence(int sequenceIndex) {
		// The sequence number is shifted by startNumber, so with startNumber 5, sequence 5 maps to
		// index 0.
		return segmentUrlList.get(sequenceIndex - startNumber);
	}
	
	@Override
	public String getSegmentUrl(int sequenceIndex) {
		return segmentUrlList.get(sequenceIndex - startNumber).url();
	}

	@Override
	public int getNumSegments(long perDuration) {
		return segmentUrlList != null ? segmentUrlList.size() : 0;
	}

	@Override
	public int getStartSequenceNumber() {
		return startNumber;
	}
	
	@Override
	protected String internalsToXmlString(int tabCount) {
		StringBuffer theXML = new StringBuffer();
		// initialization element
		String urlValue = super.internalsToXmlString(tabCount);
		// The base class output holds the initialization element, and an empty string adds
		// nothing.
		if (TextUtils.isEmpty(urlValue) == false) {
			theXML.append(urlValue);
		}
		// and the URL List
		if (segmentUrlList != null) {
			for (SegmentUrl url : segmentUrlList) {
				theXML.append(url.toXmlString(tabCount));
			}
		}
		
		return theXML.toString();
	}		
	
	@Override
	public boolean isList() {
		return true;
	}
	
	/**
	 * Method to return the urls of all segments from the start
	 * sequence number to the last sequence number.
	 */
	@Override
	public List<String> segmentUrls(long availableSegmentLengthMs) {
		List<String> allUrls = new ArrayList<String>();
		
		int endSequence = getLastSequenceNumber(availableSegmentLengthMs);
		int beginSequence = getStartSequenceNumber();
		// The range runs from startNumber to the last sequence inclusive. With no URLs the end is
		// below the start, so the result is empty.
		for (int i = beginSequence; i<=endSequence ; ++i ) {
			allUrls.add(getSegmentUrl(i));
		}
		return allUrls;
	}
}
