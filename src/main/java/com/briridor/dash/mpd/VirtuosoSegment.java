package com.briridor.dash.mpd;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * The <code>VirtuosoSegment</code> class is a representation of any
 * variation segment or segmentlist element, and manages the calculation
 * of the download urls for each segment of media data to be acquired.
 */
public abstract class VirtuosoSegment extends ElementTree {
	/**
	 * This {@link VirtuosoInitialization} object contains
	 * any configured initialization URL information for the
	 * segment instance.
	 */
	final VirtuosoInitialization initializationInfo;
	
	/**
	 * The associated <code>Representation</code> value needed
	 * to complete the building of a segment download url.
	 */
	String representationId;
	
	/**
	 * The associated <code>Representation</code> value needed
	 * to complete the building of a segment download url.
	 */
	int bandwidth;
	
	/**
	 * This value is derived from the specified <code>timescale</code> value.
	 */
	final long timescale;
	
	/**
	 * This value is derived from the specified <code>presentationTimeOffset</code> value.
	 */
	final long presentationTimeOffset;
	
	/**
	 * Default constructor, defining each of our to-be-populated properties
	 * (see class definition).
	 */
	protected VirtuosoSegment(String tag, 
			  String origXml,
			  String updatedXml, 
			  String queryParams,
			  List<ElementTree> allSegChildren, 
			  long newTimescale,
			  long newPresentationTimeOffset,
			  VirtuosoInitialization parsedInitialization) {
		// Representation id and bandwidth are not set here; they are filled in later through
		// withRepresentationId and withBandwidth.
		super(tag, origXml, updatedXml, queryParams, allSegChildren);
		timescale = newTimescale;
		presentationTimeOffset = newPresentationTimeOffset;
		initializationInfo = parsedInitialization;
		// NOTE: we do not preset any other properties, and allow
		// the final property assembly to be completed with Representation level
		// specific values.
	}

	/**
	 * Public helper method geared to build the URL for download
	 * of the targeted segment. The representation id and bandwidth
	 * are stored on this segment.
	 * @param representation - representation ID string, without formatting.
	 * @param bw - the bandwidth value. 
	 * @param sequenceIndex - the segment download sequencing Id. 
	 * @return - the URL value for the specified segment.
	 */
	public String getSegmentUrl(String representation, int bw, int sequenceIndex) {
		String retVal = null;
		// Both setters modify this instance and return it. The stored id and bandwidth therefore
		// remain for later getSegmentUrl(int) and initializationUrl calls.
		VirtuosoSegment instrumentedSegment = withRepresentationId(representation).withBandwidth(bw);
		
		retVal = instrumentedSegment.getSegmentUrl(sequenceIndex);
		
		return retVal;
	}
	
	public VirtuosoInitialization initialization() {
		return initializationInfo;
	}
	
	public VirtuosoSegment withRepresentationId(String repId) {
		representationId = repId;
		return this;
	}
	public VirtuosoSegment withBandwidth(int bw) {
		this.bandwidth = bw;
		return this;
	}

	/**
	 * Base implementation of the <code>isSingle</code> method.
	 * 
	 * @return true if this is a <code>SingleSegment</code> object, otherwise false.
	 */
	public boolean isSingle() {
		return false;
	}
	
	/**
	 * Base implementation of the <code>isList</code> method.
	 * 
	 * @return true if this is a <code>SegmentList</code> object, otherwise false.
	 */
	public boolean isList() {
		return false;
	}
	
	/**
	 * Base implementation of the <code>isTemplate</code> method.
	 * 
	 * @return true if this is a <code>SegmentTemplate</code> object, otherwise false.
	 */
	public boolean isTemplate() {
		return false;
	}
	
	/**
	 * Convenience method for retrieving the full url of the initialization
	 * data. If there is none, we will return a null value.
	 * @return the assembled initialization download string for this segment element.
	 */
	public String initializationUrl() {
		// Returns null when there is no Initialization or its source url is null or empty;
		// otherwise it returns initializationInfo.url().
		return (initializationInfo == null || TextUtils.isEmpty(initializationInfo.sourceUrl())) ? null : initializationInfo.url();
	}
	
	/**
	 * Overridden method for dealing with initialization URL definition
	 */
	@Override
	protected String internalsToXmlString(int tabCount) {
		StringBuffer theXML = new StringBuffer();
		// initialization element
		if (initializationInfo != null) {
			theXML.append(initializationInfo.toXmlString(tabCount));
		}
		return theXML.toString();
	}
	
	/**
	 * These defaults (null, 0, empty list) apply unless a subclass overrides them.
	 */
	public String getSegmentUrl(int sequenceNumber) { return null; }
	public SegmentUrl getSegmentUrlElement(int i) {return null; }
	public SegmentUrl getSegmentUrlElementBySequence(int sequenceIndex) { return null;}

	public String baseUrl() {return null;}
	/**
	 * Passes -1 as the duration, which each subclass interprets in its own way.
	 */
	public List<String> segmentUrls() { return segmentUrls(-1); }
	public List<String> segmentUrls(long perDuration) { return Collections.emptyList();}
	
	public int getStartSequenceNumber() {return 0;}
	public int getLastSequenceNumber(long perDuration) {return 0;}

	public int getNumSegments(long perDuration) { return 0; }

	public UrlTemplate getInitializationTemplate() { return null; }
	public UrlTemplate getMediaTemplate() { return null; }
}
