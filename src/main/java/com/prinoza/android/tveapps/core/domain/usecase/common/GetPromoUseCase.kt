package com.prinoza.android.tveapps.core.domain.usecase.common

import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/** The promo shown on an index for a network; only screens that override this have one. */
open class GetPromoUseCase : UseCase<GetPromoUseCase.Params, GetPromoUseCase.Result>() {

    data class Params(val network: String)

    data class Result(val promo: ListItem.Promo?)

    override suspend fun run(params: Params): Result = Result(null)
}
