/*
 * Function object that reads SeasonExtras from a response reader through SeasonExtras.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

object SeasonExtrasReader : ((ResponseReader) -> GetSeasonQuery.SeasonExtras) by { GetSeasonQuery.SeasonExtras.invoke(it) }
