/*
 * Shows one documentary topic on the shared index screen, building its ViewModel from the id and
 * title arguments.
 */
package com.prinoza.android.tveapps.feature.documentariesindex.topic

import com.prinoza.android.tveapps.feature.index.IndexFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** One documentary topic (arguments id and title): its programs by sub-topic. */
class TopicDetailsFragment : IndexFragment() {
    override val viewModel: TopicDetailsViewModel by viewModel {
        // A missing argument becomes an empty string rather than a crash. The values are passed
        // positionally, id first, then title.
        parametersOf(requireArguments().getString("id").orEmpty(), requireArguments().getString("title").orEmpty())
    }

    override val topicName: String get() = viewModel.topicName
}
