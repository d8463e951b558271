package com.brarelix.appsvcs.graphql.queries.avod

import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * The TV providers, read as MVPDResponse.
 */
class GetMvpdQuery() : JsonQuery(
  """
  |query getMvpd {
  |  mvpd {
  |    __typename
  |    id
  |    providerUrl
  |    logos {
  |      __typename
  |      phone
  |    }
  |    storeURL {
  |      __typename
  |      playStoreUrl
  |    }
  |    tier
  |    hash {
  |      __typename
  |      key
  |      value
  |    }
  |    concurrencyMonitoringEnabled
  |  }
  |}""".trimMargin(),
  "getMvpd",
  arrayOf(jsonField("mvpd")),
  emptyMap()
)
