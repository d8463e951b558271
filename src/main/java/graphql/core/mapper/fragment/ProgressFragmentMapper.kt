/*
 * Maps the GraphQL Progress fragment into the app's Progress model one field at a time, keeping
 * the same id and handling each optional field on its own.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.Progress

import graphql.core.mapper.Mapper
import graphql.core.model.ProgressDisplayMetadata

/**
 * Position, runtime and percentage become Float.
 */
class ProgressFragmentMapper : Mapper<Progress, graphql.core.model.Progress> {
    override fun invoke(model: Progress): graphql.core.model.Progress {
        // Each ?. keeps a missing value null instead of turning it into zero, so 90 becomes 90.0f
        // but an absent position stays null. Of the display metadata, only resume is carried over.
        return graphql.core.model.Progress(
            id = model.id,
            position = model.position?.toFloat(),
            runtime = model.runtime?.toFloat(),
            percentage = model.percentage?.toFloat(),
            displayMetadata = model.displayMetadata?.let { ProgressDisplayMetadata(it.resume) }
        )
    }
}
