package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Base of the GraphQL union read through ScreenItemJsonAdapter, which picks the subclass by "__typename".
 */
@JsonClass(generateAdapter = true)
sealed class ScreenItem
