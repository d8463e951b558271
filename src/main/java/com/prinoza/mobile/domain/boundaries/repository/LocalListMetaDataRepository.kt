package com.prinoza.mobile.domain.boundaries.repository

/**
 * Contract that records slugs one at a time and returns them as a Set.
 */
interface LocalListMetaDataRepository {
    fun put(slug: String)
    fun get(): Set<String>
}
