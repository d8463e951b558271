/*
 * Maps the GraphQL fragment `EpisodePreviewProgress` between an Apollo
 * `ResponseReader`/`ResponseFieldMarshaller` and Kotlin data classes. Reading starts at the outer
 * `invoke`, which reads `__typename` and `id`, then the two optional video objects. Each video
 * reads its own `__typename` and hands the same reader to its `Fragments`, which parses the
 * `ProgramVideoPreviewProgress` fragment. Writing mirrors this through the `marshaller` methods in
 * the same order. Each companion's `RESPONSE_FIELDS` array is used by position, so its order must
 * match the indexes in both the reading and the writing code.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The `__typename` default of "Episode" applies only to direct construction, because `invoke`
 * always passes the value it read.
 */
data class EpisodePreviewProgress(
	val __typename: String = "Episode",
	val id: String,
	val primaryVideo: PrimaryVideo?,
	val previewVideo: PreviewVideo?
) : GraphqlFragment {
	override fun marshaller(): ResponseFieldMarshaller {
		return ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			// The `id` field is written through the custom-type path because `RESPONSE_FIELDS[1]`
			// was built with `forCustomType` for the `ID` scalar; the cast only narrows the
			// declared type.
			writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
			// When a video is null, `null` is handed to `writeObject`, matching the nullable
			// `forObject` field declared at index 2 or 3.
			writer.writeObject(RESPONSE_FIELDS[2], primaryVideo?.marshaller())
			writer.writeObject(RESPONSE_FIELDS[3], previewVideo?.marshaller())
		}
	}

	data class PrimaryVideo(
		val __typename: String = "Video",
		val fragments: Fragments
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				// The fragment is written into the same writer right after `__typename`, so its
				// fields sit beside it rather than in a nested object.
				fragments.marshaller().marshal(writer)
			}
		}

		data class Fragments(
			val programVideoPreviewProgress: ProgramVideoPreviewProgress
		) {
			fun marshaller(): ResponseFieldMarshaller {
				return ResponseFieldMarshaller { writer ->
					writer.writeFragment(programVideoPreviewProgress.marshaller())
				}
			}

			companion object {
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
						"__typename", null))

				operator fun  invoke(reader: ResponseReader): Fragments {
					val programVideoPreviewProgress = reader.readFragment<ProgramVideoPreviewProgress>(RESPONSE_FIELDS[0]) {
							// The `!!` means that a null result from `readFragment` throws a
							// `NullPointerException`, so every present video must carry this
							// fragment.
							reader -> ProgramVideoPreviewProgress(reader) } !!
					return Fragments(programVideoPreviewProgress)
				}

				fun Mapper(): ResponseFieldMapper<Fragments> {
					return ResponseFieldMapper<Fragments> { reader -> invoke(reader) }
				}

			}
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
					"__typename", null, false, null),ResponseField.forString("__typename", "__typename", null, false,
					null))

			operator fun  invoke(reader: ResponseReader): PrimaryVideo {
				val __typename = reader.readString(RESPONSE_FIELDS[0])!!
				// `Fragments` reads from the same reader as `__typename`, which is why the
				// fragment's fields are siblings of the type name in the response.
				val fragments = Fragments.invoke(reader)
				return PrimaryVideo(__typename, fragments)
			}

			fun Mapper(): ResponseFieldMapper<PrimaryVideo> {
				return ResponseFieldMapper<PrimaryVideo> { reader -> invoke(reader) }
			}

		}
	}

	data class PreviewVideo(
		val __typename: String = "Video",
		val fragments: Fragments
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				fragments.marshaller().marshal(writer)
			}
		}

		data class Fragments(
			val programVideoPreviewProgress: ProgramVideoPreviewProgress
		) {
			fun marshaller(): ResponseFieldMarshaller {
				return ResponseFieldMarshaller { writer ->
					writer.writeFragment(programVideoPreviewProgress.marshaller())
				}
			}

			companion object {
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
						"__typename", null))

				operator fun  invoke(reader: ResponseReader): Fragments {
					val programVideoPreviewProgress = reader.readFragment<ProgramVideoPreviewProgress>(RESPONSE_FIELDS[0]) {
							reader -> ProgramVideoPreviewProgress(reader) } !!
					return Fragments(programVideoPreviewProgress)
				}

				fun Mapper(): ResponseFieldMapper<Fragments> {
					return ResponseFieldMapper<Fragments> { reader -> invoke(reader) }
				}

			}
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
					"__typename", null, false, null),ResponseField.forString("__typename", "__typename", null, false,
					null))

			operator fun  invoke(reader: ResponseReader): PreviewVideo {
				val __typename = reader.readString(RESPONSE_FIELDS[0])!!
				val fragments = Fragments.invoke(reader)
				return PreviewVideo(__typename, fragments)
			}

			fun Mapper(): ResponseFieldMapper<PreviewVideo> {
				return ResponseFieldMapper<PreviewVideo> { reader -> invoke(reader) }
			}

		}
	}

	companion object {
		/**
		 * `trimMargin` removes each line's indentation up to and including the leading `|`,
		 * leaving the plain fragment text that the fields below follow.
		 */
		val FRAGMENT_DEFINITION: String = """fragment EpisodePreviewProgress on Episode {
		  |  __typename
		  |  id
		  |  primaryVideo {
		  |    __typename
		  |    ...ProgramVideoPreviewProgress
		  |  }
		  |  previewVideo {
		  |    __typename
		  |    ...ProgramVideoPreviewProgress
		  |  }
		  |}""".trimMargin()

		/**
		 * Index order is 0 `__typename`, 1 `id`, 2 `primaryVideo`, 3 `previewVideo`; only the two
		 * video fields are declared optional.
		 */
		private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
				"__typename", null, false, null),ResponseField.forCustomType("id", "id", null, false,
				CustomType.ID as ScalarType, null),ResponseField.forObject("primaryVideo", "primaryVideo", null,
				true, null),ResponseField.forObject("previewVideo", "previewVideo", null, true, null))

		operator fun  invoke(reader: ResponseReader): EpisodePreviewProgress {
			val __typename = reader.readString(RESPONSE_FIELDS[0])!!
			// The ID scalar is read as `Any`; `!!` throws if it is missing, and the `as String`
			// cast throws `ClassCastException` if the scalar comes back as another type.
			val id = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!! as kotlin.String
			// `readObject` runs the lambda only when the field is present, otherwise
			// `primaryVideo` stays null.
			val primaryVideo = reader.readObject<PrimaryVideo>(RESPONSE_FIELDS[2]) {
					reader -> PrimaryVideo.invoke(reader) }
			val previewVideo = reader.readObject<PreviewVideo>(RESPONSE_FIELDS[3]) {
					reader -> PreviewVideo(reader) }
			return EpisodePreviewProgress(__typename, id, primaryVideo, previewVideo)
		}

		/**
		 * Wraps `invoke` so callers needing a `ResponseFieldMapper` can parse this fragment.
		 */
		fun Mapper(): ResponseFieldMapper<EpisodePreviewProgress> {
			return ResponseFieldMapper<EpisodePreviewProgress> { reader -> invoke(reader) }
		}

	}
}
