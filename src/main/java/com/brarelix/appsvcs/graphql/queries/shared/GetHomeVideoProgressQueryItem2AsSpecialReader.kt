/*
 * Wraps the GetHomeVideoProgressQuery.AsSpecial call as a (ResponseReader) -> AsSpecial function,
 * usable only inside this module.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetHomeVideoProgressQueryItem2AsSpecialReader : Function1<ResponseReader, GetHomeVideoProgressQuery.AsSpecial> {
    override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.AsSpecial = GetHomeVideoProgressQuery.AsSpecial(reader)
}
