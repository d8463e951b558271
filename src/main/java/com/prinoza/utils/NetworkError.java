/*
 * Error kinds FileFetcher sets: SERVER_ERROR for non-200 responses, NETWORK_ERROR for missing
 * network or I/O failures.
 */
package com.prinoza.utils;

public enum NetworkError {
	SERVER_ERROR,
    NETWORK_ERROR,
    UNKNOWN_ERROR;
}
