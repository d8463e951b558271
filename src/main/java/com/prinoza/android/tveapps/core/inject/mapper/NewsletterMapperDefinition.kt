/*
 * Gives Koin a factory that creates a new NewsletterMapper with no dependencies on every invoke,
 * ignoring the scope and parameters.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.newsletter.NewsletterMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewsletterMapperDefinition :
    Function2<Scope, ParametersHolder, NewsletterMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        NewsletterMapper()
}
