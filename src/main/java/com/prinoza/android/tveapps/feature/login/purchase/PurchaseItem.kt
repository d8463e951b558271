/*
 * A card view that inflates its own layout and renders a PurchaseItem.Data: the description, a
 * price line chosen by period type, the selected state and an accessibility label. Data is a
 * Parcelable data class whose writeToParcel and nested Creator must keep one field order so it can
 * be rebuilt from a Parcel.
 */
package com.prinoza.android.tveapps.feature.login.purchase

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.getString
import com.prinoza.android.tveapps.base.utils.extentions.setTextOrHide
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.entitlements.SubscriptionPeriodType
import com.prinoza.android.tveapps.databinding.LayoutPurchaseItemBinding

class PurchaseItem @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defRes: Int = 0
) : ConstraintLayout(context, attrs, defStyle, defRes) {

  private val binding: LayoutPurchaseItemBinding =
      LayoutPurchaseItemBinding.inflate(LayoutInflater.from(context), this)

  fun setData(data: Data) {
    binding.tvPurchaseDescription.setTextOrHide(data.slot1)
    // MONTH and YEAR each place slot2 into their own price string resource; in the MONTH case the
    // description is then made INVISIBLE, so it still takes its space in the layout.
    when (data.subscriptionPeriodType) {
      SubscriptionPeriodType.MONTH -> {
        binding.tvPrice.setTextOrHide(getString(R.string.purchases_month_price, data.slot2))
        binding.tvPurchaseDescription.setTextOrHide(data.slot2)
        binding.tvPurchaseDescription.visibility = INVISIBLE
      }
      SubscriptionPeriodType.YEAR -> {
        binding.tvPrice.setTextOrHide(getString(R.string.purchases_year_price, data.slot2))
      }
      else -> {
      }
    }
    binding.root.isSelected = data.isSelected
    // Read back from tvPrice after the when, so the label matches whatever price text the card now
    // shows.
    binding.root.contentDescription = binding.tvPrice.text.toString()
  }

  fun isCardSelected() = binding.root.isSelected

  data class Data(
    val slot1: String,
    val slot2: String,
    val slot3: String = "",
    val analyticInfo: AnalyticInfo = AnalyticInfo.EMPTY,
    val contentDescription: String?,
    val isSelected: Boolean = false,
    val subscriptionPeriodType: SubscriptionPeriodType
  ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(slot1)
      parcel.writeString(slot2)
      parcel.writeString(slot3)
      parcel.writeParcelable(analyticInfo, flags)
      parcel.writeString(contentDescription)
      // The Boolean is written as 1 or 0, and on read any non-zero int becomes true.
      parcel.writeInt(if (isSelected) 1 else 0)
      // The enum travels by name; valueOf on read throws IllegalArgumentException if the name
      // matches no constant.
      parcel.writeString(subscriptionPeriodType.name)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Data> {
      override fun createFromParcel(parcel: Parcel): Data {
        // Reads must follow the write order exactly; the non-null fields are asserted with !!,
        // while contentDescription may come back null.
        return Data(
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readParcelable<AnalyticInfo>(Data::class.java.classLoader)!!,
          parcel.readString(),
          parcel.readInt() != 0,
          SubscriptionPeriodType.valueOf(parcel.readString()!!)
        )
      }

      override fun newArray(size: Int): Array<Data?> {
        return arrayOfNulls(size)
      }
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Data> = Creator()
    }
  }
}
