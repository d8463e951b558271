/*
 * Describes one GraphQL query for a documentary screen, chosen by an optional id and slug, and
 * turns its JSON response into typed Kotlin objects and back again. The query class gives the
 * Apollo runtime the document text, name, id and variables. SimpleOperationResponseParser calls
 * responseFieldMapper() to build Data, and each nested type's companion invoke then reads its
 * fields from a ResponseReader in the order of its RESPONSE_FIELDS. Screen items are polymorphic:
 * a branch is filled only when the item's __typename matches that branch's type condition. Each
 * branch's items carry a TopicPreview or SpecialPreview fragment, and every marshaller() writes
 * the same fields back in the same order.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.SpecialPreview
import com.brarelix.appsvcs.graphql.fragment.TopicPreview
import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Both inputs default to absent, so GetDocumentaryScreenQuery() sends an empty variables map.
 * Because this is a data class, two queries built with equal inputs compare equal and share a hash
 * code.
 */
data class GetDocumentaryScreenQuery(
    val screenId: Input<String> = Input.absent(),
    val screenSlug: Input<String> = Input.absent()
) : Query<GetDocumentaryScreenQuery.Data, GetDocumentaryScreenQuery.Data,
    Operation.Variables> {
    // Only defined inputs are sent as variables
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh map on each call. A defined input whose value is null still adds its key
        // with a null value, while an absent input adds no key. For example, screenId =
        // Input.fromNullable("42") with screenSlug left absent gives {screenId=42}.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            if (this@GetDocumentaryScreenQuery.screenId.defined) {
                this["screenId"] = this@GetDocumentaryScreenQuery.screenId.value
            }
            if (this@GetDocumentaryScreenQuery.screenSlug.defined) {
                this["screenSlug"] = this@GetDocumentaryScreenQuery.screenSlug.value
            }
        }

        // Writes the same defined inputs into the request JSON. screenId goes through writeCustom
        // with CustomType.ID, so the ScalarTypeAdapters passed to composeRequestBody decide how it
        // is encoded, while screenSlug is written as a plain string.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            if (this@GetDocumentaryScreenQuery.screenId.defined) {
                writer.writeCustom("screenId", CustomType.ID, this@GetDocumentaryScreenQuery.screenId.value)
            }
            if (this@GetDocumentaryScreenQuery.screenSlug.defined) {
                writer.writeString("screenSlug", this@GetDocumentaryScreenQuery.screenSlug.value)
            }
        }
    }

    /**
     * Returns the fixed value from the companion object, which does not depend on the variables,
     * so every instance returns the same id.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the document minified once in the companion and shared by all instances.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data is both the raw and the wrapped type here, so the parsed value passes through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * Used while parsing to turn the root response reader into Data, by delegating to Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
    }

    /**
     * The other three parse overloads end up here. Custom scalars such as ID are converted with
     * the given scalarTypeAdapters while the response is read from source.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a new okio Buffer so that the BufferedSource overload can read them.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * This overload and the next use ScalarTypeAdapters.DEFAULT, for callers that have registered
     * no custom scalar adapters.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Fixes autoPersistQueries to false and withQueryDocument to true, so the body carries the
     * full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes both flags straight through to the composer, unlike the two overloads above, which
     * fix them.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters)

    /**
     * Root of the parsed response. screens is nullable because its response field is declared
     * optional.
     */
    data class Data(
        val screens: Screens?
    ) : Operation.Data {
        // Writes screens back under the same key. When screens is null, a null object is written.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], screens?.marshaller())
        }

        companion object {
            /**
             * The arguments map links the field's id and slug arguments to the screenId and
             * screenSlug variables, the same as screens(id: $screenId, slug: $screenSlug) in the
             * document. The true marks the field as optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("screens", "screens", mapOf<String,
                    Any?>("id" to mapOf<String, Any?>("kind"
                    to "Variable", "variableName" to "screenId"), "slug" to mapOf<String,
                    Any?>("kind" to "Variable", "variableName" to "screenSlug")), true, null)
            )

            /**
             * Builds Screens from a nested reader when the object is present. A JSON null leaves
             * screens null.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                screens =
                    reader.readObject<Screens>(RESPONSE_FIELDS[0]) { reader ->
                    Screens(reader)
                }
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }
        }
    }

    /**
     * __typename and id are required. Their reads use !!, so a missing value throws
     * NullPointerException during parsing. screenItems and each of its entries may be null.
     */
    data class Screens(
        val __typename: String = "Screens",
        val id: String,
        val screenItems: List<ScreenItem?>?
    ) {
        /**
         * The write order here matches RESPONSE_FIELDS and the read order in invoke.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast is needed because writeCustom takes a CustomTypeField, and forCustomType's
            // result is stored in an array typed as plain ResponseField.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            // A null list is passed through as it is. A null entry inside the list writes a null
            // object at that position, so list positions are kept.
            writer.writeList(RESPONSE_FIELDS[2], screenItems) { value, listItemWriter ->
                value?.forEach { item ->
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forList("screenItems", "screenItems", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Screens = Screens(
                __typename =
                    reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                screenItems =
                    reader.readList(RESPONSE_FIELDS[2]) {
                    // Each list element is read as an object. A JSON null element becomes a null
                    // ScreenItem in the list.
                    it.readObject<ScreenItem> { reader -> ScreenItem(reader) }
                }
            )

            fun Mapper(): ResponseFieldMapper<Screens> = ResponseFieldMapper.invoke { Screens(it) }
        }
    }

    /**
     * Both branches are nullable. An item whose __typename matches neither type condition keeps
     * only __typename, with both branches null.
     */
    data class ScreenItem(
        val __typename: String = "ScreenItem",
        val asDynamicSectionAllTopics: AsDynamicSectionAllTopics?,
        val asDynamicSectionAllSpecialsFilteredByGenre:
            AsDynamicSectionAllSpecialsFilteredByGenre?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null branch passes a null marshaller to writeFragment, which writes nothing. Only
            // the branch that was filled adds its fields next to __typename.
            writer.writeFragment(asDynamicSectionAllTopics?.marshaller())
            writer.writeFragment(asDynamicSectionAllSpecialsFilteredByGenre?.marshaller())
        }

        companion object {
            /**
             * Both fragment entries name __typename. What tells them apart is the type condition
             * on each, which readFragment checks against the item's type.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename",
                    listOf(ResponseField.Condition.typeCondition(arrayOf("DynamicSectionAllTopics")))),
                ResponseField.forFragment("__typename", "__typename",
                    listOf(ResponseField.Condition.typeCondition(arrayOf("DynamicSectionAllSpecialsFilteredByGenre"))))
            )

            operator fun invoke(reader: ResponseReader): ScreenItem {
                // __typename is required, so an item without it fails here before either branch is
                // tried.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Example: an item of type DynamicSectionAllTopics fills this branch and leaves
                // the next one null. An item of type DynamicSectionAllSpecialsFilteredByGenre
                // gives the reverse.
                val asDynamicSectionAllTopics =
                    reader.readFragment<AsDynamicSectionAllTopics>(RESPONSE_FIELDS[1]) { reader ->
                    AsDynamicSectionAllTopics(reader)
                }

                val asDynamicSectionAllSpecialsFilteredByGenre =
                    reader.readFragment<AsDynamicSectionAllSpecialsFilteredByGenre>(RESPONSE_FIELDS[2])
                    { reader ->
                    AsDynamicSectionAllSpecialsFilteredByGenre(reader)
                }

                return ScreenItem(
                    __typename = __typename,
                    asDynamicSectionAllTopics = asDynamicSectionAllTopics,
                    asDynamicSectionAllSpecialsFilteredByGenre =
                        asDynamicSectionAllSpecialsFilteredByGenre
                )
            }

            fun Mapper(): ResponseFieldMapper<ScreenItem> = ResponseFieldMapper.invoke {
                ScreenItem(it) }
        }
    }

    /**
     * Branch for topic sections. It implements ScreenItemScreenItem so callers can marshal either
     * branch through the shared interface.
     */
    data class AsDynamicSectionAllTopics(
        val __typename: String = "DynamicSectionAllTopics",
        val items: List<Item?>?
    ) : ScreenItemScreenItem {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], items) { value, listItemWriter ->
                value?.forEach { item ->
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
        }

        companion object {
            /**
             * parentsOnly is a constant argument fixed to "true", the same as items(parentsOnly:
             * true) in the document. It is not tied to any query variable.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("items", "items", mapOf<String,
                    Any?>("parentsOnly" to "true"), true, null)
            )

            operator fun invoke(reader: ResponseReader): AsDynamicSectionAllTopics =
                AsDynamicSectionAllTopics(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                items =
                    reader.readList(RESPONSE_FIELDS[1]) {
                    // Each element becomes an Item carrying a TopicPreview, and null elements stay
                    // null.
                    it.readObject<Item> { reader -> Item(reader) }
                }
            )

            fun Mapper(): ResponseFieldMapper<AsDynamicSectionAllTopics> = ResponseFieldMapper.invoke {
                AsDynamicSectionAllTopics(it) }
        }
    }

    /**
     * Has the same shape as the topic branch, but its items field takes no arguments and holds
     * Item1 values carrying a SpecialPreview.
     */
    data class AsDynamicSectionAllSpecialsFilteredByGenre(
        val __typename: String = "DynamicSectionAllSpecialsFilteredByGenre",
        val items: List<Item1?>?
    ) : ScreenItemScreenItem {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], items) { value, listItemWriter ->
                value?.forEach { item ->
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("items", "items", null, true, null)
            )

            operator fun invoke(reader: ResponseReader):
                AsDynamicSectionAllSpecialsFilteredByGenre = AsDynamicSectionAllSpecialsFilteredByGenre(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                items =
                    reader.readList(RESPONSE_FIELDS[1]) {
                    it.readObject<Item1> { reader -> Item1(reader) }
                }
            )

            fun Mapper(): ResponseFieldMapper<AsDynamicSectionAllSpecialsFilteredByGenre> =
                ResponseFieldMapper.invoke { AsDynamicSectionAllSpecialsFilteredByGenre(it) }
        }
    }

    /**
     * Wraps one topic. __typename defaults to "Topic" only when the object is built by hand,
     * because invoke always sets it from the response.
     */
    data class Item(
        val __typename: String = "Topic",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment's fields are written onto the same writer after __typename, so they sit
            // flat in this object rather than nested under a key.
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val topicPreview: TopicPreview
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(topicPreview.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! makes a null fragment result throw NullPointerException during parsing,
                 * instead of leaving topicPreview null. Callers can therefore rely on topicPreview
                 * always being set.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    topicPreview =
                        reader.readFragment<TopicPreview>(RESPONSE_FIELDS[0]) { reader ->
                    TopicPreview(reader)
                }!!
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
                    Fragments(it) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Item {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments reads from the same reader, not a nested one, because the fragment's
                // fields sit at the same JSON level as __typename.
                val fragments = Fragments(reader)
                return Item(__typename = __typename, fragments = fragments)
            }

            fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper.invoke { Item(it) }
        }
    }

    /**
     * Wraps one special. Its structure matches Item, but its fragment is SpecialPreview.
     */
    data class Item1(
        val __typename: String = "Special",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // As in Item, the SpecialPreview fields are flattened onto this object's writer after
            // __typename.
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val specialPreview: SpecialPreview
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(specialPreview.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Throws NullPointerException if the SpecialPreview read returns null, so
                 * specialPreview is never null once parsing succeeds.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    specialPreview =
                        reader.readFragment<SpecialPreview>(RESPONSE_FIELDS[0]) { reader ->
                    SpecialPreview(reader)
                }!!
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
                    Fragments(it) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Item1 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Reads from the same reader as __typename, for the same reason as in Item.
                val fragments = Fragments(reader)
                return Item1(__typename = __typename, fragments = fragments)
            }

            fun Mapper(): ResponseFieldMapper<Item1> = ResponseFieldMapper.invoke { Item1(it) }
        }
    }

    /**
     * Lets either section branch be marshalled without knowing its concrete type. ScreenItem
     * itself does not implement it.
     */
    interface ScreenItemScreenItem {
        fun marshaller(): ResponseFieldMarshaller
    }

    companion object {
        /**
         * Returned unchanged by every instance's operationId().
         */
        const val OPERATION_ID: String =
            "d1d5ab01d8068dd3883afe5a2e3adab65f6ecf302223cd3fdd810299a2677a04"

        /**
         * trimMargin strips each line up to its | margin, and the result is minified once when the
         * companion object is first used. Each ${'$'} puts a literal dollar sign in front of a
         * variable name. The fragment definitions after the query are part of the same string
         * because the selections spread TopicPreview and SpecialPreview, and those in turn spread
         * ImagesPreview and ProgramVideoPreview. All of them must be present for the document to
         * be complete.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
              |query getDocumentaryScreen(${'$'}screenId: ID, ${'$'}screenSlug: String) {
              |  screens(id: ${'$'}screenId, slug: ${'$'}screenSlug) {
              |    __typename
              |    id
              |    screenItems {
              |      __typename
              |      ... on DynamicSectionAllTopics {
              |        items(parentsOnly: true) {
              |          __typename
              |          ...TopicPreview
              |        }
              |      }
              |      ... on DynamicSectionAllSpecialsFilteredByGenre {
              |        items {
              |          __typename
              |          ... SpecialPreview
              |        }
              |      }
              |    }
              |  }
              |}
              |fragment TopicPreview on Topic {
              |  __typename
              |  id
              |  title
              |  images {
              |    __typename
              |    ...ImagesPreview
              |  }
              |  displayMetadata {
              |    __typename
              |    logline
              |    videoCount
              |  }
              |}
              |fragment ImagesPreview on Images {
              |  __typename
              |  sizes {
              |    __typename
              |    no_title_16x9
              |    featured_16x9
              |    video_16x9
              |    priority_feature_title_logo
              |    boxart_1188x904
              |    priority_feature_16x9
              |    primary_16x9
              |    primary_2x3
              |    primary_1x1
              |    hero_16x9
              |    hero_1x1
              |    no_title_1x1
              |  }
              |}
              |fragment SpecialPreview on Special {
              |  __typename
              |  id
              |  title
              |  description
              |  shortDescription
              |  longDescription
              |  genres
              |  slug
              |  analyticsTitle
              |  programType
              |  images {
              |    __typename
              |    ...ImagesPreview
              |  }
              |  primaryVideo {
              |    __typename
              |    ...ProgramVideoPreview
              |  }
              |  previewVideo {
              |    __typename
              |    ...ProgramVideoPreview
              |  }
              |  specialExtras {
              |    __typename
              |    tuneInInfo
              |  }
              |  displayMetadata {
              |    __typename
              |    videoCount
              |    callToAction
              |  }
              |}
              |fragment ProgramVideoPreview on Video {
              |  __typename
              |  id
              |  title
              |  videoType
              |  isBehindWall
              |  duration
              |  isLongForm
              |  endCreditsStartTime
              |  progress {
              |    __typename
              |    id
              |    position
              |    runtime
              |  }
              |  originalAirDate
              |  rating
              |  tvSeasonNumber
              |  tvSeasonEpisodeNumber
              |  isClosedCaption
              |  genres
              |}
            """.trimMargin()
        )

        /**
         * The name reported by name(). It matches the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "getDocumentaryScreen"
        }
    }
}
