/*
 * Builds an IsNewsletterNotificationActiveUseCase for Koin, giving it the NewsletterRepository
 * resolved from the calling scope and ignoring any parameters.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.newsletter.NewsletterRepository
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.IsNewsletterNotificationActiveUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class IsNewsletterNotificationActiveFactory : Function2<Scope, ParametersHolder, IsNewsletterNotificationActiveUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsNewsletterNotificationActiveUseCase {
        // Koin throws at this point if the scope has no NewsletterRepository definition, so the
        // use case is never built half-wired.
        return IsNewsletterNotificationActiveUseCase(
            scope.get<NewsletterRepository>()
        )
    }
}
