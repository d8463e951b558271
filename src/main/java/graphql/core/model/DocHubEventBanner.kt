package graphql.core.model

/**
 * The document an event banner points at.
 */
sealed class DocHubEventBanner
