/*
 * Reports one ad's identity and position; callers choose the length's time unit.
 */
package com.prinoza.mobile.domain.boundaries.advertising;

import java.util.concurrent.TimeUnit;

public interface IAdProgressInfo {

	String getAdId();
	long getAdLength(TimeUnit timeUnit);
	String getAdName();
	int getAdPosition();
}
