/*
 * Builds isNewsletterSubscribedUseCase for Koin from a NewsletterRepository resolved in the
 * requesting scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.newsletter.NewsletterRepository
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.isNewsletterSubscribedUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class IsNewsletterSubscribedUseCaseFactory : (Scope, ParametersHolder) -> isNewsletterSubscribedUseCase {
    /**
     * Each call constructs a new use case around the resolved repository, and scope.get throws if
     * none is defined.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): isNewsletterSubscribedUseCase =
        isNewsletterSubscribedUseCase(scope.get(NewsletterRepository::class))
}
