/*
 * Sealed payload type with two one-string variants serialized through @SerializedName keys, plus
 * an argument-free object.
 */
package aetn.android.dralavel.analytics.amplitude.data

import com.google.gson.annotations.SerializedName

sealed class MVPDData {
    data class MVPDScreen(
        @SerializedName("MVPD Placement")
        val mvpdPlacement: String
    ): MVPDData()

    data class MVPDError(
        @SerializedName("Error")
        val mvpdError: String
    ): MVPDData()

    object MVPDNoArgs : MVPDData()
}
