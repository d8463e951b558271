package com.brarelix.appsvcs.graphql.type

import com.apollographql.apollo.api.EnumValue

/**
 * The kind of a feature (the schema's FeatureType enum).
 */
enum class FeatureType(
  override val rawValue: String
) : EnumValue {
  SHOW("SHOW"),

  EPISODE("EPISODE"),

  MOVIE("MOVIE"),

  SPECIAL("SPECIAL"),

  VIDEO("VIDEO"),

  PLAYLIST("PLAYLIST"),

  LINK("LINK"),

  STREAMING_RIBBON("STREAMING_RIBBON"),

  HUB_PRIORITY("HUB_PRIORITY"),

  HUB_PRIORITY_TILE("HUB_PRIORITY_TILE"),

  MVPD_MESSAGING("MVPD_MESSAGING"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): FeatureType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
