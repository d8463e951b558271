/*
 * Wraps FeatureSpecial's companion invoke as a module-internal Function1 object, turning each
 * given ResponseReader into a FeatureSpecial through that invoke.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FeatureSpecialReader : Function1<ResponseReader, FeatureSpecial> {
  override fun invoke(reader: ResponseReader): FeatureSpecial = FeatureSpecial.invoke(reader)
}
