package com.briridor.virtuososdk.manifestparsing;

import android.content.Context;
import android.text.TextUtils;

import com.google.common.escape.Escaper;
import com.google.common.xml.XmlEscapers;
import com.briridor.common.internal.interfaces.IEngVirtuosoFileSegment;
import com.briridor.dash.mpd.VirtuosoMediaPresentationDescription;
import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.client.builders.MPDAssetBuilder;
import com.briridor.virtuososdk.exceptions.AssetCreationFailedException;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.ISegmentQueryResult;

import java.util.Map;

/**
 * Task designed to populate the downloadable components of the MPD into the asset
 * provided.
 * Optionally the asset will also be set up for fastplay.
 */
public class MPDPopulateTask extends AssetPopulateTask {

	private final VirtuosoMediaPresentationDescription manifest;
	private final VirtuosoMediaPresentationDescription fastPlayManifest;
	private boolean observerRegistered;
	private final MPDAssetBuilder.MPDAssetParams assetParams;
	
	public MPDPopulateTask(MPDAssetBuilder.MPDAssetParams params, IEngVSegmentedFile asset, VirtuosoMediaPresentationDescription manifest, VirtuosoMediaPresentationDescription fastPlayManifest) {
		super(asset, params, params.metadata, manifest.selectedVideoBitrate, manifest.selectedAudioBitrate, true, fastPlayManifest != null ? true : false);
		this.manifest = manifest;
		this.fastPlayManifest = fastPlayManifest;
		assetParams = params;

	}
	

    /**
     * write segment tag
     */
    private StringBuilder writeSegmentTag( Context context, StringBuilder manifestXml, IEngVSegmentedFile completedFile, 
    		IEngVirtuosoFileSegment parent, IEngVirtuosoFileSegment segment, String localhostPath, 
    		Map<String, ISegment> segmentPathMap ) {
		String tag = segment.getRawTag();
		String localRoot = completedFile.getLocalBaseDir();
		
		ISegmentQueryResult result = null;
		if ( "SegmentBase".equals(tag) || "SegmentTemplate".equals(tag) ) { // create the BaseURL prefix for this file ( SegmentBase / SegmentTemplate )
			try {
				
				// get the initialization segments under this element.
			    // for a SegmentTemplate only the first item is output and the loop terminates,
			    // for a SegmentBase every item is output.
				result = completedFile.querySegmentsForRawParent(context, segment.getRawId(), false);
				boolean complete = false;
				while (!complete && result.hasNext()) {
					IEngVirtuosoFileSegment segmentBaseInit = (IEngVirtuosoFileSegment) result.next();
					if (segmentBaseInit == null) break;
					if ("SegmentTemplate".equals(tag)) {
						complete = true;
					    String path = segmentBaseInit.getSubtype();
						manifestXml.append("<BaseURL>");
						manifestXml.append(path);
						manifestXml.append("/");
						manifestXml.append("</BaseURL>");
						manifestXml.append("\r\n");
					} else if ("SegmentBase".equals(tag)) {
						manifestXml.append("<BaseURL>");
	    				String path = getSegmentPath(segmentBaseInit);
	                    manifestXml.append(path.replace(localRoot, ""));
	                    manifestXml.append("</BaseURL>");
						manifestXml.append("\r\n");
						
						if ( segmentPathMap != null ) {
						    segmentPathMap.put(path, segmentBaseInit);
						}
					}
				}
			} finally {
				if ( result != null ) result.close();
			}
		}
		
		manifestXml.append("<").append(tag);
		
		// append the attributes to the mpd string
		String attributes = segment.getRawAttribs();
		if (!TextUtils.isEmpty(attributes)) {
			if ("SegmentTemplate".equals(tag)) {
				attributes = escapeAttributeValue(attributes, "initialization=");
				attributes = escapeAttributeValue(attributes, "media="); 
			}
			manifestXml.append(attributes);
		}
		
		// export the initialization path
		if (tag.equals("Initialization")) {
            result = null;
            try {
                result = completedFile.querySegmentsForRawParent(context, segment.getRawId(), false);
                while (result.hasNext()) {
                    IEngVirtuosoFileSegment initializationSegment = (IEngVirtuosoFileSegment) result.next();
                    if (initializationSegment == null) {
                        break;
                    }
    				manifestXml.append(" sourceURL=\"");
    				manifestXml.append(localhostPath + getSegmentPath(initializationSegment));
    				manifestXml.append("\"");
                }
            } finally {
                if (result != null)
                    result.close();
            }
		}
		
		// generate the path for media element.
		String data = segment.getRawData();
		//if the parent of the segment and the segment are segmentlist and segmenturl respectively
		//then construct the media path(use parent segment id to query the sibling initialisation element)
		if (parent != null && "SegmentList".equals(parent.getRawTag()) && "SegmentURL".equals(tag)) {
			//this is done as all the segmenturls under segmentlist end up having the same raw_id and raw_attribs( so querying by BaseURL will return multiple segment urls. hence the query on parent id)
            result = null;
            try {
                if (observerRegistered) {
                    // invoke adding segment callback
                    segment.setRemotePath(data);
                    String updatedRemotePath = observer.addingSegment(segment);
                    if(!TextUtils.isEmpty(updatedRemotePath)) {
                        data = updatedRemotePath;
                    }
                }
				result = completedFile.querySegmentsForRawParent(context, parent.getRawId(), false);
                while (result.hasNext()) {
                    IEngVirtuosoFileSegment init = (IEngVirtuosoFileSegment) result.next();
                    if (init == null) {
                        break;
                    }
                    if (data.equals(init.getRemotePath())) {
        				manifestXml.append(" media=\"");
        				manifestXml.append(localhostPath + getSegmentPath(init));
        				manifestXml.append("\"");
        				break;
                    }
                }
            } finally {
                if (result != null)
                    result.close();
            }
            // the media path is written instead of the segment data
            data = "";
		}
		manifestXml.append(">");
		manifestXml.append("\r\n");
		
		// not handling segment url under segment list, export segment data if any
		if (!TextUtils.isEmpty(data)) {
			manifestXml.append(data);
			manifestXml.append("\r\n");
		}
		
		String drmData = segment.encryptData();
	    if (!TextUtils.isEmpty(drmData)) {
            manifestXml.append(drmData);
            manifestXml.append("\r\n");
	    }

		if (tag.equals("MPD")){
			manifestXml.append("<BaseURL>");
			manifestXml.append(localhostPath + localRoot);
			manifestXml.append("</BaseURL>");
			manifestXml.append("\r\n");
		}
		
		result = null;
		try {
			result = completedFile.querySegmentsForRawParent(context, segment.getRawId(), true);
			while (result.hasNext()) {
				IEngVirtuosoFileSegment child = (IEngVirtuosoFileSegment) result.next();
                if (child == null) {
                    break;
                }
				
                // don't process it self
				if (child.getId() == segment.getId()) {
					continue;
				}
				
				// don't process non-raw-data segment
				if (!child.isRawDataSegment()) {
				    continue;
				}

				// don't process segments of type 7
				if (child.getType() == 7) {
				    continue;
				}

				manifestXml = writeSegmentTag(context, manifestXml, completedFile, segment, child, localhostPath, segmentPathMap);
			}
		} finally {
			if ( result != null ) {
				result.close();
			}
		}

		manifestXml.append("</").append(tag).append(">");
		manifestXml.append("\r\n");
		
		return manifestXml;
    }
	
