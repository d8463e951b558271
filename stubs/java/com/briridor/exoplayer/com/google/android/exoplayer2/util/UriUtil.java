// Stand-in for the download SDK's repackaged copy of ExoPlayer's UriUtil (outside code); hands on to ExoPlayer 2.19.1.
package com.briridor.exoplayer.com.google.android.exoplayer2.util;

public final class UriUtil {
	private UriUtil() {}

	public static String resolve(String baseUri, String referenceUri) {
		return com.google.android.exoplayer2.util.UriUtil.resolve(baseUri, referenceUri);
	}
}
