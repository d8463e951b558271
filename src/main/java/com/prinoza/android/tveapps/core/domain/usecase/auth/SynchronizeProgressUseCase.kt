/*
 * Walks the current download list once. For each item that has metadata details and a position
 * above zero, it calls the remote progress use case with the item's asset id, its position and its
 * duration, both in seconds.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.UpdateRemoteVideoProgressUseCase
import com.prinoza.android.tveapps.utils.model.Second
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * After a sign-in, sends the positions reached in downloaded videos (watched offline) to the
 * user's account, so that they resume there too.
 */
class SynchronizeProgressUseCase : UseCase<Unit, Unit>(), KoinComponent {

    /**
     * The downloads repository is resolved through Koin on first use, not passed in through the
     * constructor.
     */
    private val downloadsRepository: DownloadsRepository by inject()
    private val updateRemoteVideoProgressUseCase: UpdateRemoteVideoProgressUseCase by inject()

    override suspend fun run(params: Unit) {
        // Takes only the list's current value and follows no later updates. A null list counts as
        // empty, and items without metadata details are skipped.
        downloadsRepository.getDownloads().value.orEmpty().forEach { item ->
            val details = item.metadata?.details ?: return@forEach
            // A position of 0 sends nothing. A position of 120 sends Second(120) together with the
            // item's duration.
            if (details.progressPosition > 0) {
                updateRemoteVideoProgressUseCase(
                    UpdateRemoteVideoProgressUseCase.Params(item.assetId, Second(details.progressPosition), Second(details.duration))
                )
            }
        }
    }
}
