package graphql.core.model

/**
 * The order in which a series shows its seasons.
 */
enum class Order {
    ASCENDING,
    DESCENDING,
}
