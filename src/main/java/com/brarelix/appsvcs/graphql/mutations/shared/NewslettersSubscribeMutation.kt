package com.brarelix.appsvcs.graphql.mutations.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonMutation
import com.brarelix.appsvcs.graphql.json.jsonField
import com.brarelix.appsvcs.graphql.type.NewsletterMutationSubscribe_Params

/**
 * Subscribes an address to newsletters, read as NewsletterMutationResponse.
 */
class NewslettersSubscribeMutation(params: Input<NewsletterMutationSubscribe_Params>) : JsonMutation(
  """
  |mutation newslettersSubscribe(${'$'}params: NewsletterMutationSubscribe_Params) {
  |  newsletters {
  |    __typename
  |    subscribe(params: ${'$'}params) {
  |      __typename
  |      success
  |      message
  |    }
  |  }
  |}""".trimMargin(),
  "newslettersSubscribe",
  arrayOf(jsonField("newsletters")),
  mapOf("params" to params)
)
