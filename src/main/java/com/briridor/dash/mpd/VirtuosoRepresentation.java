package com.briridor.dash.mpd;

import android.util.Log;

import com.briridor.common.utility.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 *  This object represents the Representation element in the MPD, associated with the specific
 *  media stream components.
 */
public class VirtuosoRepresentation extends ElementTree{
	public static final String MPD_TAG = "Representation";
	/**
	 * Set only by setParentSegment; when true, internalsToXmlString leaves the segment xml out of
	 * this Representation's output.
	 */
	private boolean suppressSegmentXml = false;
	
	// exposed well known Representation fields.
	/**
	 * This property contains a pre-parsed value of a <code>SegmentBase</code>,
	 * <code>SegmentTemplate</code> or <code>SegmentList</code> element,
	 * encapsulated in a <code>VirtuosoSegment</code> object.
	 */
	public final VirtuosoSegment vsegment;
	
	/**
	 * This property contains the base url for this media stream.
	 * If the <code>BaseURL</code> element was present in this <code>Representation</code>,
	 * its value has been applied to this url, otherwise the parent base url is used.
	 * Segment information needs to get applied later to finalize a complete url for
	 * segment download.
	 */
	public String baseUrl;
	
	/**
	 * This property contains the mime type associated with this media stream.
	 */
	public final String mimeType;
	
	/**
	 * This property corresponds to the <code>codecs</code> attribute value.
	 */
	public final String codec;
	
	/**
	 * This property corresponds to the <code>id</code> attribute value.
	 */
	public final String identifier;
	
	
	/**
	 * This property corresponds to the <code>width</code> attribute value.
	 */
	public final int width;

	/**
	 * This property corresponds to the <code>height</code> attribute value.
	 */
	public final int height;
	
	
	/**
	 * This property corresponds to the <code>sar</code> attribute value.
	 */
	public final String sar;
	
	/**
	 * This property corresponds to the <code>frameRate</code> attribute value.
	 */
	public final String frameRate;
	
	/**
	 * This property corresponds to the <code>lang</code> attribute value.
	 */
	public final String language;
	
	/**
	 * This property corresponds to the <code>bandwidth</code> attribute value.
	 */
	public final int bandwidth;
	
	/**
	 * Creates a Representation element with its parsed attribute values and segment.
     * @param orig the original xml attribute string for this element.
     * @param newQuery the text content of this element, if any.
     * @param newChildren any child xml elements, if applicable.
	 */
	VirtuosoRepresentation(String orig, String newQuery,
			String newParsedBaseUrl,
			String newParsedMimeType,
			String newParsedLanguage,
			int newParsedBandwidth,
			int newParsedWidth,
			int newParsedHeight,
			List<ElementTree> newChildren,
			VirtuosoSegment parsedSegment,
			String newIdentifier,
			String newCodec,
			String newFrameRate,
			String newSar) {
		// The attribute string is passed as both the original and the updated xml of the element.
		super(MPD_TAG, orig, orig, newQuery, newChildren);
		baseUrl = newParsedBaseUrl;
		mimeType = newParsedMimeType;
		language = newParsedLanguage;
		bandwidth = newParsedBandwidth;
		width = newParsedWidth;
		height = newParsedHeight;
		vsegment = parsedSegment;	
		identifier = newIdentifier;
		codec = newCodec;
		frameRate = newFrameRate;
		sar = newSar;
	}
	
