/*
 * Describes one ad; getAdLength is measured in the unit getAdLengthTimeUnit returns.
 */
package com.prinoza.mobile.domain.boundaries.advertising;

import java.util.concurrent.TimeUnit;

public interface IAdInfo {

	String getAdID();

	String getAdType();

	long getAdLength();

	TimeUnit getAdLengthTimeUnit();

	int getAdPosition();

	String getAdName();
}
