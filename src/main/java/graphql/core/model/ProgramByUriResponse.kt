package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Response of GetProgramByUriQuery.
 */
@JsonClass(generateAdapter = true)
data class ProgramByUriResponse(
    val data: ProgramByUriData? = null,
)
