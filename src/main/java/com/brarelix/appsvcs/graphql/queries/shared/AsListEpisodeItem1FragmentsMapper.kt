/*
 * Adapts GetHomeScreenQuery.AsListEpisodeItem1.Fragments to Apollo's ResponseFieldMapper interface
 * by handing the reader unchanged to that type's invoke and returning its result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsListEpisodeItem1FragmentsMapper: ResponseFieldMapper<GetHomeScreenQuery.AsListEpisodeItem1.Fragments> {
  override fun map(responseReader: ResponseReader): GetHomeScreenQuery.AsListEpisodeItem1.Fragments {
    return GetHomeScreenQuery.AsListEpisodeItem1.Fragments.invoke(responseReader)
  }
}
