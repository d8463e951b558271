package graphql.core.mapper

/**
 * Turns one GraphQL result type into an app model; the mappers are called as functions.
 */
interface Mapper<I, O> {
    operator fun invoke(model: I): O
}
