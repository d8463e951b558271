/*
 * Builds an UpdateFeedsUseCase for Koin by resolving the newsletter repository, the Yoga GraphQL
 * service and the newsletter mapper from the calling scope; parameters are ignored.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.newsletter.NewsletterRepository
import com.prinoza.android.tveapps.core.domain.mapper.newsletter.NewsletterMapper
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.UpdateFeedsUseCase

import graphql.core.YogaService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UpdateFeedsFactory : Function2<Scope, ParametersHolder, UpdateFeedsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateFeedsUseCase {
        // The order must match the use case's constructor: repository, then service, then mapper.
        // Koin throws if any of the three has no definition in the scope.
        return UpdateFeedsUseCase(
            scope.get<NewsletterRepository>(),
            scope.get<YogaService>(),
            scope.get<NewsletterMapper>())
    }
}
