package com.prinoza.android.tveapps.core.utils

import timber.log.Timber

object Utils {

    /**
     * Computes version code
     * @param versionName should be a valid versionName in format xxxx.xx.xxx
     * @return the versionCode calculated from provided versionName or 0 if provided versionName is empty or contains no '.', and -1 if versionName splitting fails
     */
    fun getVersionCode(versionName: String): Long {
        if (versionName.isEmpty() || versionName.contains(".").not()) {
            return 0
        }
        var versionCode: Long
        try {
            // Anything after the first '-' is ignored, so "1.2.3-beta" gives 10203. A non-numeric
            // part throws and yields -1.
            val versionNumber = versionName.split("-").firstOrNull()?.split(".")?.map { it.toLong() }

            // Missing parts count as 0. Minor or patch values above 99 spill into the next field.
            versionCode = (versionNumber?.getOrElse(0) { 0L } ?: 0L) * 10000L
            versionCode += (versionNumber?.getOrElse(1) { 0L } ?: 0L) * 100L
            versionCode += (versionNumber?.getOrElse(2) { 0L } ?: 0L)
        } catch (e: Exception) {
            Timber.e(e)
            versionCode = -1
        }
        return versionCode
    }
}
