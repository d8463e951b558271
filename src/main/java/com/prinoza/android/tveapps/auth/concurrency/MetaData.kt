/*
 * Wraps a list of metadata strings as a single value object.
 */
package com.prinoza.android.tveapps.auth.concurrency

data class MetaData(
        val metaDataList: List<String>
)
