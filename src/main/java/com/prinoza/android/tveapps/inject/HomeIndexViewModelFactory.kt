/*
 * Builds a HomeIndexViewModel for Koin by fetching fifteen collaborators from the given scope and
 * passing them to its constructor. Apart from the first lookup, which fetches
 * GetHomeScreenDataUseCase instead of GetAllDocumentariesUseCase, the set of dependencies matches
 * the documentary factory, though constructor positions differ. Lookups run one after another; an
 * unbound class makes its lookup throw, which ends invoke before construction. No state is kept
 * between calls, so each invocation yields a new instance.
 */
package com.prinoza.android.tveapps.inject

import androidx.lifecycle.ViewModel
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.GetLastProviderUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInIntoProfileUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.common.FilterByGenresUseCase
import com.prinoza.android.tveapps.core.domain.usecase.common.GetPromoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.home.GetHomeScreenDataUseCase
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesContinueWatchVideoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.AddToMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.ExistInMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.RemoveFromMyListUseCase
import com.prinoza.android.tveapps.feature.homeindex.HomeIndexViewModel
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Subclassing Lambda with arity 2 and implementing Function2 lets an instance act as a
 * two-argument Koin definition function; invoke receives the resolving scope and the definition
 * parameters.
 */
internal class HomeIndexViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ViewModel {
        // Every get call uses the default binding (no qualifier) and forwards no parameters; the
        // order of these lookups only decides which missing binding is reported first.
        val ghsduc: GetHomeScreenDataUseCase  = p1.get(GetHomeScreenDataUseCase::class, null, null)
        val atmluc: AddToMyListUseCase = p1.get(AddToMyListUseCase::class, null, null)
        val rfmluc: RemoveFromMyListUseCase = p1.get(RemoveFromMyListUseCase::class, null, null)
        val fbguc: FilterByGenresUseCase = p1.get(FilterByGenresUseCase::class, null, null)
        val am: AnalyticsManager = p1.get(AnalyticsManager::class, null, null)
        val eimluc: ExistInMyListUseCase = p1.get(ExistInMyListUseCase::class, null, null)
        val rp: ResProvider = p1.get(ResProvider::class, null, null)
        val gscwvuc: GetSeriesContinueWatchVideoUseCase = p1.get(GetSeriesContinueWatchVideoUseCase::class, null, null)
        val cr: ConfigRepository = p1.get(ConfigRepository::class, null, null)
        val bp: BuildProvider = p1.get(BuildProvider::class, null, null)
        val iusiipuc: IsUserSignInIntoProfileUseCase = p1.get(IsUserSignInIntoProfileUseCase::class, null, null)
        val gpuc: GetPromoUseCase = p1.get(GetPromoUseCase::class, null, null)
        val ouc: ObserveCurrentUserUseCase = p1.get(ObserveCurrentUserUseCase::class, null, null)
        val gmluc: GetMyListUseCase = p1.get(GetMyListUseCase::class, null, null)
        val glpuc: GetLastProviderUseCase = p1.get(GetLastProviderUseCase::class, null, null)

        // Positional arguments follow HomeIndexViewModel's constructor: FilterByGenresUseCase,
        // AnalyticsManager and ExistInMyListUseCase sit in positions four to six, unlike the
        // documentary factory.
        return HomeIndexViewModel(ghsduc, atmluc, rfmluc, fbguc, am, eimluc, rp, gscwvuc, cr, bp, iusiipuc, gpuc, ouc, gmluc, glpuc)
    }
}
