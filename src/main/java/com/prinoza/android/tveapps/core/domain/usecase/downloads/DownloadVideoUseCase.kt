/*
 * Queues a single video for offline download and reports with a Boolean whether the download
 * started successfully. A PENDING entry built from the candidate's title and preview image is
 * stored first. The code then fetches the video details and a CDN decision and builds the final
 * player URL without ads. Only when every step succeeds with a non-empty URL does it hand the URL
 * and the JSON metadata to the downloads repository. Every early failure removes the pending entry
 * again.
 */
package com.prinoza.android.tveapps.core.domain.usecase.downloads

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.domain.mapper.download.VideoDetailsToJsonModelMapper
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadCandidateData
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadItem
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadVideoDetails
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.BuildFinalPlayerUrlUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetCDNDecisionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetVideoDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetVodVideoDetailsUseCase
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadVideoUseCase(
    private val configRepository: ConfigRepository,
    private val downloadsRepository: DownloadsRepository,
    private val getVideoDetailsUseCase: GetVodVideoDetailsUseCase,
    private val getCDNDecisionUseCase: GetCDNDecisionUseCase,
    private val buildFinalPlayerUrlUseCase: BuildFinalPlayerUrlUseCase,
    private val moshi: Moshi,
    private val videoDetailsToJsonModelMapper: VideoDetailsToJsonModelMapper
) :
    UseCase<DownloadVideoUseCase.Params, Boolean>() {
    /**
     * keepInQueue only matters when the repository's downloadVideo returns false. Failures before
     * that point always delete the entry.
     */
    data class Params(
        val videoId: String,
        val downloadCandidateData: DownloadCandidateData,
        val keepInQueue: Boolean = false
    )

    /**
     * Returns the repository's download result, or false when any step that gets the URL fails.
     */
    override suspend fun run(params: Params): Boolean {
        return withContext(Dispatchers.IO) {
            // Falls back to an empty string when the config, brand or placeholder is null, so the
            // metadata always holds a non-null placeholder.
            val placeholderImageUrl = configRepository.getConfig()?.brand?.brandImages?.tvBGPlaceholder.orEmpty()
            // The entry is stored as PENDING before any network work. It then carries only the
            // title and images from the candidate, not the full video details.
            val downloadItem = DownloadItem.empty().copy(
                assetId = params.videoId,
                downloadStatus = DownloadItem.DownloadStatus.PENDING,
                metadata = DownloadItem.MetaData(
                    DownloadVideoDetails(
                        title = params.downloadCandidateData.title,
                        placeholderImageUrl = placeholderImageUrl,
                        previewImageUrl = params.downloadCandidateData.previewUrl
                    )
                )
            )
            downloadsRepository.addDownloadCandidate(
                downloadItem
            )
            val videoDetails =
                getVideoDetailsUseCase(GetVideoDetailsUseCase.Params(params.videoId))
            // Both results are fetched before either is checked, so the CDN decision is requested
            // even when the details call fails.
            val cdnDecisionResponse = getCDNDecisionUseCase(Unit)
            // Any case that does not pass every nested check drops to the deletion after the
            // nested checks, including failed results, null data, an empty public URL and an empty
            // player URL.
            if (videoDetails is DataResult.Success && cdnDecisionResponse is DataResult.Success) {
                val displayVideoDetails = videoDetails.data
                if (displayVideoDetails != null) {
                    val requestUrl = displayVideoDetails.publicUrl
                    val cdnResponse = cdnDecisionResponse.data
                    if (!requestUrl.isNullOrEmpty()) {
                        val finalPlayerUrl =
                            buildFinalPlayerUrlUseCase(
                                BuildFinalPlayerUrlUseCase.Params(
                                    url = requestUrl,
                                    video = displayVideoDetails,
                                    withAds = false,
                                    cdnResponse
                                )
                            )
                        if (finalPlayerUrl is DataResult.Success) {
                            val playerUrl = finalPlayerUrl.data as String
                            if (playerUrl.isNotEmpty()) {
                                // Overrides the fetched title and preview image with the
                                // candidate's values, so the stored metadata matches what the
                                // pending entry showed.
                                val metaDataString: String =
                                    buildMetadata(
                                        displayVideoDetails.copy(
                                            title = params.downloadCandidateData.title,
                                            previewImageUrl = params.downloadCandidateData.previewUrl
                                        ),
                                        placeholderImageUrl = placeholderImageUrl
                                    )
                                val downloadResult = downloadsRepository.downloadVideo(
                                    playerUrl,
                                    params.videoId,
                                    metaDataString
                                )
                                // For example, when downloadVideo returns false and keepInQueue is
                                // false, the entry is deleted. When keepInQueue is true, the entry
                                // stays and false is still returned.
                                if (!downloadResult && !params.keepInQueue) {
                                    downloadsRepository.deleteDownload(params.videoId)
                                }
                                return@withContext downloadResult
                            }
                        }
                    }
                }
            }
            // Reached only when the player URL could not be built, and runs whatever keepInQueue
            // is set to.
            downloadsRepository.deleteDownload(params.videoId)
            return@withContext false
        }
    }

    /**
     * Maps the details to the JSON model and sets its placeholder to the configured one. It then
     * serializes the model wrapped in DownloadItem.MetaData, the same wrapper used for the pending
     * entry, with a Moshi adapter for that class.
     */
    private fun buildMetadata(
        displayVideoDetails: VideoDetails,
        placeholderImageUrl: String
    ): String {
        val metaDataModel =
            videoDetailsToJsonModelMapper(displayVideoDetails)
                .copy(placeholderImageUrl = placeholderImageUrl)

        return moshi.adapter(DownloadItem.MetaData::class.java)
            .toJson(
                DownloadItem.MetaData(
                    metaDataModel
                )

            )
    }
}
