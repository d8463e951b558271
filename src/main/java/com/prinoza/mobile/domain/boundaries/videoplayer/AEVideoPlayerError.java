/*
 * Empty subclass of java.lang.Error that adds no fields or constructors.
 */
package com.prinoza.mobile.domain.boundaries.videoplayer;

public class AEVideoPlayerError extends java.lang.Error {
}
