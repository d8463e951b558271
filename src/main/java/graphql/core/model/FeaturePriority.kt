package graphql.core.model

/**
 * A priority feature: a large tile that plays its call-to-action video.
 */
data class FeaturePriority(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val callToActionText: String? = null,
    val logoUrl: String? = null,
    val mainImageUrl: String? = null,
    val callToActionVideo: Video? = null,
) : FeatureDetail()
