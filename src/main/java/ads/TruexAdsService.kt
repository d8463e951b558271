package ads

import android.view.ViewGroup
import org.json.JSONObject

/**
 * Runs an interactive ad in a container; the close callback says whether the viewer earned an
 * ad-free pod.
 */
interface TruexAdsService {
    fun startAd(viewGroup: ViewGroup, adParameters: JSONObject)
    fun addOnInteractiveAdCloseCallback(onInteractiveAdClose: (adFreePod: Boolean) -> Unit)
    fun destroy()
}
