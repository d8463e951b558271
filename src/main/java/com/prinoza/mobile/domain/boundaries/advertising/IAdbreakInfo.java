/*
 * Describes an ad break: name, position, a start time read with its TimeUnit, and whether it is
 * pre-, mid- or post-roll.
 */
package com.prinoza.mobile.domain.boundaries.advertising;

import java.util.concurrent.TimeUnit;

public interface IAdbreakInfo {

	String getAdBreakName();
	int getAdBreakPostion();

	long getAdBreakStartTime();
	TimeUnit getAdBreakStartTimeUnit();

	AD_TYPES getAdType();

	enum AD_TYPES {
		PREROLL,
		MIDROLL,
		POSTROLL
	}
}
