/*
 * Exposes Settings parsing through Apollo's ResponseFieldMapper interface by forwarding the reader
 * to the Settings companion invoke function.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public object SettingsFieldMapper : ResponseFieldMapper<GetSeriesQuery.Settings> {
  public override fun map(responseReader: ResponseReader): GetSeriesQuery.Settings =
      GetSeriesQuery.Settings.invoke(responseReader)
}
