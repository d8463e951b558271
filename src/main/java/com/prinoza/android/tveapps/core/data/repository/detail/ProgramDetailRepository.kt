/*
 * Loads movie and special detail from YogaService by asset ID and resolves slugs to asset IDs, so
 * a caller with only a slug first looks up the ID.
 */
package com.prinoza.android.tveapps.core.data.repository.detail

import com.prinoza.android.tveapps.core.domain.exception.EmptyResponseException
import graphql.core.YogaService
import graphql.core.model.Movie
import graphql.core.model.Special

class ProgramDetailRepository(
    private val yogaService: YogaService
) {
    suspend fun fetchMovieDetail(assetId: String): Movie {
        // A null from the service becomes EmptyResponseException rather than a nullable result.
        return yogaService.getMovieById(assetId) ?: throw EmptyResponseException()
    }

    suspend fun fetchSpecialDetail(assetId: String): Special {
        return yogaService.getSpecialById(assetId) ?: throw EmptyResponseException()
    }

    /** Resolve a movie asset ID from a slug. */
    suspend fun fetchMovieIdBySlug(slug: String): String {
        // A null result fails with NullPointerException, not EmptyResponseException.
        return yogaService.getMovieIdBySlug(slug)!!
    }

    /** Resolve a special asset ID from a slug. */
    suspend fun fetchSpecialIdBySlug(slug: String): String {
        return yogaService.getSpecialIdBySlug(slug)!!
    }
}
