/*
 * Holds the three nullable episode counts of a VideoCountSummary and moves them between Apollo
 * response readers and writers. The companion's RESPONSE_FIELDS table is shared by position:
 * invoke reads and marshaller writes entries 0 to 3, so both must keep the table's order.
 * FRAGMENT_DEFINITION names the same four fields.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment SummaryPreview on VideoCountSummary, written by hand in the form of the generated fragments beside it.
 */
data class SummaryPreview(
  val __typename: String = "VideoCountSummary",
  val episodesFrontWall: Int?,
  val episodesUnsuppressWA: Int?,
  val episodesBehindWall: Int?
) : GraphqlFragment {
  /**
   * Writes in table order; a null count is handed to writeInt unchanged rather than skipped.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeInt(RESPONSE_FIELDS[1], episodesFrontWall)
    writer.writeInt(RESPONSE_FIELDS[2], episodesUnsuppressWA)
    writer.writeInt(RESPONSE_FIELDS[3], episodesBehindWall)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forInt("episodesFrontWall", "episodesFrontWall", null, true, null),
      ResponseField.forInt("episodesUnsuppressWA", "episodesUnsuppressWA", null, true, null),
      ResponseField.forInt("episodesBehindWall", "episodesBehindWall", null, true, null)
    )
    val FRAGMENT_DEFINITION: String = """fragment SummaryPreview on VideoCountSummary {
  |  __typename
  |  episodesFrontWall
  |  episodesUnsuppressWA
  |  episodesBehindWall
  |}""".trimMargin()

    operator fun invoke(reader: ResponseReader): SummaryPreview {
      // Entry 0 is declared non-nullable, so the !! throws NullPointerException when __typename is
      // missing, while the three counts may be null.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val episodesFrontWall = reader.readInt(RESPONSE_FIELDS[1])
      val episodesUnsuppressWA = reader.readInt(RESPONSE_FIELDS[2])
      val episodesBehindWall = reader.readInt(RESPONSE_FIELDS[3])
      return SummaryPreview(__typename, episodesFrontWall, episodesUnsuppressWA, episodesBehindWall)
    }

    fun Mapper(): ResponseFieldMapper<SummaryPreview> = ResponseFieldMapper.invoke { responseReader ->
      SummaryPreview(responseReader)
    }
  }
}
