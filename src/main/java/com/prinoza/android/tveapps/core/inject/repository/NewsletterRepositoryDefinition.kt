/*
 * Produces a NewsletterRepository for Koin by resolving a Preferences DataStore, an Android
 * Context and a YogaService from the scope, then constructing the repository from them.
 */
package com.prinoza.android.tveapps.core.inject.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.prinoza.android.tveapps.core.data.repository.newsletter.NewsletterRepository
import graphql.core.YogaService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Injectable NewsletterRepository instance definition */
public class NewsletterRepositoryDefinition :
    (Scope, ParametersHolder) -> NewsletterRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): NewsletterRepository {
        // Koin looks up the erased DataStore class; the Preferences type argument is not checked.
        val dataStore: DataStore<Preferences> = scope.get()
        val context: Context = scope.get()
        val yogaService: YogaService = scope.get()

        return NewsletterRepository(dataStore, context, yogaService)
    }
}
