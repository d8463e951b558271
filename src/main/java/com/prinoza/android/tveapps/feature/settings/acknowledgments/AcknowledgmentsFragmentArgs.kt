/*
 * Holds the two string navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "settingsItemType" and "title". Both readers apply the same rule
 * to each key: a missing key yields an empty string, and a key present with a null value throws
 * IllegalArgumentException. A value written by toBundle and read back by fromBundle gives an equal
 * object, and the same holds for the SavedStateHandle pair.
 */
package com.prinoza.android.tveapps.feature.settings.acknowledgments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AcknowledgmentsFragmentArgs(
    val settingsItemType: String = "",
    val title: String = ""
) : NavArgs {
    /**
     * The keys written here must match the keys read in fromBundle, or the values are lost on the
     * way back.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("settingsItemType", this.settingsItemType)
        result.putString("title", this.title)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("settingsItemType", this.settingsItemType)
        result.set("title", this.title)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AcknowledgmentsFragmentArgs {
            // The bundle's class loader is set before any value is read from it.
            bundle.classLoader = AcknowledgmentsFragmentArgs::class.java.classLoader
            val __settingsItemType : String?
            if (bundle.containsKey("settingsItemType")) {
                __settingsItemType = bundle.getString("settingsItemType")
                if (__settingsItemType == null) {
                    throw IllegalArgumentException("Argument \"settingsItemType\" is marked as non-null but was passed a null value.")
                }
            } else {
                __settingsItemType = ""
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                __title = ""
            }
            // Both values are non-null at this point, so they meet the constructor's non-null
            // String parameters.
            return AcknowledgmentsFragmentArgs(__settingsItemType, __title)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AcknowledgmentsFragmentArgs {
            val __settingsItemType : String?
            if (savedStateHandle.contains("settingsItemType")) {
                __settingsItemType = savedStateHandle["settingsItemType"]
                if (__settingsItemType == null) {
                    throw IllegalArgumentException("Argument \"settingsItemType\" is marked as non-null but was passed a null value")
                }
            } else {
                __settingsItemType = ""
            }
            val __title : String?
            if (savedStateHandle.contains("title")) {
                __title = savedStateHandle["title"]
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                __title = ""
            }
            return AcknowledgmentsFragmentArgs(__settingsItemType, __title)
        }
    }
}
