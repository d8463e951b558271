/*
 * Builds a Settings value from a response reader, in function form for nested object reads.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object SettingsReader : (ResponseReader) -> GetSeriesQuery.Settings {
  public override fun invoke(reader: ResponseReader): GetSeriesQuery.Settings =
      GetSeriesQuery.Settings.invoke(reader)
}
