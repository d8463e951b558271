/*
 * Provides a module-internal Function1 singleton that reads a FeatureSeries from a ResponseReader
 * by calling that type's companion invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FeatureSeriesReader : Function1<ResponseReader, FeatureSeries> {
  override fun invoke(reader: ResponseReader): FeatureSeries = FeatureSeries.invoke(reader)
}
