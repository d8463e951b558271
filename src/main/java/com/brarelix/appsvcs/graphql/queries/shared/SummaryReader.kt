/*
 * Function object that reads a Summary from a response reader through Summary.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

object SummaryReader : ((ResponseReader) -> GetSeasonQuery.Summary) by { GetSeasonQuery.Summary.invoke(it) }
