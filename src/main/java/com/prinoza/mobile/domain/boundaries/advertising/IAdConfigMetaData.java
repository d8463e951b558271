/*
 * Ad request input: provider id, the playing video, and free-form key-value metadata.
 */
package com.prinoza.mobile.domain.boundaries.advertising;

import com.prinoza.mobile.domain.entities.video.VideoEntity;

import java.util.Map;

public interface IAdConfigMetaData {

	String getProviderId();

	VideoEntity getVideoData();

	Map<String, Object> getMetaData();
}
