/*
 * Thin pass-through that fetches a program by URI from the Yoga service, returning null unchanged.
 */
package com.prinoza.android.tveapps.core.data.repository.program

import graphql.core.YogaService
import graphql.core.model.Program

class ProgramRepository(
    private val yogaService: YogaService
) {
    suspend fun getProgramByUri(uri: String): Program? = yogaService.getProgramByUri(uri)
}
