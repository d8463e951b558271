package com.briridor.virtuososdk.manifestparsing;

import com.briridor.virtuososdk.client.IDASHManifestRenditionSelector;
import com.briridor.virtuososdk.client.ISegmentedAsset;

import java.util.List;

/**
 * Wrapper class that passes the asset of the current asset building
 * context to the delegate selector.
 */
class RenditionSelectorWrapper implements IDASHManifestRenditionSelector {

	private IDASHManifestRenditionSelector delegate;
	private ISegmentedAsset asset;
	
	RenditionSelectorWrapper(IDASHManifestRenditionSelector delegate) {
		super();
		this.delegate = delegate;
	}

	void setAsset(ISegmentedAsset asset) {
		this.asset = asset;
	}

	@Override
	public IDASHVideoRendition selectRendition(ISegmentedAsset asset, List<IDASHVideoRendition> availableRenditions) {
		// call delegate with information from the build context.
		return delegate.selectRendition(this.asset, availableRenditions);
	}

}
