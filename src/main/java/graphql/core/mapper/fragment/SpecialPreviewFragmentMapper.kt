/*
 * Converts a SpecialPreview GraphQL fragment into the Special domain model, copying scalar fields
 * directly and passing nested image and video fragments to the two injected mappers. Each nested
 * object is mapped only when every link in its optional chain is present; otherwise the target
 * field is null.
 */
package graphql.core.mapper.fragment

import graphql.core.mapper.Mapper
import graphql.core.model.Special
import graphql.core.model.SpecialDisplayMetadata
import graphql.core.model.SpecialExtras
import com.brarelix.appsvcs.graphql.fragment.SpecialPreview

class SpecialPreviewFragmentMapper(
    private val imagesPreviewFragmentMapper: ImagesPreviewFragmentMapper,
    private val programVideoPreviewFragmentMapper: ProgramVideoPreviewFragmentMapper
) : Mapper<SpecialPreview, Special> {

    override fun invoke(model: SpecialPreview): Special {
        // programType is reduced to its rawValue, so Special stores a plain value rather than the
        // fragment's own type; a null programType stays null.
        return Special(
            id = model.id,
            title = model.title,
            description = model.description,
            shortDescription = model.shortDescription,
            longDescription = model.longDescription,
            genres = model.genres,
            slug = model.slug,
            analyticsTitle = model.analyticsTitle,
            programType = model.programType?.rawValue,
            images = model.images?.fragments?.imagesPreview?.let(imagesPreviewFragmentMapper::invoke),
            primaryVideo = model.primaryVideo?.fragments?.programVideoPreview?.let(programVideoPreviewFragmentMapper::invoke),
            previewVideo = model.previewVideo?.fragments?.programVideoPreview?.let(programVideoPreviewFragmentMapper::invoke),
            specialExtras = model.specialExtras?.let { SpecialExtras(tuneInInfo = it.tuneInInfo) },
            displayMetadata = model.displayMetadata?.let {
                // The metadata object is created whenever the source displayMetadata exists, even
                // if both videoCount and callToAction are null.
                SpecialDisplayMetadata(videoCount = it.videoCount, callToAction = it.callToAction)
            }
        )

    }

}
