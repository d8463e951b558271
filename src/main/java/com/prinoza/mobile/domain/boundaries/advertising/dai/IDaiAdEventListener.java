/*
 * Callback told when an ad begins and when it ends.
 */
package com.prinoza.mobile.domain.boundaries.advertising.dai;

public interface IDaiAdEventListener {

	void onAdStarted();
	void onAdCompleted();
}
