// Stand-in for the download SDK's SegmentTimeline entry (outside code).
package com.briridor.dash.mpd;

class TimelineSegment {
	final long startTime;
	final long duration;

	TimelineSegment(long startTime, long duration) {
		this.startTime = startTime;
		this.duration = duration;
	}
}
