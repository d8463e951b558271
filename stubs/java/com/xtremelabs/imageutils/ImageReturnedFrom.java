/*
 * Stand-in for the xtremelabs imageutils image loader (not served here): it hands the loading on
 * to Picasso. Only the members that the app calls.
 */
package com.xtremelabs.imageutils;

public enum ImageReturnedFrom {
    MEMORY, DISK, NETWORK
}
