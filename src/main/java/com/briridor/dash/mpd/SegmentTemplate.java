package com.briridor.dash.mpd;

import android.text.TextUtils;

import com.briridor.exoplayer.com.google.android.exoplayer2.util.UriUtil;
import com.briridor.exoplayer.com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * <p>
 * This particular variation of a <code>MultiSegmentBase</code> represents a
 * <code>SegmentTemplate</code> element and may utilize a SegmentTimeline.
 * Two URL templates may be provided, one for content initialization data
 * (<code>initialization</code>) and a second for specifying the segment urls
 * (<code>media</code>).
 * </p>
 * example:
 * <pre>
 * media="../playlist.smil/audio/$RepresentationID$/$Time$.ts"  <br>
 * media="../playlist.smil/audio/$RepresentationID$/$Number$.ts"
 * 
 * </pre>
 * <p>
 * Generating download URLs is handled by the <code>UrlTemplate</code> object. </p>
 */
class SegmentTemplate extends MultiSegmentBase {
	
	/**
	 * url template definition, as defined in the mpd.
	 */
	final UrlTemplate mediaTemplate;
	
	/**
	 * init template definition, as defined in the mpd.
	 */
	final UrlTemplate initializationTemplate;
	
	SegmentTemplate(String origXml, 
					   String updatedXml, 
					   String childText,
					   List<ElementTree> allSegChildren,
					   long newTimescale,
					   long newPTO,
					   VirtuosoInitialization initialization,
					   int startNumber,
					   long duration,
					   List<TimelineSegment> timelineSegments,
					   UrlTemplate segmentTemplate,
					   UrlTemplate initializationTemplate,
					   String baseUrl) {
		super("SegmentTemplate", origXml, updatedXml, childText, allSegChildren, newTimescale, newPTO, initialization, startNumber, duration, timelineSegments, baseUrl);
		this.mediaTemplate = segmentTemplate;
		this.initializationTemplate = initializationTemplate;
	}
	
	/**
	 * When the attribute is absent, a copy of the parent's template (or null) is used; otherwise
	 * a new template is compiled.
	 */
	static UrlTemplate parseTemplate(XmlPullParser parser, String tAtt, UrlTemplate parentTemplate) {
		String templateStr = parser.getAttributeValue(null, tAtt);
		UrlTemplate retVal = parentTemplate;
		if (templateStr != null) {
			retVal = UrlTemplate.compile(templateStr);
		} else if (parentTemplate != null) {
			retVal = UrlTemplate.compile(parentTemplate.rebuildTemplate());
		}
		return retVal;
	}
	
	/**
	 * The <code>UrlTemplate</code> information is not directly
	 * bound to the actual xml element value, hence we rebuild the
	 * initialization and media xml attribute values on the fly.
	 */
	@Override
	protected String attributesToXmlString() {
		// The template objects do not keep their attribute text, so both attributes are rebuilt
		// from the current state.
		StringBuffer retVal = new StringBuffer();
		
		// initializationUrl depends on the representation id and bandwidth last set on this
		// object, so this output can vary between calls.
		String initUrl = initializationUrl();
		if (TextUtils.isEmpty(initUrl) == false) {
			retVal.append(" initialization=\"").append(initUrl).append("\" ");
		}
		
		if (mediaTemplate != null) {
			String media = mediaTemplate.rebuildTemplate();
			if (TextUtils.isEmpty(media) == false) {
				// The media template is written resolved against segmentBaseUrl, not as it
				// appeared in the MPD.
				String fixedTemplate = UriUtil.resolve(segmentBaseUrl, media);
				retVal.append(" media=\"").append(fixedTemplate).append("\" ");
			}
		}
		
		return retVal.toString();
	}
	
	@Override
	public UrlTemplate getInitializationTemplate() {
		return initializationTemplate;
	}
	
	@Override
	public int getLastSequenceNumber(long perDuration) {
		// For example, startNumber 1 with 5 segments gives a last sequence number of 5.
		int num = getNumSegments(perDuration);
		return startNumber + num - 1;
	}

