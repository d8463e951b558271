/*
 * Wraps a Compose poster card in an Android view, so that view-based lists can host it. setData
 * stores a Data value in snapshot state, and the next composition of Content reads that state and
 * draws the image and title. Data and Promo are parceled by hand, so each writeToParcel and its
 * CREATOR must keep the same field order. Data also carries meta, analytics, placeholder, promo
 * and wall fields; they travel with the card, but Content does not draw them.
 */
package com.prinoza.android.tveapps.component.card

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import com.prinoza.android.tveapps.feature.common.ui.Colors

/** A portrait poster card with its title below, for box-art rows and grids. */
class BoxArtCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * Compose snapshot state, so assigning it recomposes Content; null means no data has been set
     * yet.
     */
    private var state by mutableStateOf<Data?>(null)

    /**
     * A new field must be added to writeToParcel and to createFromParcel at the same position, or
     * every later read shifts onto the wrong value.
     */
    data class Data(
        val title: String,
        val mainImageUrl: String,
        val meta: MetaInfo = MetaInfo.EMPTY,
        val analyticInfo: AnalyticInfo = AnalyticInfo.EMPTY,
        val placeholderUrl: String? = null,
        val promo: Promo? = null,
        val isBehindWall: Boolean = false,
    ) : Parcelable {
        // A getter over meta rather than a constructor field, so it is not parceled on its own and
        // copy() does not take it.
        val metaInfo: MetaInfo get() = meta

        // Write order is title, main image, meta, analytics, placeholder, promo, wall flag;
        // createFromParcel reads in exactly this order.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(mainImageUrl)
            parcel.writeParcelable(meta, flags)
            parcel.writeParcelable(analyticInfo, flags)
            // A null placeholder is written as null, and readString gives it back as null.
            parcel.writeString(placeholderUrl)
            parcel.writeParcelable(promo, flags)
            // The Boolean travels as an Int; on reading, only 1 counts as true.
            parcel.writeInt(if (isBehindWall) 1 else 0)
        }

        override fun describeContents() = 0

        companion object {
            /**
             * Exposed as a static field named CREATOR, which is where the Parcelable machinery
             * looks for the creator.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<Data> {
                // Title, image URL, meta and analytics are non-null types and are always written,
                // so their reads are asserted non-null; promo may come back null. Data's class
                // loader is passed for the nested parcelables.
                override fun createFromParcel(parcel: Parcel) = Data(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable(Data::class.java.classLoader)!!,
                    parcel.readParcelable(Data::class.java.classLoader)!!,
                    parcel.readString(),
                    parcel.readParcelable(Data::class.java.classLoader),
                    parcel.readInt() == 1,
                )

                // Returns an array of size nulls, as Parcelable.Creator requires.
                override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
            }
        }
    }

    /** An app or web site that the card opens instead of a detail screen. */
    data class Promo(val webSite: String, val appPackage: String) : Parcelable {
        /**
         * Both strings are written in order and read back in the same order, each asserted
         * non-null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(webSite)
            parcel.writeString(appPackage)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Promo> {
            override fun createFromParcel(parcel: Parcel) = Promo(parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int): Array<Promo?> = arrayOfNulls(size)
        }
    }

    /**
     * Also uses the title as the view's accessibility description; the new card is drawn on the
     * next composition.
     */
    fun setData(data: Data) {
        state = data
        contentDescription = data.title
    }

    @Composable
    override fun Content() {
        // Before the first setData, nothing is drawn.
        val data = state ?: return
        AppTheme {
            Column(Modifier.background(Colors.gray900)) {
                // Cropped to a 2:3 box across the full width, so a 200 px wide card gets a 300 px
                // tall image; gray800 shows behind it while it loads or if it fails.
                AsyncImage(
                    model = data.mainImageUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f).background(Colors.gray800),
                )
                // An empty title leaves only the image, with no padding below it.
                if (data.title.isNotEmpty()) {
                    // A title longer than two lines is cut with an ellipsis.
                    Text(
                        text = data.title,
                        color = Color.White,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.padding(8.dp),
                    )
                }
            }
        }
    }
}
