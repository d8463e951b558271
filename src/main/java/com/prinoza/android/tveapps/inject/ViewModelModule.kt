package com.prinoza.android.tveapps.inject

import com.prinoza.android.tveapps.base.feature.settings.troubleshooting.TroubleshootingViewModel
import com.prinoza.android.tveapps.feature.common.viewmodel.AuthViewModel
import com.prinoza.android.tveapps.feature.common.viewmodel.SharedViewModel
import com.prinoza.android.tveapps.feature.detail.program.episode.EpisodeDetailViewModel
import com.prinoza.android.tveapps.feature.detail.program.movie.MovieDetailViewModel
import com.prinoza.android.tveapps.feature.detail.program.special.SpecialDetailViewModel
import com.prinoza.android.tveapps.feature.detail.series.SeriesDetailViewModel
import com.prinoza.android.tveapps.feature.documentariesindex.DocumentaryIndexViewModel
import com.prinoza.android.tveapps.feature.documentariesindex.topic.TopicDetailsViewModel
import com.prinoza.android.tveapps.feature.downloads.DownloadsViewModel
import com.prinoza.android.tveapps.feature.homeindex.HomeIndexViewModel
import com.prinoza.android.tveapps.feature.index.PagerItemFragmentViewModel
import com.prinoza.android.tveapps.feature.login.LoginViewModel
import com.prinoza.android.tveapps.feature.login.createaccount.CreateAccountViewModel
import com.prinoza.android.tveapps.feature.login.forgotpassword.ForgotPasswordViewModel
import com.prinoza.android.tveapps.feature.login.purchase.PurchaseViewModel
import com.prinoza.android.tveapps.feature.main.MainViewModel
import com.prinoza.android.tveapps.feature.main.SyncViewModel
import com.prinoza.android.tveapps.feature.movieindex.MovieIndexViewModel
import com.prinoza.android.tveapps.feature.player.PlayerViewModel
import com.prinoza.android.tveapps.feature.playlist.PlayListViewModel
import com.prinoza.android.tveapps.feature.roadblock.RoadblockViewModel
import com.prinoza.android.tveapps.feature.search.SearchViewModel
import com.prinoza.android.tveapps.feature.seriesindex.SeriesIndexViewModel
import com.prinoza.android.tveapps.feature.settings.SettingsViewModel
import com.prinoza.android.tveapps.feature.settings.acknowledgments.AcknowledgmentsViewModel
import com.prinoza.android.tveapps.feature.settings.devoptions.DevOptionsViewModel
import com.prinoza.android.tveapps.feature.settings.downloadoptions.DownloadOptionsViewModel
import com.prinoza.android.tveapps.feature.settings.mvpd.TVProviderLoginViewModel
import com.prinoza.android.tveapps.feature.settings.mvpd.TVProviderProfileViewModel
import com.prinoza.android.tveapps.feature.settings.profile.ProfileViewModel
import com.prinoza.android.tveapps.feature.splash.SplashViewModel
import com.prinoza.android.tveapps.feature.streaminghub.StreamingHubViewModel
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

/**
 * One definition per ViewModel. A ViewModel with a definition file in this package (qualified
 * scopes, parameters, objects) is built there; the others through the constructor reference,
 * resolving every constructor parameter from the loaded Koin graph. A dependency that no loaded module declares only fails
 * when that ViewModel is first requested, not when this module loads, so adding a constructor
 * parameter means declaring its type in some module too. Entry order carries no meaning here;
 * lookup is by class.
 * Each entry binds a ViewModel type to its factory. Dependencies are resolved only when a screen
 * requests that ViewModel, so a missing binding fails then, not when this module loads.
 */
val viewModelModule: Module = module {
    // viewModelOf registers a ViewModel definition rather than a singleton. Each
    // ViewModelStoreOwner that asks for a type gets its own instance, kept by that owner's store
    // across configuration changes, so state is shared between screens only through an owner they
    // have in common.
    viewModel<MainViewModel>(definition = MainViewModelFactory)
    viewModel<SharedViewModel> { SharedViewModelFactory()(this, it) as SharedViewModel }
    viewModel<SplashViewModel>(definition = SplashViewModelProvider)
    viewModel<SettingsViewModel>(definition = SettingsViewModelProvider)
    viewModel<SearchViewModel>(definition = SearchViewModelProvider)
    viewModel<HomeIndexViewModel> { HomeIndexViewModelFactory()(this, it) as HomeIndexViewModel }
    viewModel<DocumentaryIndexViewModel> { DocumentaryIndexViewModelFactory()(this, it) as DocumentaryIndexViewModel }
    viewModelOf(::MovieIndexViewModel)
    viewModelOf(::SeriesIndexViewModel)
    viewModel<TopicDetailsViewModel>(definition = TopicDetailsViewModelFactory)
    viewModelOf(::PagerItemFragmentViewModel)
    viewModel<DownloadOptionsViewModel>(definition = DownloadOptionsViewModelFactory)
    viewModel<AcknowledgmentsViewModel>(definition = AcknowledgmentsViewModelFactory)
    viewModel<PurchaseViewModel>(definition = PurchaseViewModelFactory)
    viewModel<PlayListViewModel>(definition = PlayListViewModelFactory)
    viewModel<LoginViewModel>(definition = LoginViewModelDefinition)
    viewModel<AuthViewModel>(definition = AuthViewModelDefinition)
    viewModel<CreateAccountViewModel>(definition = CreateAccountViewModelDefinition)
    viewModel<ForgotPasswordViewModel>(definition = ForgotPasswordViewModelDefinition)
    viewModel<RoadblockViewModel>(definition = RoadblockViewModelDefinition)
    viewModel<PlayerViewModel>(definition = PlayerViewModelFactory)
    viewModel<MovieDetailViewModel>(definition = MovieDetailViewModelFactory)
    viewModel<EpisodeDetailViewModel>(definition = EpisodeDetailViewModelDefinition)
    viewModel<SpecialDetailViewModel>(definition = SpecialDetailViewModelDefinition)
    viewModel<SeriesDetailViewModel>(definition = SeriesDetailViewModelDefinition)
    viewModel<DownloadsViewModel>(definition = DownloadsViewModelProvider)
    viewModelOf(::DevOptionsViewModel)
    viewModelOf(::TroubleshootingViewModel)
    viewModelOf(::TVProviderLoginViewModel)
    viewModel<TVProviderProfileViewModel> { TVProviderProfileViewModelFactory()(this, it) as TVProviderProfileViewModel }
    viewModel<ProfileViewModel>(definition = ProfileViewModelProvider)
    viewModel<StreamingHubViewModel>(definition = StreamingHubViewModelProvider)
    viewModel<SyncViewModel> { SyncViewModelFactory()(this, it) as SyncViewModel }
}
