/*
 * Holds the single required RoadBlockData navigation argument and converts it to and from a Bundle
 * or a SavedStateHandle under the key "roadblockData". The writers choose between the Parcelable
 * and Serializable forms by checking at run time which interface RoadBlockData implements. The
 * readers run the same check before casting the stored value back. A missing key, a stored null,
 * or a type implementing neither interface raises an exception instead of producing args. The
 * fragment's navArgs delegate builds this class from the fragment's arguments bundle.
 */
package com.prinoza.android.tveapps.feature.roadblock.start

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.prinoza.android.tveapps.feature.common.viewmodel.RoadBlockData

import java.io.Serializable

data class RoadblockStartFragmentArgs(
    val roadblockData: RoadBlockData,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as a
        // Parcelable. The test looks at the class and not the instance, so every call takes the
        // same branch.
        if (Parcelable::class.java.isAssignableFrom(RoadBlockData::class.java)) {
            result.putParcelable("roadblockData", this.roadblockData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RoadBlockData::class.java)) {
            result.putSerializable("roadblockData", this.roadblockData as Serializable)
        } else {
            throw UnsupportedOperationException(
                RoadBlockData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.",
            )
        }
        return result
    }

    /**
     * Mirrors toBundle with the same branch order, but writes into a fresh SavedStateHandle
     * instead of a Bundle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(RoadBlockData::class.java)) {
            result.set("roadblockData", this.roadblockData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RoadBlockData::class.java)) {
            result.set("roadblockData", this.roadblockData as Serializable)
        } else {
            throw UnsupportedOperationException(
                RoadBlockData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.",
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RoadblockStartFragmentArgs {
            // Setting this class's loader lets the bundle resolve app classes such as
            // RoadBlockData when the stored value is read back.
            bundle.setClassLoader(RoadblockStartFragmentArgs::class.java.classLoader)
            val __roadblockData: RoadBlockData?
            if (bundle.containsKey("roadblockData")) {
                if (Parcelable::class.java.isAssignableFrom(RoadBlockData::class.java) ||
                    Serializable::class.java.isAssignableFrom(RoadBlockData::class.java)
                ) {
                    // A stored null passes this cast as null. A non-null value of another type
                    // fails here with ClassCastException.
                    __roadblockData = bundle.get("roadblockData") as RoadBlockData?
                } else {
                    throw UnsupportedOperationException(
                        RoadBlockData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                // The key can be present with a null value, so its presence alone does not prove
                // the argument is usable.
                if (__roadblockData == null) {
                    throw IllegalArgumentException(
                        "Argument \"roadblockData\" is marked as non-null but was passed a null value.",
                    )
                }
            } else {
                // This argument has no default, so a bundle without the key is rejected outright.
                throw IllegalArgumentException("Required argument \"roadblockData\" is missing and does not have an android:defaultValue")
            }
            return RoadblockStartFragmentArgs(__roadblockData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RoadblockStartFragmentArgs {
            // Performs the same checks in the same order as fromBundle: missing key, then
            // unsupported type, then null value.
            val __roadblockData: RoadBlockData?
            if (savedStateHandle.contains("roadblockData")) {
                if (Parcelable::class.java.isAssignableFrom(RoadBlockData::class.java) ||
                    Serializable::class.java.isAssignableFrom(RoadBlockData::class.java)
                ) {
                    __roadblockData = savedStateHandle.get<RoadBlockData?>("roadblockData")
                } else {
                    throw UnsupportedOperationException(
                        RoadBlockData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                if (__roadblockData == null) {
                    throw IllegalArgumentException(
                        "Argument \"roadblockData\" is marked as non-null but was passed a null value",
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"roadblockData\" is missing and does not have an android:defaultValue")
            }
            return RoadblockStartFragmentArgs(__roadblockData)
        }
    }
}
