/*
 * Resolves fifteen dependencies from a Koin scope and constructs a DocumentaryIndexViewModel from
 * them. Control runs straight through invoke: each lookup happens in turn, and if any class has no
 * binding that lookup throws, so later lookups and the constructor never run. The factory keeps no
 * fields, so every call builds a new view model from what the scope returns at that moment.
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
import com.prinoza.android.tveapps.core.domain.usecase.documentary.GetAllDocumentariesUseCase
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesContinueWatchVideoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.AddToMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.ExistInMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.RemoveFromMyListUseCase
import com.prinoza.android.tveapps.feature.documentariesindex.DocumentaryIndexViewModel
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Lambda with arity 2 plus Function2 gives this class the (Scope, ParametersHolder) -> ViewModel
 * shape that a Koin definition expects, so an instance can serve directly as a definition body.
 */
internal class DocumentaryIndexViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ViewModel {
        // A null qualifier selects the class's default, unnamed binding, and null parameters means
        // no runtime parameters are passed on to that dependency's own definition.
        val gaduc: GetAllDocumentariesUseCase = p1.get(GetAllDocumentariesUseCase::class, null, null)
        val atmluc: AddToMyListUseCase = p1.get(AddToMyListUseCase::class, null, null)
        val rfmluc: RemoveFromMyListUseCase = p1.get(RemoveFromMyListUseCase::class, null, null)
        val eimluc: ExistInMyListUseCase = p1.get(ExistInMyListUseCase::class, null, null)
        val fbguc: FilterByGenresUseCase = p1.get(FilterByGenresUseCase::class, null, null)
        val am: AnalyticsManager = p1.get(AnalyticsManager::class, null, null)
        val rp: ResProvider = p1.get(ResProvider::class, null, null)
        val cr: ConfigRepository = p1.get(ConfigRepository::class, null, null)
        val gscwvuc: GetSeriesContinueWatchVideoUseCase = p1.get(GetSeriesContinueWatchVideoUseCase::class, null, null)
        val bp: BuildProvider = p1.get(BuildProvider::class, null, null)
        val iusiipuc: IsUserSignInIntoProfileUseCase = p1.get(IsUserSignInIntoProfileUseCase::class, null, null)
        val gpuc: GetPromoUseCase = p1.get(GetPromoUseCase::class, null, null)
        val ouc: ObserveCurrentUserUseCase = p1.get(ObserveCurrentUserUseCase::class, null, null)
        val gmluc: GetMyListUseCase = p1.get(GetMyListUseCase::class, null, null)
        val glpuc: GetLastProviderUseCase = p1.get(GetLastProviderUseCase::class, null, null)

        // Arguments are positional and must match DocumentaryIndexViewModel's constructor order;
        // ExistInMyListUseCase is fourth here but sixth in the home factory, so argument lists
        // cannot be copied between the two.
        return DocumentaryIndexViewModel(gaduc, atmluc, rfmluc, eimluc, fbguc, am, rp, cr, gscwvuc, bp, iusiipuc, gpuc, ouc, gmluc, glpuc)
    }
}
