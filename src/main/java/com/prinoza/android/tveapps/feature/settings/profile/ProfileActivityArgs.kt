/*
 * Holds the three arguments of the profile screen and converts them to and from a Bundle or a
 * SavedStateHandle under the keys assetId, type and autoback. The to* methods always write all
 * three keys. The from* methods use defaults only when a key is absent, so a null value survives a
 * round trip.
 */
package com.prinoza.android.tveapps.feature.settings.profile

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * A missing assetId or type defaults to the four-character text "null", not to a null reference.
 */
data class ProfileActivityArgs(val assetId: String? = "null", val type: String? = "null", val autoback: Boolean = false) : NavArgs {
	fun toBundle(): Bundle {
		val result = Bundle()
		result.putString("assetId", this.assetId)
		result.putString("type", this.type)
		result.putBoolean("autoback", this.autoback)
		return result
	}

	fun toSavedStateHandle(): SavedStateHandle {
		val result = SavedStateHandle()
		result.set("assetId", this.assetId)
		result.set("type", this.type)
		result.set("autoback", this.autoback)
		return result
	}

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): ProfileActivityArgs {
			bundle.classLoader = ProfileActivityArgs::class.java.classLoader
			val __assetId : String?
			if (bundle.containsKey("assetId")) {
				// Example: toBundle with assetId = null stores the key with a null value, so this
				// branch returns null rather than "null".
				__assetId = bundle.getString("assetId")
			} else {
				__assetId = "null"
			}
			val __type : String?
			if (bundle.containsKey("type")) {
				__type = bundle.getString("type")
			} else {
				__type = "null"
			}
			val __autoback : Boolean
			if (bundle.containsKey("autoback")) {
				__autoback = bundle.getBoolean("autoback")
			} else {
				__autoback = false
			}
			return ProfileActivityArgs(__assetId, __type, __autoback)
		}

		@JvmStatic
		fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfileActivityArgs {
			val __assetId : String?
			if (savedStateHandle.contains("assetId")) {
				__assetId = savedStateHandle["assetId"]
			} else {
				__assetId = "null"
			}
			val __type : String?
			if (savedStateHandle.contains("type")) {
				__type = savedStateHandle["type"]
			} else {
				__type = "null"
			}
			val __autoback : Boolean?
			if (savedStateHandle.contains("autoback")) {
				__autoback = savedStateHandle["autoback"]
				// A stored null is rejected only for autoback; null assetId or type pass through.
				if (__autoback == null) {
					throw IllegalArgumentException("Argument \"autoback\" of type boolean does not support null values")
				}
			} else {
				__autoback = false
			}
			return ProfileActivityArgs(__assetId, __type, __autoback)
		}
	}
}
