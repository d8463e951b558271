package graphql.core.model


/**
 * Display settings of a series.
 */
data class SeriesSettings(
    val seasonDisplayOrderEnum: Order? = null,
)
