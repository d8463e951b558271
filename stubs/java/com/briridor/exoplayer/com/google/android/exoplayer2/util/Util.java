// Stand-in for the download SDK's repackaged copy of ExoPlayer's Util (outside code); hands on to ExoPlayer 2.19.1.
package com.briridor.exoplayer.com.google.android.exoplayer2.util;

public final class Util {
	private Util() {}

	public static long ceilDivide(long numerator, long denominator) {
		return com.google.android.exoplayer2.util.Util.ceilDivide(numerator, denominator);
	}
}
