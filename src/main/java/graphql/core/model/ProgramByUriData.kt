package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Data of GetProgramByUriQuery.
 */
@JsonClass(generateAdapter = true)
data class ProgramByUriData(
    val programByUri: Program? = null,
)
