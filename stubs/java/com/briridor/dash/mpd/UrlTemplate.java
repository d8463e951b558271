// Stand-in for the download SDK's DASH url template (outside code); hands on to ExoPlayer 2.19.1's UrlTemplate.
package com.briridor.dash.mpd;

public class UrlTemplate {
	private final String template;
	private final com.google.android.exoplayer2.source.dash.manifest.UrlTemplate compiled;
	String baseUri;

	private UrlTemplate(String template) {
		this.template = template;
		this.compiled = com.google.android.exoplayer2.source.dash.manifest.UrlTemplate.compile(template);
	}

	public static UrlTemplate compile(String template) {
		return new UrlTemplate(template);
	}

	/** The url for one segment, unresolved; $RepresentationID$, $Number$, $Bandwidth$ and $Time$ are filled in. */
	public String buildUri(String representationId, long segmentNumber, int bandwidth, long time) {
		return compiled.buildUri(representationId, segmentNumber, bandwidth, time);
	}

	/** The template text as it was given. */
	public String rebuildTemplate() {
		return template;
	}

	public void updateBaseUri(String updatedBaseUri) {
		baseUri = updatedBaseUri;
	}
}
