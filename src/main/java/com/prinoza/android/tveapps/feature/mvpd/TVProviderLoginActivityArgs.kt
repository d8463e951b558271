/*
 * Carries fourteen playback-related arguments into the TV provider login screen and converts them
 * to and from a Bundle and a SavedStateHandle. toBundle and toSavedStateHandle write every
 * property under a key equal to its own name. The companion's fromBundle and fromSavedStateHandle
 * read the same keys back, fill a default for each missing key and reject a null for any non-null
 * property. Writers and readers match only on these literal key strings, so a key renamed in just
 * one method raises no error: the reader quietly falls back to the default.
 */
package com.prinoza.android.tveapps.feature.mvpd

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Every property has a default, so an instance can be built with no arguments. resumeTime is the
 * only nullable property, and its default is null rather than an empty string. Implementing
 * NavArgs marks this class as a navigation argument holder.
 */
data class TVProviderLoginActivityArgs(
  val videoId: String = "",
  val startFromBeginning: Boolean = false,
  val title: String = "",
  val showName: String = "",
  val episode: String = "",
  val info: String = "",
  val genres: String = "",
  val viewedFrom: String = "",
  val isOfflineSourcePreferred: Boolean = false,
  val sponsorImg: String = "",
  val sponsorText: String = "",
  val resumeTime: String? = null,
  val slug: String = "",
  val disableContinuousPlay: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    // A fresh Bundle is filled with all fourteen keys, even those that still hold defaults.
    // fromBundle on the result therefore finds every key present and returns an object equal to
    // this one.
    val result = Bundle()
    result.putString("videoId", this.videoId)
    result.putBoolean("startFromBeginning", this.startFromBeginning)
    result.putString("title", this.title)
    result.putString("showName", this.showName)
    result.putString("episode", this.episode)
    result.putString("info", this.info)
    result.putString("genres", this.genres)
    result.putString("viewedFrom", this.viewedFrom)
    result.putBoolean("isOfflineSourcePreferred", this.isOfflineSourcePreferred)
    result.putString("sponsorImg", this.sponsorImg)
    result.putString("sponsorText", this.sponsorText)
    // When resumeTime is null, this still stores the key with a null value. fromBundle then sees
    // containsKey true and getString returns null, so the nullable property stays null and the
    // round trip keeps it.
    result.putString("resumeTime", this.resumeTime)
    result.putString("slug", this.slug)
    result.putBoolean("disableContinuousPlay", this.disableContinuousPlay)
    return result
  }

  /**
   * Uses the same fourteen keys as toBundle, so fromSavedStateHandle can read the result back
   * unchanged.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("videoId", this.videoId)
    result.set("startFromBeginning", this.startFromBeginning)
    result.set("title", this.title)
    result.set("showName", this.showName)
    result.set("episode", this.episode)
    result.set("info", this.info)
    result.set("genres", this.genres)
    result.set("viewedFrom", this.viewedFrom)
    result.set("isOfflineSourcePreferred", this.isOfflineSourcePreferred)
    result.set("sponsorImg", this.sponsorImg)
    result.set("sponsorText", this.sponsorText)
    // A null resumeTime is stored as an explicit null entry, so contains reports the key and
    // fromSavedStateHandle keeps the null.
    result.set("resumeTime", this.resumeTime)
    result.set("slug", this.slug)
    result.set("disableContinuousPlay", this.disableContinuousPlay)
    return result
  }

  companion object {
    /**
     * JvmStatic exposes this reader as a static method to Java callers, as well as through the
     * companion in Kotlin.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): TVProviderLoginActivityArgs {
      // Sets the class loader before the first read, which is when a parcelled Bundle unpacks its
      // values.
      bundle.classLoader = TVProviderLoginActivityArgs::class.java.classLoader
      val __videoId : String
      // Each String property follows the same three-way rule. An absent key gives the default, a
      // present key with a string gives that string, and a present key mapped to null throws
      // IllegalArgumentException. For example, an empty Bundle yields an object with all defaults,
      // while a Bundle holding "videoId" mapped to null fails here before any later key is read.
      if (bundle.containsKey("videoId")) {
        __videoId = bundle.getString("videoId") ?:
            throw IllegalArgumentException("Argument \"videoId\" is marked as non-null but was passed a null value.")
      } else {
        __videoId = ""
      }
      val __startFromBeginning : Boolean
      if (bundle.containsKey("startFromBeginning")) {
        // Boolean keys cannot yield null in this path. Bundle.getBoolean returns false when the
        // stored value is not a Boolean, so a mistyped entry reads as false instead of throwing.
        __startFromBeginning = bundle.getBoolean("startFromBeginning")
      } else {
        __startFromBeginning = false
      }
      val __title : String
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title") ?:
            throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
      } else {
        __title = ""
      }
      val __showName : String
      if (bundle.containsKey("showName")) {
        __showName = bundle.getString("showName") ?:
            throw IllegalArgumentException("Argument \"showName\" is marked as non-null but was passed a null value.")
      } else {
        __showName = ""
      }
      val __episode : String
      if (bundle.containsKey("episode")) {
        __episode = bundle.getString("episode") ?:
            throw IllegalArgumentException("Argument \"episode\" is marked as non-null but was passed a null value.")
      } else {
        __episode = ""
      }
      val __info : String
      if (bundle.containsKey("info")) {
        __info = bundle.getString("info") ?:
            throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value.")
      } else {
        __info = ""
      }
      val __genres : String
      if (bundle.containsKey("genres")) {
        __genres = bundle.getString("genres") ?:
            throw IllegalArgumentException("Argument \"genres\" is marked as non-null but was passed a null value.")
      } else {
        __genres = ""
      }
      val __viewedFrom : String
      if (bundle.containsKey("viewedFrom")) {
        __viewedFrom = bundle.getString("viewedFrom") ?:
            throw IllegalArgumentException("Argument \"viewedFrom\" is marked as non-null but was passed a null value.")
      } else {
        __viewedFrom = ""
      }
      val __isOfflineSourcePreferred : Boolean
      if (bundle.containsKey("isOfflineSourcePreferred")) {
        __isOfflineSourcePreferred = bundle.getBoolean("isOfflineSourcePreferred")
      } else {
        __isOfflineSourcePreferred = false
      }
      val __sponsorImg : String
      if (bundle.containsKey("sponsorImg")) {
        __sponsorImg = bundle.getString("sponsorImg") ?:
            throw IllegalArgumentException("Argument \"sponsorImg\" is marked as non-null but was passed a null value.")
      } else {
        __sponsorImg = ""
      }
      val __sponsorText : String
      if (bundle.containsKey("sponsorText")) {
        __sponsorText = bundle.getString("sponsorText") ?:
            throw IllegalArgumentException("Argument \"sponsorText\" is marked as non-null but was passed a null value.")
      } else {
        __sponsorText = ""
      }
      val __resumeTime : String?
      if (bundle.containsKey("resumeTime")) {
        // resumeTime alone skips the null check, so a present key mapped to null and an absent key
        // both give null.
        __resumeTime = bundle.getString("resumeTime")
      } else {
        __resumeTime = null
      }
      val __slug : String
      if (bundle.containsKey("slug")) {
        __slug = bundle.getString("slug") ?:
            throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.")
      } else {
        __slug = ""
      }
      val __disableContinuousPlay : Boolean
      if (bundle.containsKey("disableContinuousPlay")) {
        __disableContinuousPlay = bundle.getBoolean("disableContinuousPlay")
      } else {
        __disableContinuousPlay = false
      }
      // Arguments are passed by position, so their order must match the constructor's property
      // order. Swapping two String locals here would still compile and would silently mix up
      // fields.
      return TVProviderLoginActivityArgs(__videoId, __startFromBeginning,
          __title, __showName, __episode, __info, __genres, __viewedFrom,
          __isOfflineSourcePreferred, __sponsorImg, __sponsorText, __resumeTime,
          __slug, __disableContinuousPlay)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TVProviderLoginActivityArgs {
      // The locals are declared nullable because SavedStateHandle.get returns a nullable value.
      // Each null check throws on null, so the compiler smart-casts every non-null property's
      // local to its non-null type for the constructor call at the end.
      val __videoId : String?
      if (savedStateHandle.contains("videoId")) {
        __videoId = savedStateHandle.get<String?>("videoId")
        if (__videoId == null) {
          throw IllegalArgumentException("Argument \"videoId\" is marked as non-null but was passed a null value")
        }
      } else {
        __videoId = ""
      }
      val __startFromBeginning : Boolean?
      if (savedStateHandle.contains("startFromBeginning")) {
        __startFromBeginning = savedStateHandle.get<Boolean>("startFromBeginning")
        if (__startFromBeginning == null) {
          // Unlike fromBundle, this path reads Boolean entries as objects, so a key stored with a
          // null value is possible. Such a key is rejected here instead of defaulting to false.
          throw IllegalArgumentException("Argument \"startFromBeginning\" of type boolean does not support null values")
        }
      } else {
        __startFromBeginning = false
      }
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle.get<String?>("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        }
      } else {
        __title = ""
      }
      val __showName : String?
      if (savedStateHandle.contains("showName")) {
        __showName = savedStateHandle.get<String?>("showName")
        if (__showName == null) {
          throw IllegalArgumentException("Argument \"showName\" is marked as non-null but was passed a null value")
        }
      } else {
        __showName = ""
      }
      val __episode : String?
      if (savedStateHandle.contains("episode")) {
        __episode = savedStateHandle.get<String?>("episode")
        if (__episode == null) {
          throw IllegalArgumentException("Argument \"episode\" is marked as non-null but was passed a null value")
        }
      } else {
        __episode = ""
      }
      val __info : String?
      if (savedStateHandle.contains("info")) {
        __info = savedStateHandle.get<String?>("info")
        if (__info == null) {
          throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value")
        }
      } else {
        __info = ""
      }
      val __genres : String?
      if (savedStateHandle.contains("genres")) {
        __genres = savedStateHandle.get<String?>("genres")
        if (__genres == null) {
          throw IllegalArgumentException("Argument \"genres\" is marked as non-null but was passed a null value")
        }
      } else {
        __genres = ""
      }
      val __viewedFrom : String?
      if (savedStateHandle.contains("viewedFrom")) {
        __viewedFrom = savedStateHandle.get<String?>("viewedFrom")
        if (__viewedFrom == null) {
          throw IllegalArgumentException("Argument \"viewedFrom\" is marked as non-null but was passed a null value")
        }
      } else {
        __viewedFrom = ""
      }
      val __isOfflineSourcePreferred : Boolean?
      if (savedStateHandle.contains("isOfflineSourcePreferred")) {
        __isOfflineSourcePreferred = savedStateHandle.get<Boolean>("isOfflineSourcePreferred")
        if (__isOfflineSourcePreferred == null) {
          throw IllegalArgumentException("Argument \"isOfflineSourcePreferred\" of type boolean does not support null values")
        }
      } else {
        __isOfflineSourcePreferred = false
      }
      val __sponsorImg : String?
      if (savedStateHandle.contains("sponsorImg")) {
        __sponsorImg = savedStateHandle.get<String?>("sponsorImg")
        if (__sponsorImg == null) {
          throw IllegalArgumentException("Argument \"sponsorImg\" is marked as non-null but was passed a null value")
        }
      } else {
        __sponsorImg = ""
      }
      val __sponsorText : String?
      if (savedStateHandle.contains("sponsorText")) {
        __sponsorText = savedStateHandle.get<String?>("sponsorText")
        if (__sponsorText == null) {
          throw IllegalArgumentException("Argument \"sponsorText\" is marked as non-null but was passed a null value")
        }
      } else {
        __sponsorText = ""
      }
      val __resumeTime : String?
      if (savedStateHandle.contains("resumeTime")) {
        // Read without a null check, matching fromBundle, so both an explicit null and a missing
        // key leave resumeTime null.
        __resumeTime = savedStateHandle.get<String?>("resumeTime")
      } else {
        __resumeTime = null
      }
      val __slug : String?
      if (savedStateHandle.contains("slug")) {
        __slug = savedStateHandle.get<String?>("slug")
        if (__slug == null) {
          throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value")
        }
      } else {
        __slug = ""
      }
      val __disableContinuousPlay : Boolean?
      if (savedStateHandle.contains("disableContinuousPlay")) {
        __disableContinuousPlay = savedStateHandle.get<Boolean>("disableContinuousPlay")
        if (__disableContinuousPlay == null) {
          throw IllegalArgumentException("Argument \"disableContinuousPlay\" of type boolean does not support null values")
        }
      } else {
        __disableContinuousPlay = false
      }
      // Uses the same positional order as fromBundle. Both readers must list the fourteen locals
      // identically, or a round trip through toSavedStateHandle would no longer give back an equal
      // object.
      return TVProviderLoginActivityArgs(__videoId, __startFromBeginning,
          __title, __showName, __episode, __info, __genres, __viewedFrom,
          __isOfflineSourcePreferred, __sponsorImg, __sponsorText, __resumeTime,
          __slug, __disableContinuousPlay)
    }
  }
}
