package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Home screen query whose result type serves as both raw data and mapped data, so responses need
 * no conversion step.
 */
class GetHomeScreenQuery : Query<GetHomeScreenQuery.Data, GetHomeScreenQuery.Data, Operation.Variables> {

  companion object {
    fun getQUERY_DOCUMENT(): String = QUERY_DOCUMENT

    fun getOPERATION_NAME(): OperationName = OPERATION_NAME
  }

  /**
   * One list entry of the interface type ListItem. At most one asList… field is non-null: the one
   * whose type condition equals __typename. The default "ListItem" applies only when built by
   * hand, since the reader always supplies the concrete name.
   */
  data class Item1(
    val __typename: String = "ListItem",
    val asListMovieItem1: GetHomeScreenQuery.AsListMovieItem1?,
    val asListVideoItem1: GetHomeScreenQuery.AsListVideoItem1?,
    val asListEpisodeItem1: GetHomeScreenQuery.AsListEpisodeItem1?,
    val asListSeriesItem1: GetHomeScreenQuery.AsListSeriesItem1?,
    val asListTopicItem1: GetHomeScreenQuery.AsListTopicItem1?,
    val asListSpecialItem1: GetHomeScreenQuery.AsListSpecialItem1?,
    val asListFeatureItem1: GetHomeScreenQuery.AsListFeatureItem1?
  ) {
    /**
     * Writes __typename first, then each fragment in RESPONSE_FIELDS order. Absent variants pass
     * null.
     */
    fun marshaller(): ResponseFieldMarshaller =
      ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeFragment(asListMovieItem1?.marshaller())
        writer.writeFragment(asListVideoItem1?.marshaller())
        writer.writeFragment(asListEpisodeItem1?.marshaller())
        writer.writeFragment(asListSeriesItem1?.marshaller())
        writer.writeFragment(asListTopicItem1?.marshaller())
        writer.writeFragment(asListSpecialItem1?.marshaller())
        writer.writeFragment(asListFeatureItem1?.marshaller())
      }

    companion object {
      /**
       * Index 0 is __typename and indices 1 to 7 are the fragment slots that invoke reads by
       * position, so reordering entries here breaks parsing.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListMovieItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListVideoItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListEpisodeItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListSeriesItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListTopicItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListSpecialItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListFeatureItem"))))
      )

      operator fun invoke(reader: ResponseReader): GetHomeScreenQuery.Item1 {
        // __typename is declared non-optional, so a response lacking it throws here rather than
        // yielding an item.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return GetHomeScreenQuery.Item1(
          __typename = __typename,
          asListMovieItem1 = reader.readFragment(RESPONSE_FIELDS[1]) { reader ->
            GetHomeScreenQuery.AsListMovieItem1.invoke(reader)
          },
          asListVideoItem1 = reader.readFragment(RESPONSE_FIELDS[2]) { reader ->
            GetHomeScreenQuery.AsListVideoItem1.invoke(reader)
          },
          asListEpisodeItem1 = reader.readFragment(RESPONSE_FIELDS[3]) { reader ->
            GetHomeScreenQuery.AsListEpisodeItem1.invoke(reader)
          },
          asListSeriesItem1 = reader.readFragment(RESPONSE_FIELDS[4]) { reader ->
            GetHomeScreenQuery.AsListSeriesItem1.invoke(reader)
          },
          asListTopicItem1 = reader.readFragment(RESPONSE_FIELDS[5]) { reader ->
            GetHomeScreenQuery.AsListTopicItem1.invoke(reader)
          },
          asListSpecialItem1 = reader.readFragment(RESPONSE_FIELDS[6]) { reader ->
            GetHomeScreenQuery.AsListSpecialItem1.invoke(reader)
          },
          asListFeatureItem1 = reader.readFragment(RESPONSE_FIELDS[7]) { reader ->
            GetHomeScreenQuery.AsListFeatureItem1.invoke(reader)
          }
        )
      }

      /**
       * Adapts invoke to the mapper interface the Apollo runtime expects.
       */
      fun Mapper(): ResponseFieldMapper<GetHomeScreenQuery.Item1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }
}
