/*
 * Checks the graph by collecting the distinct root-scope definitions, resolving each one, and
 * turning every failure into a message naming the definition and the root cause of its error.
 * Failures that only mean the caller must hand in a value are dropped, so one assertion reports
 * all the real failures together.
 */
package com.prinoza.android.tveapps

import com.prinoza.android.tveapps.analytics.data.AnalyticParams
import com.prinoza.android.tveapps.feature.detail.program.episode.EpisodeDetailViewModel
import com.prinoza.android.tveapps.feature.detail.program.movie.MovieDetailViewModel
import com.prinoza.android.tveapps.feature.detail.program.special.SpecialDetailViewModel
import com.prinoza.android.tveapps.feature.detail.series.SeriesDetailViewModel
import com.prinoza.android.tveapps.feature.streaminghub.StreamingHubViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.error.DefinitionParameterException
import org.koin.core.error.NoBeanDefFoundException
import org.koin.core.error.NoParameterFoundException
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The start's dependency graph: the application loads every Koin module, and each definition of
 * the root scope resolves, but for those whose caller hands them a value (Koin parameters, and the
 * analytics clients, which AnalyticsManager hands their backend's settings). The screens that hand
 * their view model parameters are given values of the types their fragments pass.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MainApplicationTest {

    /**
     * Keyed by view model class and given positionally, in the order each definition takes its
     * parameters; any other definition gets an empty parameter set.
     */
    private val screenParameters = mapOf(
        SeriesDetailViewModel::class to parametersOf(false, "", false),
        EpisodeDetailViewModel::class to parametersOf(false, null),
        SpecialDetailViewModel::class to parametersOf("", null),
        MovieDetailViewModel::class to parametersOf(null),
        StreamingHubViewModel::class to parametersOf("hub"),
    )

    /**
     * Stops Koin so that the next test's application start can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyModuleLoadsAndItsDefinitionsResolve() {
        assertTrue(RuntimeEnvironment.getApplication() is MainApplication)
        val koin = GlobalContext.get()
        val root = koin.scopeRegistry.rootScope.scopeQualifier
        // The same definition can sit in the registry under several keys, so the set dedupes it;
        // only root-scope definitions are kept because the others need their own scope to resolve.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.toSet()
            .filter { it.scopeQualifier == root }
        val failures = definitions.mapNotNull { definition ->
            val error = runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) { screenParameters[definition.primaryType] ?: parametersOf() } }.exceptionOrNull()
                ?: return@mapNotNull null
            // Koin wraps the errors of nested resolution, so the last cause in the chain names the
            // dependency that actually failed.
            val cause = generateSequence(error) { it.cause }.last()
            // && binds tighter than ||, so the missing-type test applies only to
            // NoBeanDefFoundException: it is tolerated only when the missing type is an
            // AnalyticParams.
            val handedIn = cause is NoParameterFoundException || cause is DefinitionParameterException ||
                cause is NoBeanDefFoundException && missingType(cause)?.let { AnalyticParams::class.java.isAssignableFrom(it) } == true
            if (handedIn) null else "${definition.primaryType.qualifiedName}: $cause"
        }
        // Guards against a registry or filter that yields almost nothing, which would make an
        // empty failure list pass trivially.
        assertTrue(definitions.size > 100)
        assertEquals(emptyList<String>(), failures)
    }

    /**
     * Takes the class name from the message text "type '…'"; the result is null when the message
     * differs or the class cannot load, and the error then counts as a real failure.
     */
    private fun missingType(error: NoBeanDefFoundException): Class<*>? =
        Regex("type '([^']+)'").find(error.message.orEmpty())?.groupValues?.get(1)
            ?.let { runCatching { Class.forName(it) }.getOrNull() }
}