	/**
	 * Parses a Representation element. A segment defined in the Representation
	 * is parsed with the parent segment as its default; otherwise the parent
	 * segment is used, or a copy of it with this Representation's base url, or a
	 * single segment holding only the base url is created when there is no parent segment.
	 * @param parser our maintained parser object, pointed to the Representation we want
	 * to parse when calling this method.
	 * @param parentParsedBaseUrl the base url inherited from the parent elements.
	 * @param parentMimeType any mimetype that exists from the parent
	 * <code>AdaptationSet</code> object. Can be null if none exists.
	 * @param parentLanguage any language attribute that exists from the parent
	 * <code>AdaptationSet</code> object. Can be null if none exists.
	 * @param parentCodec the parent codec for this <code>Representation</code>,
	 * overridden by the <code>codecs</code> attribute value if defined.
	 * @param parentParsedSegment the parent segment definition for this
	 * <code>Representation</code> object, if applicable (value can be null).
	 * @return the appropriately configured <code>VirtuosoRepresentation</code> object.
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	public static VirtuosoRepresentation parse(XmlPullParser parser,
			String parentParsedBaseUrl,
			String parentMimeType,
			String parentLanguage,
			String parentCodec,
			VirtuosoSegment parentParsedSegment) 
			throws XmlPullParserException, IOException {
		final String orig = Element.parseAttributes(parser);
		int newBandwidth;
		String newMimeType = null;
		String newLanguage = null;
		String newIdentifier = null;
		String newCodec = null;
		int newWidth;
		int newHeight;
		String newFrameRate = null;
		String newSar = null;
		
		final List<ElementTree> newChildren;
		newChildren = new ArrayList<ElementTree>();
		String newQuery = null;
		String newParsedBaseUrl = parentParsedBaseUrl;
		boolean parsedBaseUrl = false;
		VirtuosoSegment newParsedSegment = null;

		/*
		 * Set <code>Representation</code> specific values, inheriting
		 * defaults from the parent where given.
		 */
		newBandwidth = ParserUtil.parseInt(parser, "bandwidth");
		// mimeType, lang and codecs fall back to the parent AdaptationSet values when absent,
		// while frameRate and sar default to null.
		newMimeType = ParserUtil.parseString(parser, "mimeType", parentMimeType);
		newLanguage = ParserUtil.parseString(parser, "lang", parentLanguage);
		// The id is read without any default, so it is null when the attribute is absent.
		newIdentifier = parser.getAttributeValue(null, "id");
		newCodec = ParserUtil.parseString(parser, "codecs", parentCodec);
		newWidth = ParserUtil.parseInt(parser, "width");
		newHeight = ParserUtil.parseInt(parser, "height");
		newFrameRate = ParserUtil.parseString(parser, "frameRate", null);
		newSar = ParserUtil.parseString(parser, "sar", null);
				
	    // next() runs before the first check, so the Representation start tag itself is skipped;
	    // the loop ends at the first Representation end tag.
	    do {
			parser.next();
			if (ParserUtil.isStartTag(parser, "BaseURL")) {
				// Only the first BaseURL is applied to the base url.
				if (!parsedBaseUrl) {
					// Segment elements are parsed with the base url in effect when they are
					// reached. A BaseURL that appears after a segment element changes this
					// Representation's baseUrl but not that segment's urls.
					newParsedBaseUrl = ElementTree.parseBaseUrl(parser, newParsedBaseUrl, newChildren);
					parsedBaseUrl = true;
				}
			} else if (ParserUtil.isStartTag(parser, "SegmentBase")) {
				// The parent segment must be null or of the same kind as the child element, or the
				// cast throws ClassCastException.
				newParsedSegment = SingleSegment.parse(parser, newParsedBaseUrl, (SingleSegment)parentParsedSegment);
			} else if (ParserUtil.isStartTag(parser, "SegmentList")) {
				newParsedSegment = SegmentList.parse(parser, newParsedBaseUrl, (SegmentList)parentParsedSegment);
			} else if (ParserUtil.isStartTag(parser, "SegmentTemplate")) {
				newParsedSegment = SegmentTemplate.parse(parser, newParsedBaseUrl, (SegmentTemplate)parentParsedSegment);
			} else if (ParserUtil.isTextTag(parser)) {
				// Each text event overwrites the previous one, so only the last text is kept.
				newQuery = parser.getText();
			} else if (ParserUtil.isStartTag(parser)) {
				newChildren.add(parseElementTree(parser));
			}
	    } while(!ParserUtil.isEndTag(parser, MPD_TAG));
		
	    
	    // Without its own segment element, the parent segment is used; where this Representation
	    // needs another base url, a copy of the parent with that url is used, so the parent and
	    // its other holders keep theirs.
	    if (newParsedSegment == null) {
	    	if (parentParsedSegment != null) {
	    		// A SingleSegment or SegmentList parent is only copied when this Representation
	    		// had its own BaseURL.
	    		if (parentParsedSegment instanceof SingleSegment) {
    				if (parsedBaseUrl) {
    					if (Logger.shouldLog(Log.DEBUG)) {
		    				Logger.d("updating baseurl for segment");
    					}
	    				
    					SingleSegment sSegment = (SingleSegment)parentParsedSegment;
    					parentParsedSegment = new SingleSegment(sSegment.origXml, sSegment.queryParams, sSegment.children,
    							sSegment.timescale, sSegment.presentationTimeOffset, sSegment.initializationInfo,
    							newParsedBaseUrl, sSegment.indexRangeStart, sSegment.indexRangeLength);
    				}
	    		} else if (parentParsedSegment instanceof SegmentList) {
    				if (parsedBaseUrl) {
    					if (Logger.shouldLog(Log.DEBUG)) {
		    				Logger.d("updating baseurl for segment lists");
    					}

    					SegmentList sList = (SegmentList)parentParsedSegment;
	    				int sCount = sList.segmentUrlList.size();
	    				List<SegmentUrl> sUrls = new ArrayList<SegmentUrl>();
	    				
	    				for (int i = 0; i<sCount; ++i) {
	    					SegmentUrl sUrl = sList.segmentUrlList.get(i);
	    					sUrls.add(new SegmentUrl(sUrl.origXml, sUrl.media, newParsedBaseUrl));
	    				}
	    				
	    				parentParsedSegment = new SegmentList(sList.origXml, sList.queryParams, sList.children,
	    						sList.timescale, sList.presentationTimeOffset, sList.initializationInfo,
	    						sList.startNumber, sList.duration, sList.segmentTimeline, sUrls, newParsedBaseUrl);
    				}
	    		} else {
					if (Logger.shouldLog(Log.DEBUG)) {
	    				Logger.d("Segment is not a Single Segment or Segment List");
					}
	    			// Any parent that is neither a SingleSegment nor a SegmentList is cast to
	    			// SegmentTemplate. It is copied even without a BaseURL, so the copy then
	    			// receives the inherited parent url.
	    			SegmentTemplate template = (SegmentTemplate)parentParsedSegment;
	    			parentParsedSegment = new SegmentTemplate(template.origXml, template.updatedXml, template.queryParams,
	    					template.children, template.timescale, template.presentationTimeOffset,
	    					template.initializationInfo, template.startNumber, template.duration,
	    					template.segmentTimeline, template.mediaTemplate, template.initializationTemplate,
	    					newParsedBaseUrl);
	    		}
	    		newParsedSegment = parentParsedSegment;
	    	} else {
	    		// we need a default segment here, or none at all.  We'll default
	    		// to a single segment, with nothing but the base url filled out.
	    		newParsedSegment = new SingleSegment(null,
	    				null,
	    				null,
	    				1, // timescale
	    				0, // presentationTimeOffset
	    				null, // init
	    				newParsedBaseUrl, // mediaurl
	    				0, // index start
	    				-1);  // index length
	    	}
	    }
		    
