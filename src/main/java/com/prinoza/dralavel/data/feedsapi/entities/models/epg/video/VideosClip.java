package com.prinoza.dralavel.data.feedsapi.entities.models.epg.video;

/**
 * An entry of an episode's "VideosClips" list. Nothing reads its fields, so none are mapped.
 */
public class VideosClip {
}
