package com.brarelix.appsvcs.graphql.type

import com.apollographql.apollo.api.EnumValue

/**
 * The kind of a program (the schema's ProgramType enum).
 */
enum class ProgramType(
  override val rawValue: String
) : EnumValue {
  Series("Series"),

  Episode("Episode"),

  Movie("Movie"),

  Special("Special"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): ProgramType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
