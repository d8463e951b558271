/*
 * Connection states: none, mobile data or Wi-Fi.
 */
package com.prinoza.mobile.domain.boundaries;

public enum NetworkState {
    NON_NETWORK,
    MOBILE_NETWORK,
    WIFI_NETWORK,
}
