/*
 * Builds the outgoing ad bid request for a video from the stored A9 configuration and metadata.
 * provideBidRequest combines the private helpers' device, privacy regs, a single video impression
 * and app content into one BidRequest. The impression's slot comes from provideSlotID, based on
 * the video's duration, and nothing is built when amazonA9 is null.
 */
package aetn.android.dralavel.player.amazon

import android.os.Build
import graphql.core.model.AmazonA9
import java.util.Locale
import java.util.UUID

internal class BidRequestProvider(
    private val amazonA9: AmazonA9?,
    private val amazonA9MetaData: AmazonA9MetaData
) {
    private fun provideAppInfo(appId: String, video: graphql.core.model.Video): App {
        return App(appId, provideContent(video))
    }

    private fun provideContent(video: graphql.core.model.Video): Content {
        // A null rating, genre list or duration becomes an empty string, so every Content field is
        // non-null; genres are comma-joined, so [a, b] gives "a,b".
        return Content(
            id = video.id,
            contentRating = video.rating ?: "",
            genre = video.amazonA9Genres?.joinToString(",") ?: "",
            len = video.duration?.toString() ?: ""
        )
    }

    private fun provideDevice(userAgent: String, advertiserId: String): Device {
        return Device(
            ua = userAgent,
            dnt = 0,
            ifa = advertiserId,
            w = 1920,
            h = 1080,
            model = Build.MODEL,
            language = Locale.getDefault().language,
            make = Build.MANUFACTURER,
        )
    }

    private fun provideExtensionObject(slotId: String): ExtensionObject {
        return ExtensionObject(
            slotId = slotId
        )
    }

    private fun provideImpression(slotId: String): Impression {
        return Impression(
            id = "1",
            video = provideVideo(slotId)
        )
    }

    private fun provideRegs(): Regs {
        return Regs(
            ext = RegsExt("1---")
        )
    }

    private fun provideVideo(slotId: String): Video {
        return Video(
            w = 1920,
            h = 1080,
            ext = provideExtensionObject(slotId)
        )
    }

    fun provideBidRequest(video: graphql.core.model.Video): BidRequest? {
        // Without A9 configuration there is no app ID or slot IDs to use, so callers get null
        // instead of a request.
        if (amazonA9 == null) {
            return null
        }
        // Each call gets a fresh random UUID as its id. The duration is integer-divided by 60
        // before the slot is chosen, so 1800 gives 30, and a null duration gives 0.
        return BidRequest(
            id = UUID.randomUUID().toString(),
            device = provideDevice(amazonA9MetaData.userAgent, amazonA9MetaData.advertiserId),
            regs = provideRegs(),
            imp = listOf(provideImpression(provideSlotID((video.duration ?: 0L) / 60, amazonA9))),
            app = provideAppInfo(amazonA9.appID, video)
        )
    }
}
