/*
 * Builds a TopicDomainMapper with no dependencies; the scope is accepted only to match the factory
 * signature.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.topic.TopicDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val TopicDomainMapperFactory = { scope: Scope, _: ParametersHolder ->
    TopicDomainMapper()
}
