package ads

import com.google.ads.interactivemedia.v3.api.Ad

/** Plays the interactive part of an Amazon ad (Fire TV) beside the stream. */
interface AmazonInteractiveAdsService {
    fun startAd(ad: Ad)
    fun completeAd()
    fun release()
}