	@Override
	public UrlTemplate getMediaTemplate() {
		return mediaTemplate;
	}
	
	@Override
	public int getNumSegments(long perDuration) {
		int numSegs = 0;
		if (segmentTimeline != null) {
			// With a SegmentTimeline, there is one segment per timeline list entry and perDuration
			// is ignored.
			numSegs = segmentTimeline.size();
		} else {
			// The segment length is duration * 1,000,000 / timescale, using integer division. For
			// example, duration 96000 and timescale 48000 give 2,000,000; a perDuration of
			// 9,000,000 then gives ceil(4.5) = 5 segments. Without a timeline, this needs a
			// duration attribute.
			numSegs = (int) Util.ceilDivide(perDuration, (duration * 1000000L / timescale));
		}
		return numSegs;
	}
	
	@Override
	public int getStartSequenceNumber() {
		return startNumber;
	}

	/**
	 * A <code>SegmentTemplate</code> uses the <code>UrlTemplate</code> mechanism to build
	 * a specific segment download path. This path may be relative.
	 */
	@Override
	public String getSegmentUrl(int sequenceIndex) {
		long time = 0;
		if (segmentTimeline != null) {
			// The timeline entry is found at sequenceIndex - startNumber, and its startTime is
			// used for $Time$.
			time = segmentTimeline.get(sequenceIndex - startNumber).startTime;
		} else {
			// Time is in timescale units without presentationTimeOffset; for example, startNumber
			// 1, duration 96000 and sequence 3 give 192000.
			time = (sequenceIndex - startNumber) * duration;
		}
		// The result may be relative; segmentUrls resolves it against segmentBaseUrl.
		String resolved = mediaTemplate.buildUri(representationId, sequenceIndex, bandwidth, time);
		
		return resolved;
	}
	
	
	/**
	 * Builds the initialization url from the initialization template, resolved
	 * against the base url, falling back to the <code>Initialization</code> element.
	 */
	@Override
	public String initializationUrl() {
		String retval = null;
		if (initializationTemplate != null) {
			// The initialization template is built with number 0 and time 0.
			String resolved = initializationTemplate.buildUri(representationId, 0, bandwidth, 0);
			retval = UriUtil.resolve(segmentBaseUrl, resolved);
		} else {
			retval = super.initializationUrl();
		}
		return retval;
	}
	
	/**
	 * Method to return the urls of all segments from the start sequence
	 * number to the last sequence number, resolved against the base url.
	 */
	@Override
	public List<String> segmentUrls(long availableSegmentLengthMs) {
		List<String> allUrls = new ArrayList<String>();
		
		int endSequence = getLastSequenceNumber(availableSegmentLengthMs);
		int beginSequence = getStartSequenceNumber();
		for (int i = beginSequence; i<=endSequence ; ++i ) {
			String templateUrl = getSegmentUrl(i);
			// getSegmentUrl returns the template output unresolved, so each url is resolved here
			// against segmentBaseUrl.
			allUrls.add(UriUtil.resolve(segmentBaseUrl, templateUrl));
		}
		return allUrls;
	}	
	
	@Override
	public void updateBaseUrl(String updatedBaseUrl) {
		// Both templates keep their own base uri, so they are updated together with the inherited
		// state.
		super.updateBaseUrl(updatedBaseUrl);
		if (initializationTemplate != null) {
			initializationTemplate.updateBaseUri(updatedBaseUrl);
		}
		if (mediaTemplate != null) {
			mediaTemplate.updateBaseUri(updatedBaseUrl);
		}
	}
	
