/*
 * Holds a list of strings read from a JSON array.
 */
package com.prinoza.android.tveapps.data.concurrency

data class MetaData(
    val metaDataList: List<String>
)
