/*
 * Pairs a video URL with its CDN provider as an immutable value whose equality and hash both come
 * from the toString text of the two fields.
 */
package com.prinoza.mobile.domain.entities.video;

import androidx.annotation.NonNull;

public class VideoUrl {

    @NonNull
    private final String videoUrl;
    @NonNull
    private final String cdnProvider;

    public VideoUrl(@NonNull final String videoUrl, @NonNull final String cdnProvider) {
        this.videoUrl = videoUrl;
        this.cdnProvider = cdnProvider;
    }

    /**
     * Matches when both classes are exactly VideoUrl and the URL and provider strings are equal,
     * since they are the only fields printed.
     */
    @Override
    public boolean equals(final Object object) {
        boolean equal = false;

        if (this == object) {
            equal = true;
        } else if (null != object && VideoUrl.class == object.getClass()) {
            final VideoUrl other = (VideoUrl) object;
            equal = this.toString().equals(other.toString());
        }

        return equal;
    }

    @NonNull
    public String getCdnProvider() {
        return cdnProvider;
    }

    @NonNull
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }

    /**
     * Changing this format changes equals and hashCode.
     */
    @Override
    public String toString() {
        return "VideoUrl{" +
                "videoUrl='" + videoUrl + '\'' +
                ", cdnProvider='" + cdnProvider + '\'' +
                '}';
    }
}
