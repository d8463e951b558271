/*
 * Checked exception that carries a message string and no cause.
 */
package com.prinoza.mobile.domain.boundaries.video;

/**
 * Video extraction exception
 */
public class VideoExtractException extends Exception {
    public VideoExtractException(String s) {
        super(s);
    }
}
