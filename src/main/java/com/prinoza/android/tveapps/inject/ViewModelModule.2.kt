package com.prinoza.android.tveapps.inject

import com.prinoza.android.tveapps.feature.documentariesindex.topic.TopicDetailsViewModel
import com.prinoza.android.tveapps.feature.login.purchase.PurchaseViewModel
import com.prinoza.android.tveapps.feature.main.MainViewModel
import com.prinoza.android.tveapps.feature.playlist.PlayListViewModel
import com.prinoza.android.tveapps.feature.settings.acknowledgments.AcknowledgmentsViewModel
import com.prinoza.android.tveapps.feature.settings.downloadoptions.DownloadOptionsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each entry binds a ViewModel type to its factory. Dependencies are resolved only when a screen
 * requests that ViewModel, so a missing binding fails then, not when this module loads.
 */
val ViewModelModule = module {
    viewModel<MainViewModel>(definition = MainViewModelFactory)
    viewModel<TopicDetailsViewModel>(definition = TopicDetailsViewModelFactory)
    viewModel<DownloadOptionsViewModel>(definition = DownloadOptionsViewModelFactory)
    viewModel<AcknowledgmentsViewModel>(definition = AcknowledgmentsViewModelFactory)
    viewModel<PurchaseViewModel>(definition = PurchaseViewModelFactory)
    viewModel<PlayListViewModel>(definition = PlayListViewModelFactory)
}
