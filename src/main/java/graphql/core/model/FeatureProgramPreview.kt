package graphql.core.model

/**
 * A feature that previews a program: its images and the feature's own preview image.
 */
interface FeatureProgramPreview {
    val images: Images?
    val previewUrl: String?
}
