/*
 * Builds an IsNewsletterAvailableUseCase for Koin from the newsletter repository and the build
 * provider in the calling scope; parameters are ignored.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.newsletter.NewsletterRepository
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.IsNewsletterAvailableUseCase
import com.prinoza.android.tveapps.provider.BuildProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class IsNewsletterAvailableFactory : Function2<Scope, ParametersHolder, IsNewsletterAvailableUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsNewsletterAvailableUseCase {
        // The arguments are positional: the repository must come first and the build provider
        // second to match the use case's constructor.
        return IsNewsletterAvailableUseCase(
            scope.get<NewsletterRepository>(),
            scope.get<BuildProvider>())
    }
}