	    VirtuosoRepresentation retVal = 
			new VirtuosoRepresentation(orig, newQuery, newParsedBaseUrl,
					 newMimeType, newLanguage, newBandwidth, newWidth, newHeight, newChildren, newParsedSegment, newIdentifier, newCodec, newFrameRate, newSar);
	    return retVal;
	}
	
	
	/**
	 * Suppresses the segment xml output of this Representation when the given
	 * parent segment equals the segment of this Representation.
	 * @param seg the parent segment definition.
	 */
	public void setParentSegment(VirtuosoSegment seg) {
		// Suppression needs both segments non-null and equal, and nothing in this class clears it
		// once set.
		if (seg != null && vsegment != null) {
			if (seg.equals(vsegment)) {
				suppressSegmentXml = true;
			}
		}
	}
	
	/**
	 * See the inherited method parameter definition for details. In
	 * this case, we need to keep our representation base url, and
	 * any child segment information all in sync here.
	 */
	@Override
	public void updateBaseUrl(String updatedBaseUrl) {
		// The inherited state is updated first, then this Representation's own base url and its
		// segment are kept in line with it.
		super.updateBaseUrl(updatedBaseUrl);
		
		// A null baseUrl stays null.
		if (baseUrl != null) {
			baseUrl = buildBaseUrl(baseUrl, updatedBaseUrl);
		}
		
		if (vsegment != null) {
			vsegment.updateBaseUrl(updatedBaseUrl);
		}
	}
	
	/**
	 * Overridden behavior to provide proper comparison of two of these objects.
	 */
	@Override
	public boolean equals(Object o) {
		boolean retval = false;
		
		// Only bandwidth, id, base url, mime type, language and codec are compared. A field that
		// is null on this object is not checked, so the result can change when the operands are
		// swapped.
		if (o instanceof VirtuosoRepresentation) {
			VirtuosoRepresentation vr = (VirtuosoRepresentation)o;
			// The do/while(false) block lets each mismatch break out with retval still false.
			do {
				if (bandwidth != vr.bandwidth) break;
				if (identifier != null && 
						identifier.equals(vr.identifier) == false) break;
				if (baseUrl != null && 
						baseUrl.equals(vr.baseUrl) == false) break;
				if (mimeType != null && 
						mimeType.equals(vr.mimeType) == false) break;
				if (language != null && 
						language.equals(vr.language) == false) break;
				if (codec != null && 
						codec.equals(vr.codec) == false) break;

				retval = true;
			} while (false);
		}
		return retval;
	}

	@Override
	protected String internalsToXmlString(int tabCount) {
		// Only the segment xml is written here.
		StringBuffer theXML = new StringBuffer();
		// pull the segment into the Representation xml unless it is suppressed.
		if (vsegment != null && suppressSegmentXml == false) {
			theXML.append(vsegment.toXmlString(tabCount));
		}
		return theXML.toString();
	}	
}
