package com.brarelix.appsvcs.graphql.type

import com.apollographql.apollo.api.ScalarType

/**
 * Custom scalars of the schema; ID is read and written as a String.
 */
enum class CustomType : ScalarType {
  ID {
    override fun typeName(): String = "ID"

    override fun className(): String = "kotlin.String"
  };
}
