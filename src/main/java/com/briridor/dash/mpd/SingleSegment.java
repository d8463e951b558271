package com.briridor.dash.mpd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This class represents the parsed data from a SegmentBase element
 */
class SingleSegment extends VirtuosoSegment {

	/**
	 * This property holds the url of the single monolithic segment of
	 * media content, taken from the base url in effect for the segment.
	 */
	public String mediaUrl;
	/**
	 * An indexRangeLength of -1 means no length was given.
	 */
	public final long indexRangeStart;
	public final long indexRangeLength;
	
	SingleSegment(String origXml, String queryParams,
			List<ElementTree> allSegChildren, long newTimescale,
			long newPresentationTimeOffset,
			VirtuosoInitialization initialization,
			String baseUrl,
			long indexStart,
			long indexLength) {
		super("SegmentBase", origXml, origXml, queryParams, allSegChildren, newTimescale, newPresentationTimeOffset, initialization);
		mediaUrl = baseUrl;
		indexRangeStart = indexStart;
		indexRangeLength = indexLength;
	}
	
	/**
	 * Parses a <code>SegmentBase</code> element, inheriting values from the
	 * parent segment where they are not defined.
	 * @param parser The streaming XmlPullParser representing the media stream.
	 * @param parsedBaseUrl the base url in effect for this element, used as the
	 * media url of the segment.
	 * @param parentParsedSingleSegment the parent segment base definition, if any,
	 * that serves as the default for values not defined in this element.
	 * @return A {@link SingleSegment} object (as a {@link VirtuosoSegment} object).
	 */
	static VirtuosoSegment parse (XmlPullParser parser,
			String parsedBaseUrl,
			SingleSegment parentParsedSingleSegment) throws XmlPullParserException, IOException {

		final String orig = Element.parseAttributes(parser);
		final long timescale;
		final long PTO;
		// The index range inherits from the parent, otherwise it defaults to start 0 and length
		// -1.
		long indexStart = parentParsedSingleSegment != null ? parentParsedSingleSegment.indexRangeStart : 0;
		long indexLength = parentParsedSingleSegment != null ? parentParsedSingleSegment.indexRangeLength : -1;
		final List<ElementTree> children;
		String query = null;
		VirtuosoInitialization init = null;
		
		// parse out attributes
		timescale = ParserUtil.parseLong(parser, "timescale", parentParsedSingleSegment != null ? parentParsedSingleSegment.timescale : 1); 
		PTO = ParserUtil.parseLong(parser, "presentationTimeOffset", parentParsedSingleSegment != null ? parentParsedSingleSegment.presentationTimeOffset : 0); 
		String indexRange = parser.getAttributeValue(null, "indexRange");
		if (indexRange != null) {
			// "a-b" is inclusive, so "0-863" gives start 0 and length 864. A value with no dash
			// sets only the start. Non-numeric parts throw NumberFormatException.
			String[] range = indexRange.split("-");
			indexStart = Long.parseLong(range[0].trim());
			if (range.length == 2) {
				indexLength = Long.parseLong(range[1].trim()) - indexStart + 1;
			}
		} 		
		// parse through children
		children = new ArrayList<ElementTree>();
		// A child Initialization element replaces the inherited one.
		if (parentParsedSingleSegment != null) {
			// inherit until otherwise defined.
			init = parentParsedSingleSegment.initializationInfo;
		}
		do {
			parser.next();
			if (ParserUtil.isStartTag(parser, "Initialization")) {
				init = VirtuosoInitialization.parse(parser, parsedBaseUrl);
			} else if (ParserUtil.isTextTag(parser)) {
				query = parser.getText();
			} else if (ParserUtil.isStartTag(parser)) {
				children.add(parseElementTree(parser));
			}
		} while (!ParserUtil.isEndTag(parser, "SegmentBase"));

		// The media url is the base url in effect when the SegmentBase element was reached.
		return new SingleSegment(orig, query, children, timescale,
					PTO, init, parsedBaseUrl, indexStart, indexLength);
	}
	
	/**
	 * Signature to trigger override behaviors for sub-classes.  In
	 * this case, we need to keep our local mediaUrl in sync with
	 * the parent object's value.
	 */
	@Override
	public void updateBaseUrl(String updatedBaseUrl) {
		super.updateBaseUrl(updatedBaseUrl);
		// A null mediaUrl stays null.
		if (mediaUrl != null) {
			mediaUrl = buildBaseUrl(mediaUrl, updatedBaseUrl);
		}
	}
	
	@Override
	public boolean isSingle() {
		return true;
	}
	
	@Override
	public int getStartSequenceNumber() {
		// A single segment always uses sequence 0 and a count of 1, whatever duration is given.
		return 0;
	}
	
	@Override
	public int getLastSequenceNumber(long perDuration) {
		return 0;
	}

	@Override
	public String baseUrl() {
		return mediaUrl;
	}

	@Override
	public int getNumSegments(long perDuration) {
		return 1;
	}
	
	@Override
	public String getSegmentUrl(int sequenceIndex) {
		// sequenceIndex is ignored, since there is only one url.
		return mediaUrl;
	}
	
	@Override
	public List<String> segmentUrls(long perDuration) {
		// Returns a one-element fixed-size list, which holds null when mediaUrl is null.
		return Arrays.asList(mediaUrl);
    }
}
