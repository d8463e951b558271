/*
 * Fills a segmented asset from one HLS rendition, taking the download path or the fastplay path
 * according to the rendition's fastplay flag. The processor state supplies the asset parameters
 * and the desired video bitrate. That state is shared, so once its downloadRequestedEventCreated
 * flag is set, later tasks do not raise the download-requested event again. The event is only
 * attempted for bitrate-type manifests.
 */
package com.briridor.virtuososdk.manifestparsing;

import com.briridor.virtuososdk.client.builders.HLSAssetBuilder;
import com.briridor.virtuososdk.exceptions.AssetCreationFailedException;
import com.briridor.virtuososdk.internal.impl.manifeststream.HlsVideoStreamBase;
import com.briridor.virtuososdk.internal.impl.manifeststream.ManifestType;
import com.briridor.virtuososdk.internal.impl.manifeststream.StreamItem;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;

/**
 * Task designed to populate the downloadable components of the HLS manifest into the asset
 * provided, either for download or for fastplay.
 */
class HLSPopulateTask extends AssetPopulateTask {

	private StreamItem streamItem;
	HLSManifestProcessorState processorState;
	private HLSAssetBuilder.HLSAssetParams assetParams;
	
	public HLSPopulateTask(IEngVSegmentedFile asset, StreamItem rendition, HLSManifestProcessorState processorState) {
		// Audio bitrate is passed as 0, and the fastplay flag makes forDownload and forFastPlay
		// opposites, so exactly one populate call runs.
		super(asset, processorState.assetParams, processorState.assetParams.metadata, processorState.assetParams.getDesiredVideoBitrate(), 0, !rendition.getFastPlay(), rendition.getFastPlay());
		streamItem = rendition;
		this.processorState = processorState;
		this.assetParams = processorState.assetParams;
	}
	

	@Override
	protected void executePopulate() throws AssetCreationFailedException {
		
		if (forDownload) {
			asset.populate(streamItem, videoBitrate, observer, processorState);
		} else {
			asset.populateFastplay(streamItem, observer);
		}
		

		if (!processorState.downloadRequestedEventCreated
				&& streamItem.getManifestType() == ManifestType.ManifestTypeBitrate) {
			boolean averageBitrateSet = false;
			if (streamItem instanceof HlsVideoStreamBase) {
				averageBitrateSet = ((HlsVideoStreamBase)streamItem).hasAverageBitrate();
			}
			processorState.downloadRequestedEventCreated = createDownloadRequestedEvent(asset, assetParams, averageBitrateSet);
		}
	}
	
	
	
	
}
