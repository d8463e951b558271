/*
 * Holds the title argument for the download options screen and converts it to and from a Bundle or
 * a SavedStateHandle under the key "title". Both readers fall back to an empty title when the key
 * is absent and throw when the key is present but holds null.
 */
package com.prinoza.android.tveapps.feature.settings.downloadoptions

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DownloadOptionsFragmentArgs(
    val title: String = ""
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("title", this.title)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DownloadOptionsFragmentArgs {
            bundle.setClassLoader(DownloadOptionsFragmentArgs::class.java.classLoader)
            val __title : String
            if (bundle.containsKey("title")) {
                // A key that is present with a null value is rejected rather than replaced by the
                // empty default.
                __title = bundle.getString("title") ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            } else {
                __title = ""
            }
            return DownloadOptionsFragmentArgs(__title)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DownloadOptionsFragmentArgs {
            // Declared nullable because the handle lookup may return null; the check below
            // enforces the non-null contract before the constructor is called.
            val __title : String?
            if (savedStateHandle.contains("title")) {
                __title = savedStateHandle["title"]
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                __title = ""
            }
            return DownloadOptionsFragmentArgs(__title)
        }
    }
}
