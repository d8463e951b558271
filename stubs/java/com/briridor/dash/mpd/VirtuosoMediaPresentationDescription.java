// Stand-in for the download SDK's parsed MPD (outside code): ExoPlayer 2.19.1's DashManifest with the
// download model's Representations beside it.
package com.briridor.dash.mpd;

import com.google.android.exoplayer2.source.dash.manifest.DashManifest;

import java.util.List;

public class VirtuosoMediaPresentationDescription {
	public final String manifestUrl;
	public final DashManifest manifest;
	public final List<VirtuosoRepresentation> representations;

	VirtuosoMediaPresentationDescription(String manifestUrl, DashManifest manifest,
			List<VirtuosoRepresentation> representations) {
		this.manifestUrl = manifestUrl;
		this.manifest = manifest;
		this.representations = representations;
	}
}
