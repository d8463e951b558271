/*
 * A classic View that renders with Compose, so view-based lists can show an asset's title and
 * description. setData stores the data in Compose state, which recomposes the view; until setData
 * is first called, nothing is drawn. Data is parcelled by hand as two strings in a fixed order.
 */
package com.prinoza.android.tveapps.feature.detail

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import com.prinoza.android.tveapps.feature.common.ui.AppTheme

/** An asset's title and description as a list item of a detail screen (ScreenListItem.AssetDetail). */
class AssetDetailComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    data class Data(val title: String, val description: String) : Parcelable {
        override fun describeContents() = 0
        /**
         * The write order, title then description, must match the read order in createFromParcel,
         * or the fields come back swapped.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(description)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
                // A null string read back becomes empty, so a missing value shows as blank text
                // rather than failing.
                override fun createFromParcel(source: Parcel) =
                    Data(source.readString().orEmpty(), source.readString().orEmpty())

                override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Held as Compose state, so a setData call redraws the view without any manual invalidate.
     */
    private var shownData by mutableStateOf<Data?>(null)

    fun setData(data: Data) {
        shownData = data
    }

    @Composable
    override fun Content() = AppTheme {
        // Returns from the AppTheme lambda, drawing nothing inside the theme while no data has
        // been set.
        val current = shownData ?: return@AppTheme
        Column(Modifier.padding(16.dp)) {
            Text(current.title, color = Color.White)
            Text(current.description, color = Color.White)
        }
    }
}
