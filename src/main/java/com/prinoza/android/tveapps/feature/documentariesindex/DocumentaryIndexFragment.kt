package com.prinoza.android.tveapps.feature.documentariesindex

import com.prinoza.android.tveapps.feature.index.IndexFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The documentaries tab: the documentaries by genre. */
class DocumentaryIndexFragment : IndexFragment() {
    override val viewModel: DocumentaryIndexViewModel by viewModel()
}
