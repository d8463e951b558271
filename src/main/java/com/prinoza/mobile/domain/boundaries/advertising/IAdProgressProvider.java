/*
 * Reports total ad duration and the ad offset for a given position, in a caller-chosen unit.
 */
package com.prinoza.mobile.domain.boundaries.advertising;

import java.util.concurrent.TimeUnit;

public interface IAdProgressProvider {

	long getTotalAdDuration(TimeUnit timeUnit);
	long getAdOffsetForPosition(long position, TimeUnit timeUnit);
}
