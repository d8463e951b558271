/*
 * Wraps a single nullable hash string, so callers must handle its absence.
 */
package com.prinoza.mobile.domain.entities.newsletter

data class HashEntity(
    val hash: String?
)
