/*
 * Builds a SubscribeToNewsletterUseCase for Koin backed by the NewsletterRepository in the calling
 * scope, ignoring any call-site parameters.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.newsletter.NewsletterRepository
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.SubscribeToNewsletterUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SubscribeToNewsletterFactory : Function2<Scope, ParametersHolder, SubscribeToNewsletterUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscribeToNewsletterUseCase {
        // Takes the same repository type as the other newsletter use cases, so all of them share
        // whatever the scope registers for it.
        return SubscribeToNewsletterUseCase(
            scope.get<NewsletterRepository>())
    }
}