	/**
	 * Parses a <code>SegmentTemplate</code> element, inheriting values from the
	 * parent template where they are not defined.
	 * @param parser The streaming XmlPullParser representing the media stream.
	 * @param parsedBaseUrl the base url in effect for this element.
	 * @param parentParsedSegmentTemplate the parent template definition, if any, that
	 * serves as the default for values not defined in this element.
	 * @return A <code>SegmentTemplate</code> object (as a <code>VirtuosoSegment</code> object).
	 */
	static VirtuosoSegment parse (XmlPullParser parser,
			String parsedBaseUrl,
			SegmentTemplate parentParsedSegmentTemplate) throws XmlPullParserException, IOException {
		
		final String orig = Element.parseAttributes(parser);
		// The media and initialization attributes are captured separately and passed as the
		// updated xml.
		final String origUrl = Element.parseAttributes(parser, new String[]{"media", "initialization"});	  	

		final long timescale;
		final long PTO;
		final int startSeqNumber;
		final long duration;
		
	    final UrlTemplate mediaTemplate;
	    final UrlTemplate initTemplate;

		final List<ElementTree> children;
		String query = null;
		VirtuosoInitialization init = null;
		List<TimelineSegment> timelineSegments = null;
		
		// parse out attributes
		children = new ArrayList<ElementTree>();
		timescale = ParserUtil.parseLong(parser, "timescale", parentParsedSegmentTemplate != null ? parentParsedSegmentTemplate.timescale : 1); 
		PTO = ParserUtil.parseLong(parser, "presentationTimeOffset", parentParsedSegmentTemplate != null ? parentParsedSegmentTemplate.presentationTimeOffset : 0); 
		duration = ParserUtil.parseLong(parser, "duration",  parentParsedSegmentTemplate != null ? parentParsedSegmentTemplate.duration : -1); 
		startSeqNumber = ParserUtil.parseInt(parser, "startNumber", parentParsedSegmentTemplate != null ? parentParsedSegmentTemplate.startNumber : 1); 
		// Absent media or initialization attributes inherit the parent's compiled templates.
		mediaTemplate = parseTemplate(parser, "media", parentParsedSegmentTemplate != null ? parentParsedSegmentTemplate.mediaTemplate : null);
		initTemplate = parseTemplate(parser, "initialization", parentParsedSegmentTemplate != null ? parentParsedSegmentTemplate.initializationTemplate : null); 
		
		// parse through children
		if (parentParsedSegmentTemplate != null) {
			init = parentParsedSegmentTemplate.initializationInfo;
		}
		do {
			parser.next();
			if (ParserUtil.isStartTag(parser, "Initialization")) {
				init = VirtuosoInitialization.parse(parser, parsedBaseUrl);
			} else if (ParserUtil.isStartTag(parser, "SegmentTimeline")) {
				timelineSegments = MultiSegmentBase.parseSegmentTimeline(parser, children);
			} else if (ParserUtil.isTextTag(parser)) {
				query = parser.getText();
			} else if (ParserUtil.isStartTag(parser)) {
				children.add(parseElementTree(parser));
			}
		} while (!ParserUtil.isEndTag(parser, "SegmentTemplate"));

		// The Initialization and timeline fall back to the parent's objects, which are shared and
		// not copied.
		if (parentParsedSegmentTemplate != null) {
			if (init == null) {
				init = parentParsedSegmentTemplate.initializationInfo;
			}
			if (timelineSegments == null) {
				timelineSegments = parentParsedSegmentTemplate.segmentTimeline;
			}
		}

		// strip a leading "../" from the media and initialization
		// attributes of the original xml.
		String patchedOrig = orig;
		// Only the stored xml text is changed; the compiled templates keep the path. Each replace
		// removes one "../" level, so "../../a" becomes "../a".
		if (orig.contains("media=\"../")) {
			patchedOrig = orig.replace("media=\"../", "media=\"");
		}
		if (patchedOrig.contains("initialization=\"../")) {
			patchedOrig = patchedOrig.replace("initialization=\"../", "initialization=\"");
		}

		SegmentTemplate theTemplate = new SegmentTemplate( 
				patchedOrig, origUrl, query, children, timescale,
				PTO, init, 
				startSeqNumber, duration, 
				timelineSegments, mediaTemplate, initTemplate,
				parsedBaseUrl);
		
		return theTemplate;
	}
	
	@Override
	public boolean isTemplate() {
		return true;
	}

	
}
