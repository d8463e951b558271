/*
 * Pairs the US and CA entries with their two-letter location codes.
 */
package com.prinoza.mobile.domain.entities.config

enum class LocationEntity(val location: String) {
    US("US"),
    CA("CA");

    companion object {

        /**
         * Matches the code exactly, case included, so "CA" gives CA, while "ca", "MX" or null all
         * fall back to US.
         */
        @JvmStatic
        fun findLocationEntityByName(location: String?): LocationEntity =
            values().find { it.location == location }
                ?: US
    }
}
