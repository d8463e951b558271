/*
 * Domain boundary that hashes an email address into a HashEntity.
 */
package com.prinoza.mobile.domain.boundaries.newsletter

import com.prinoza.mobile.domain.entities.newsletter.HashEntity

import io.reactivex.Observable as p_2

interface HashApi {
    fun hash(email: String): p_2<HashEntity>
}
