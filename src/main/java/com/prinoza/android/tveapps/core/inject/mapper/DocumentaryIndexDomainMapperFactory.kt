/*
 * Builds a DocumentaryIndexDomainMapper for Koin, resolving its topic and program mappers from the
 * calling scope each time the lambda runs.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.documentary.DocumentaryIndexDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val DocumentaryIndexDomainMapperFactory = { scope: Scope, _: ParametersHolder ->
    DocumentaryIndexDomainMapper(
        topicDomainMapper = scope.get(),
        programDomainMapper = scope.get()
    )
}
