/*
 * Makes a streaming ribbon Parcelable by hand, so writeToParcel and the parcel constructor must
 * read and write fields in the same order: five strings, then each enum as a presence flag
 * followed by its name, then the analytic info.
 */
package com.prinoza.android.tveapps.core.domain.model.streamingribbon

import android.os.Parcel
import android.os.Parcelable

import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo

data class StreamingRibbon(
    val mobileImageUrl: String?,
    val imageUrl: String?,
    val text: String?,
    val id: String?,
    val slug: String?,
    val target: StreamingRibbonTargetType?,
    val type: RibbonType? = RibbonType.UNKNOWN,
    val analyticInfo: AnalyticInfo = AnalyticInfo.EMPTY
): Parcelable {
  /**
   * Reads fields back in writeToParcel's order; reordering either side shifts every later field.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readInt().let {
        // A nonzero flag means a name string follows; valueOf throws if that name is not a current
        // constant.
        if (it != 0) StreamingRibbonTargetType.valueOf(parcel.readString()!!)
        else null
      },
      parcel.readInt().let {
        if (it != 0) RibbonType.valueOf(parcel.readString()!!)
        else null
      },
      AnalyticInfo.CREATOR.createFromParcel(parcel)
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(mobileImageUrl)
    parcel.writeString(imageUrl)
    parcel.writeString(text)
    parcel.writeString(id)
    parcel.writeString(slug)
    // A null enum is written as 0 with no name, so the reader skips the string read.
    if(target == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeString(target.name)
    }
    if(type == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeString(type.name)
    }
    analyticInfo.writeToParcel(parcel, flags)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<StreamingRibbon> = object : Parcelable.Creator<StreamingRibbon> {
      override fun createFromParcel(parcel: Parcel): StreamingRibbon {
        return StreamingRibbon(parcel)
      }

      // Every slot in the new array starts as null.
      override fun newArray(size: Int): Array<StreamingRibbon?>  = Array(size) { null }
    }
  }
}
