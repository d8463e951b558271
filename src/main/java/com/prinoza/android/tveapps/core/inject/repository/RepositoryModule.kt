/*
 * Collects the repository bindings into one Koin module, each pointing at a definition that builds
 * its value from the scope. Bindings marked single are created once, on first request, and then
 * shared; factory bindings build a new instance on each request. Because definitions resolve their
 * dependencies only when they run, the order of declarations here places no constraint on which
 * binding may depend on which.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.common.IndexCache
import com.prinoza.android.tveapps.core.data.repository.appstate.AppStateRepository
import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AdobeManager
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.LastProviderUsedRepository
import com.prinoza.android.tveapps.core.data.repository.auth.regcode.RegCodeAuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.data.repository.billing.BillingWrapper
import com.prinoza.android.tveapps.core.data.repository.cedexis.CdnDecisionRepository
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.detail.ProgramDetailRepository
import com.prinoza.android.tveapps.core.data.repository.documentary.DocumentaryRepository
import com.prinoza.android.tveapps.core.data.repository.home.HomeScreenRepository
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.data.repository.downloads.SettingsRepository
import com.prinoza.android.tveapps.core.data.repository.entitlements.EntitlementsRepository
import com.prinoza.android.tveapps.core.data.repository.list.PlayListRepository
import com.prinoza.android.tveapps.core.data.repository.movie.MovieRepository
import com.prinoza.android.tveapps.core.data.repository.newsletter.NewsletterRepository
import com.prinoza.android.tveapps.core.data.repository.mvpd.MVPDRepository
import com.prinoza.android.tveapps.core.data.repository.privacypolicy.PolicyRepository
import com.prinoza.android.tveapps.core.data.repository.program.ProgramRepository
import com.prinoza.android.tveapps.core.data.repository.push.PushSettingRepository
import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.core.data.repository.settings.VoiceControlRepository
import com.prinoza.android.tveapps.core.data.repository.show.ShowRepository
import com.prinoza.android.tveapps.core.data.repository.subscribe.SubscribeRepository
import com.prinoza.android.tveapps.core.data.repository.troubleshooting.TroubleshootingRepository
import com.prinoza.android.tveapps.core.data.repository.concurrency.ConcurrencyMonitoringRepository
import com.prinoza.android.tveapps.core.data.repository.update.UpdateRepository
import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import com.prinoza.android.tveapps.core.data.repository.voicecommand.VoiceCommandRepository
import com.prinoza.android.tveapps.core.domain.usecase.search.ListSearchQuerrySharedPrefRepository
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * createdAtStart = false keeps every single lazy, so a definition that fails to resolve shows up
 * only when something first asks for that type, not when the module loads.
 */
val RepositoryModule = module(createdAtStart = false) {
    single<IndexCache>(definition = IndexCacheDefinition)
    single<MVPDRepository>(definition = MvpdRepositoryDefinition)
    single<RegCodeAuthRepository>(definition = RegCodeAuthRepositoryDefinition)
    // Bound with a star projection, so consumers must request AuthRepository<*>; as a single, the
    // Adobe-or-reg-code choice is made once and reused, and on SVOD builds it is the same object
    // as the SSORepository binding.
    single<AuthRepository<*>>(definition = AuthRepositoryDefinition)
    // Declared after AuthRepository, which depends on it; this works because the lookup happens
    // only when that definition runs. The key is SSORepository even though the definition returns
    // ProfileAuthRepository.
    single<SSORepository>(definition = SsoRepositoryDefinition)
    // Factories like this one give each caller its own repository, so any state held inside one is
    // not seen by other callers.
    factory<ProgramDetailRepository>(definition = ProgramDetailRepositoryDefinition)
    factory<PlayListRepository>(definition = PlayListRepositoryDefinition)
    factory<DocumentaryRepository>(definition = DocumentaryRepositoryDefinition)
    factory<VoiceControlRepository>(definition = VoiceControlRepositoryDefinition)
    single<VoiceCommandRepository>(definition = VoiceCommandRepositoryDefinition)
    factory<ProgramRepository>(definition = ProgramRepositoryDefinition)
    single<AppStateRepository>(definition = AppStateRepositoryDefinition)
    // As a single, the real-or-fake choice in DownloadsRepositoryDefinition is evaluated once for
    // the life of the container.
    single<DownloadsRepository>(definition = DownloadsRepositoryDefinition)
    // Config, content and developer options.
    single<ConfigRepository>(definition = ConfigRepositoryImplDefinition)
    // HomeScreen through Video are factories, while ConfigRepository above and
    // DevOptionsRepository below are shared singles.
    factory<HomeScreenRepository>(definition = HomeScreenRepositoryDefinition)
    factory<MovieRepository>(definition = MovieRepositoryDefinition)
    factory<ShowRepository>(definition = ShowRepositoryDefinition)
    factory<VideoRepository>(definition = VideoRepositoryDefinition)
    // Unlike the object definitions, this one is an instance constructed when the module block
    // runs; the AdobeManager, LastProviderUsedRepository and EntitlementsRepository definitions
    // are passed the same way.
    factory<NewsletterRepository>(definition = NewsletterRepositoryDefinition())
    single<DevOptionsRepository>(definition = DevOptionsRepositoryDefinition)
    factory<ListSearchQuerrySharedPrefRepository>(definition = ListSearchQuerrySharedPrefRepositoryDefinition)
    // Sign-in, purchases, playback and settings.
    single<AdobeManager>(definition = AdobeManagerDefinition())
    single<LastProviderUsedRepository>(definition = LastProviderUsedRepositoryDefinition())
    single<EntitlementsRepository>(definition = EntitlementsRepositoryDefinition())
    // BillingWrapper is shared as one instance, while SubscribeRepository and
    // CdnDecisionRepository are rebuilt on every request.
    single<BillingWrapper>(definition = BillingWrapperDefinition)
    factory<SubscribeRepository>(definition = SubscribeRepositoryDefinition)
    factory<CdnDecisionRepository>(definition = CdnDecisionRepositoryDefinition)
    single<SettingsRepository>(definition = SettingsRepositoryDefinition)
    single<PushSettingRepository>(definition = PushSettingRepositoryDefinition)
    single<UpdateRepository>(definition = UpdateRepositoryDefinition)
    single<PolicyRepository>(definition = PolicyRepositoryDefinition)
    factory<TroubleshootingRepository>(definition = TroubleshootingRepositoryDefinition)
    // The last two bindings are factories, so each troubleshooting or concurrency-monitoring
    // consumer receives its own instance.
    factory<ConcurrencyMonitoringRepository>(definition = ConcurrencyMonitoringRepositoryDefinition)
}

/** The name the application loads. */
@get:JvmName("getAppRepositoryModule")
val repositoryModule: Module = RepositoryModule
