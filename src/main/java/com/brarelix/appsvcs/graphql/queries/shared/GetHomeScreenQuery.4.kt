package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListEpisodeItem
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

class GetHomeScreenQuery(

) : Query<GetHomeScreenQuery.Data, GetHomeScreenQuery.Data, Operation.Variables> {

	/**
	 * Gives list entries a shared way to be written back out, whatever their concrete type.
	 */
	interface ItemListItem {

		fun marshaller(): ResponseFieldMarshaller
	}

	interface ItemListItem1 {

		fun marshaller(): ResponseFieldMarshaller
	}

	/**
	 * The default type name applies only when an instance is built by hand. Parsing always takes
	 * the name from the response.
	 */
	data class AsListEpisodeItem(
		val __typename: String = "ListEpisodeItem",
		val fragments: Fragments
	) : ItemListItem {

		/**
		 * The fragment writes its fields into this same writer, so the output is one flat object
		 * holding __typename and the fragment's fields side by side.
		 */
		override fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				fragments.marshaller().marshal(writer)
			}
		}

		data class Fragments(
			val listEpisodeItem: ListEpisodeItem
		) {

			fun marshaller(): ResponseFieldMarshaller {
 				return ResponseFieldMarshaller { writer ->
					writer.writeFragment(listEpisodeItem.marshaller())
				}
			}

			companion object {
 				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)

				/**
				 * The fragment is required. If the reader returns null for it, the !! throws a
				 * NullPointerException and the whole item fails to parse.
				 */
				operator fun invoke(reader: ResponseReader): Fragments {
					return Fragments(
					listEpisodeItem = reader.readFragment<ListEpisodeItem>(RESPONSE_FIELDS[0]) { fragmentReader ->
						ListEpisodeItem(fragmentReader)
					}!!
	)
				}

				fun Mapper(): ResponseFieldMapper<Fragments> {
					return ResponseFieldMapper { reader -> Fragments(reader) }
				}
			}
		}

		companion object {

			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("__typename", "__typename", null, false, null)
			)

			/**
			 * One reader supplies both the type name and the fragment fields, so both come from
			 * the same response object. A missing __typename also throws, through the !!.
			 */
			operator fun invoke(reader: ResponseReader): AsListEpisodeItem {
				return AsListEpisodeItem(
				__typename = reader.readString(RESPONSE_FIELDS[0])!!,
				fragments = Fragments(reader)
				)
			}

			fun Mapper(): ResponseFieldMapper<AsListEpisodeItem> {
				return ResponseFieldMapper { reader -> AsListEpisodeItem(reader) }
			}
		}
	}

	data class AsListEpisodeItem1(
		val __typename: String = "ListEpisodeItem",
		val fragments: Fragments
	) : ItemListItem1 {

		override fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				fragments.marshaller().marshal(writer)
			}
		}

		data class Fragments(
			val listEpisodeItem: ListEpisodeItem
		) {

			fun marshaller(): ResponseFieldMarshaller {
 				return ResponseFieldMarshaller { writer ->
					writer.writeFragment(listEpisodeItem.marshaller())
				}
			}

			companion object {
 				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)

				/**
				 * As in AsListEpisodeItem.Fragments, a null fragment throws here.
				 */
				operator fun invoke(reader: ResponseReader): Fragments {
					return Fragments(
					listEpisodeItem = reader.readFragment<ListEpisodeItem>(RESPONSE_FIELDS[0]) { fragmentReader ->
						ListEpisodeItem(fragmentReader)
					}!!
	)
				}

				fun Mapper(): ResponseFieldMapper<Fragments> {
					return ResponseFieldMapper { reader -> Fragments(reader) }
				}
			}
		}

		companion object {

			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("__typename", "__typename", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): AsListEpisodeItem1 {
				return AsListEpisodeItem1(
				__typename = reader.readString(RESPONSE_FIELDS[0])!!,
				fragments = Fragments(reader)
				)
			}

			fun Mapper(): ResponseFieldMapper<AsListEpisodeItem1> {
				return ResponseFieldMapper { reader -> AsListEpisodeItem1(reader) }
			}
		}
	}
}
