package graphql.core.model

/**
 * A screen item of a type the app does not show.
 */
object UnknownScreenItem : ScreenItem()
