/*
 * Holds six fixed texts for the check-email and account-locked screens so they can travel inside a
 * Bundle or Intent. The Parcel constructor and writeToParcel share one field order, and CREATOR
 * links the two when Android rebuilds the object.
 */
package com.prinoza.android.tveapps.feature.common.viewmodel

import android.os.Parcel
import android.os.Parcelable

data class ForgotPasswordData(
    val checkEmailDescriptionText: String,
    val checkEmailHeaderText: String,
    val checkEmailButton1Text: String,
    val accountLockedDescriptionText: String,
    val accountLockedHeaderText: String,
    val accountLockedButton1Text: String
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them. A null string in the parcel
     * makes !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(checkEmailDescriptionText)
        parcel.writeString(checkEmailHeaderText)
        parcel.writeString(checkEmailButton1Text)
        parcel.writeString(accountLockedDescriptionText)
        parcel.writeString(accountLockedHeaderText)
        parcel.writeString(accountLockedButton1Text)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field by this exact name when it unparcels the object.
     */
    companion object CREATOR : Parcelable.Creator<ForgotPasswordData> {
        override fun createFromParcel(parcel: Parcel): ForgotPasswordData {
            return ForgotPasswordData(parcel)
        }

        override fun newArray(size: Int): Array<ForgotPasswordData?> {
            return arrayOfNulls(size)
        }
    }
}
