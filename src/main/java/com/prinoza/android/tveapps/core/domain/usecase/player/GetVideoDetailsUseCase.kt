package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/**
 * The details a player needs of one video: on demand ([GetVodVideoDetailsUseCase]) or what live TV
 * plays now ([GetLiveTvDetailsUseCase]).
 */
abstract class GetVideoDetailsUseCase : UseCase<GetVideoDetailsUseCase.Params, VideoDetails>() {

    data class Params(val videoId: String)
}
