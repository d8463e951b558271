/*
 * Picks a fixed promo by network name, using exact string equality against the network constants
 * of GetAllTveMoviesUseCase. Only the Lifetime name yields a Promo item with a fixed image,
 * website and app package. LMN and every other name give a Result holding null, so callers must
 * handle a missing promo.
 */
package com.prinoza.android.tveapps.core.domain.usecase.movie

import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.usecase.common.GetPromoUseCase

/**
 * GetMoviePromoUseCase
 *
 * This is Lifetime specific.
 * requires parameter for network name Params("Lifetime")
 **/
class GetMoviePromoUseCase : GetPromoUseCase() {

    override suspend fun run(params: GetPromoUseCase.Params): GetPromoUseCase.Result {
        val result = when (params.network) {
            GetAllTveMoviesUseCase.NETWORK_LIFETIME -> {
                ListItem.Promo(
                    image = "https://images.example/promo-2x3.jpg",
                    webSite = "https://www.promo-app.example/",
                    appPackage = "com.brarelix.svod.lmc"
                )
            }

            GetAllTveMoviesUseCase.NETWORK_LMN -> {
                // No promo for LMN
                null
            }

            else -> null
        }

        return GetPromoUseCase.Result(result)
    }
}
