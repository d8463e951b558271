/*
 * Parses each listed Apollo query and mutation document and validates it with graphql-java against
 * the schema file under stubs/yoga-server. The schema is built with UnExecutableSchemaGenerator,
 * which needs no resolvers, because only validation runs. Each operation is validated on its own.
 * A failure is labelled with that operation's name and lists every error description.
 */
package com.brarelix.appsvcs.graphql

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.mutations.shared.AddToQueueMutation
import com.brarelix.appsvcs.graphql.mutations.shared.ExistsInQueueQuery
import com.brarelix.appsvcs.graphql.mutations.shared.GenerateMetadataTokenMutation
import com.brarelix.appsvcs.graphql.mutations.shared.GenerateRegCodeMutation
import com.brarelix.appsvcs.graphql.mutations.shared.NewslettersSubscribeMutation
import com.brarelix.appsvcs.graphql.mutations.shared.RemoveFromQueueMutation
import com.brarelix.appsvcs.graphql.queries.avod.AllNewslettersQuery
import com.brarelix.appsvcs.graphql.queries.avod.GetMvpdQuery
import com.brarelix.appsvcs.graphql.queries.shared.*
import com.brarelix.appsvcs.graphql.queries.svod.GetTopicQuery
import com.brarelix.appsvcs.graphql.queries.svod.GetTopicsSearchResultsQuery
import graphql.parser.Parser
import graphql.schema.idl.SchemaParser
import graphql.schema.idl.UnExecutableSchemaGenerator
import graphql.validation.Validator
import org.junit.Assert.assertEquals
import org.junit.Test
import java.nio.file.Files
import java.nio.file.Path
import java.util.Locale

/** Every operation document YogaService sends is valid against the stand-in's schema, so the two stay in step. */
class OperationDocumentsTest {
    @Test
    fun everyOperationDocumentIsValidAgainstTheSchema() {
        // Path.of resolves against the working directory, so the test must run from the directory
        // that holds stubs.
        val schema = UnExecutableSchemaGenerator.makeUnExecutableSchema(
            SchemaParser().parse(Files.readString(Path.of("stubs/yoga-server/schema.graphqls"))))
        // Variable values do not change an operation's document, so absent inputs and short
        // literal arguments are enough to construct each operation.
        val none = Input.absent<String>()
        // Only the operations in this list are checked, so a new query or mutation in the service
        // must be added here to be covered.
        val operations = listOf(
            AllNewslettersQuery(Input.absent(), Input.absent()), GetMvpdQuery(), GetAllMoviesQuery(), GetAllSeriesQuery(),
            GetAllSpecialsQuery(), GetCPlayContinueWatchVideoQuery("s"), GetCPlayNextVideoQuery("v", none, Input.absent()),
            GetConfigQuery(), GetDocumentaryScreenQuery(), GetEpisodeQuery("e"), GetHomeScreenQuery(), GetHomeVideoProgressQuery(none),
            GetHubScreenQuery("h"), GetMovieByIdQuery("m"), GetMovieIdBySlugQuery(none), GetMovieScreenQuery(none, none, none),
            GetMoviesSearchResultsQuery(none), GetMyListQuery(none), GetNowPlayingQuery(), GetProgramByUriQuery(none),
            GetScreensQuery(none, none), GetSeasonQuery("s"), GetSeriesIDBySlugQuery("s"), GetSeriesQuery("s"),
            GetSeriesScreenQuery(none, none), GetSeriesSearchResultsQuery(none), GetSpecialByIdQuery("s"),
            GetSpecialIdBySlugQuery(none), GetSpecialsSearchResultsQuery(none), GetUsersScreenItemsQuery(none), GetVideoQuery("v"),
            GetYouMayAlsoLikeByQuery(none), PlaylistQuery(), RetrieveMetadataByTokenQuery(none), UpNextRecommendationsQuery(none),
            ValidateRegCodeQuery(none), GetTopicQuery("t"), GetTopicsSearchResultsQuery(none), AddToQueueMutation("movie", none),
            RemoveFromQueueMutation("movie", none), ExistsInQueueQuery("movie", none), GenerateMetadataTokenMutation(Input.absent()),
            GenerateRegCodeMutation(), NewslettersSubscribeMutation(Input.absent()))
        for (operation in operations) {
            // Locale.ENGLISH fixes the language of the error descriptions, so the failure messages
            // read the same on every machine.
            val errors = Validator().validateDocument(schema, Parser.parse(operation.queryDocument()), Locale.ENGLISH)
            // Comparing against an empty list, instead of asserting a count, makes a failure print
            // all of the operation's error descriptions.
            assertEquals(operation.name().name(), emptyList<Any>(), errors.map { it.description })
        }
    }
}
