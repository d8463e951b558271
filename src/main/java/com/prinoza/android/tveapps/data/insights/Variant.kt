/*
 * Holds an experience label and a group name as plain strings.
 */
package com.prinoza.android.tveapps.data.insights

data class Variant(val experience: String, val group: String)
