/*
 * Implements HashApi by asking HashServiceApi to hash the email and failing with an Error if it
 * completes without emitting.
 */
package com.prinoza.dralavel.data.subscriptionapi.executors

import com.prinoza.dralavel.data.hash.HashServiceApi
import com.prinoza.mobile.domain.boundaries.newsletter.HashApi
import com.prinoza.mobile.domain.entities.newsletter.HashEntity

import io.reactivex.Observable as p_2

internal class HashExecutor (private val hashServiceApi: HashServiceApi): HashApi {
    override fun hash(email: String): p_2<HashEntity> {
        return hashServiceApi.hashEmail(email)
            .switchIfEmpty(p_2.error(Error("Response is empty")))
            .map { HashEntity(it.results?.userId) }
    }
}