    @Override
	protected void executePopulate() throws AssetCreationFailedException {
		
		// ensure bitrates correctly set in the asset
		asset.updateBitrates(manifest.selectedVideoBitrate, manifest.selectedAudioBitrate);
		asset.updateSelectedResolution(manifest.selectedVideoWidth, manifest.selectedVideoHeight);

		if (forDownload) {
			asset.populate(manifest, videoBitrate, audioBitrate, observer);
		}
		
		if (forFastPlay) {
			asset.setUseFastPlay(true);
			asset.populateFastPlay(fastPlayManifest,  manifest, videoBitrate, audioBitrate, getFastPlaySegments(), observer);
		}
		
		createDownloadRequestedEvent(asset, assetParams, false);
	}
	
	/**
	 * create manifest string from asset data
	 */
	StringBuilder buildManifestXml( Context context, StringBuilder manifestXml, IEngVSegmentedFile completedFile, Map<String, ISegment> segmentPathMap ) {
	    if (manifestXml == null) {
	        manifestXml = new StringBuilder();
	    }
	    
		IEngVSegmentedFile.IPopulateObserver manifestObs = observer;
		observerRegistered = manifestObs != null && manifestObs.manifestObserverRegistered();
		IEngVirtuosoFileSegment baseElement = (IEngVirtuosoFileSegment)completedFile.getSingleSegment(context, "isRaw=1 AND rawId=0", null);
		if (baseElement != null) {
			manifestXml = writeSegmentTag(context, manifestXml, completedFile, null, baseElement, "{{REPLACE_WITH_LOCALHOST_PATH}}", segmentPathMap);
		}
		return manifestXml;
	}


    private String getSegmentPath(IEngVirtuosoFileSegment segment) {
        String segmentPath = segment.internalFilePath();
        if (segmentPath == null) {
            segment.generateFilePath();
            segmentPath = segment.internalFilePath();
        }
        return segmentPath;
    }

    
    private String escapeAttributeValue(String tag, String attribute) {
        final Escaper escaper = XmlEscapers.xmlAttributeEscaper();
        String escapedData = tag;
        //escaped any attributes
        int startAttribute = tag.indexOf(attribute);
        if (startAttribute >= 0) {
            int startId = startAttribute + attribute.length() + 1;
            int endId = tag.indexOf('"', startId);
            String p = tag.substring(startId, endId);
            String escapeAttribute = escaper.escape(p);
            escapedData = tag.replace(p, escapeAttribute);
        }

        return escapedData;
    
    }


}
