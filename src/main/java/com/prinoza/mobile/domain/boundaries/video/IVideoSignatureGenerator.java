package com.prinoza.mobile.domain.boundaries.video;

/**
 * Video signature generator
 */

public interface IVideoSignatureGenerator {
    /**
     * Generate signature for the provide source with the flag of whether video is protected or not.
     *
     * @param source valid video source
     * @param isVideoProtected flag representing that video is protected or not
     * @return video signature
     */
    String generate(String source, boolean isVideoProtected);
}
