/*
 * Top-level response of the hash endpoint; results is null when absent.
 */
package com.prinoza.dralavel.data.hash

data class Hash(
        val results: Results?
)
