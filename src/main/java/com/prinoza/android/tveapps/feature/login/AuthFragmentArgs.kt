/*
 * Carries one string argument, backGroundUrl, to the auth screen and converts it to and from a
 * Bundle or a SavedStateHandle under that same key. Each reader falls back to an empty string when
 * the key is absent. A key that is present but holds null is rejected, so the resulting object
 * always holds a non-null string.
 */
package com.prinoza.android.tveapps.feature.login

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class AuthFragmentArgs(
  val backGroundUrl: String = ""
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("backGroundUrl", this.backGroundUrl)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("backGroundUrl", this.backGroundUrl)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AuthFragmentArgs {
      // Sets this class's class loader on the bundle before any value is read from it.
      bundle.setClassLoader(AuthFragmentArgs::class.java.classLoader)
      val __backGroundUrl : String?
      if (bundle.containsKey("backGroundUrl")) {
        __backGroundUrl = bundle.getString("backGroundUrl")
        // A present-but-null value throws instead of defaulting. For example, a bundle built with
        // putString("backGroundUrl", null) throws here, while an empty bundle yields "".
        if (__backGroundUrl == null) {
          throw IllegalArgumentException("Argument \"backGroundUrl\" is marked as non-null but was passed a null value.")
        }
      } else {
        __backGroundUrl = ""
      }
      return AuthFragmentArgs(__backGroundUrl)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AuthFragmentArgs {
      val __backGroundUrl : String?
      if (savedStateHandle.contains("backGroundUrl")) {
        // The lookup's type is inferred from the String? declaration above, and the null check
        // that follows applies the same rule as fromBundle.
        __backGroundUrl = savedStateHandle["backGroundUrl"]
        if (__backGroundUrl == null) {
          throw IllegalArgumentException("Argument \"backGroundUrl\" is marked as non-null but was passed a null value")
        }
      } else {
        __backGroundUrl = ""
      }
      return AuthFragmentArgs(__backGroundUrl)
    }
  }
}
