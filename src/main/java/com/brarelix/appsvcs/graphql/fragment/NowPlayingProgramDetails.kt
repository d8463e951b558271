/*
 * Maps an Apollo GraphQL fragment on IProgram to and from an immutable Kotlin value. The
 * marshaller and the reader-based invoke both address fields through the shared RESPONSE_FIELDS
 * array by index, so their positions must stay aligned with that array and with
 * FRAGMENT_DEFINITION. Mapper adapts invoke for Apollo's response parsing.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.brarelix.appsvcs.graphql.type.ProgramType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class NowPlayingProgramDetails(
  val __typename: String = "IProgram",
  val id: String,
  val title: String?,
  val description: String?,
  val rating: String?,
  val network: String?,
  val analyticsTitle: String?,
  val programType: ProgramType?,
  val genres: List<String?>?
) : GraphqlFragment {
  /**
   * Writes each property to its field in the same index order that invoke reads them, so
   * reordering RESPONSE_FIELDS means changing both places.
   */
  override fun marshaller(): ResponseFieldMarshaller =
      ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], title)
    writer.writeString(RESPONSE_FIELDS[3], description)
    writer.writeString(RESPONSE_FIELDS[4], rating)
    writer.writeString(RESPONSE_FIELDS[5], network)
    writer.writeString(RESPONSE_FIELDS[6], analyticsTitle)
    // The enum is written as its rawValue string, or null when programType is null.
    writer.writeString(RESPONSE_FIELDS[7], programType?.rawValue)
    // Each genre is written as a string, including null entries; a null genres list is handed to
    // writeList as null.
    writer.writeList(RESPONSE_FIELDS[8], genres) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeString(it) } 
      }
      
  }

  companion object {
    val FRAGMENT_DEFINITION: String =
        "fragment NowPlayingProgramDetails on IProgram {\n" +
            "  __typename\n" +
            "  id\n" +
            "  title\n" +
            "  description\n" +
            "  rating\n" +
            "  network\n" +
            "  analyticsTitle\n" +
            "  programType\n" +
            "  genres\n" +
            "}"

    /**
     * The fourth argument marks a field as optional; only __typename and id are false, matching
     * the non-null properties.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false,
          CustomType.ID, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forString("description", "description", null, true,
          null),
        ResponseField.forString("rating", "rating", null, true, null),
        ResponseField.forString("network", "network", null, true, null),
        ResponseField.forString("analyticsTitle", "analyticsTitle", null,
          true, null),
        ResponseField.forEnum("programType", "programType", null, true, null),
        ResponseField.forList("genres", "genres", null, true, null)
        )

    operator fun invoke(reader: ResponseReader): 
        NowPlayingProgramDetails = reader.run {
      // The !! throws a NullPointerException if the reader returns null for __typename.
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // The same !! rule applies to id.
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val title = readString(RESPONSE_FIELDS[2])
      val description = readString(RESPONSE_FIELDS[3])
      val rating = readString(RESPONSE_FIELDS[4])
      val network = readString(RESPONSE_FIELDS[5])
      val analyticsTitle = readString(RESPONSE_FIELDS[6])
      // programType arrives as a string and is converted only when present, so a null string stays
      // null.
      val programType = readString(RESPONSE_FIELDS[7])?.let { ProgramType.safeValueOf(it) }
      val genres = readList(RESPONSE_FIELDS[8]) { 
        it.readString()
      }
      NowPlayingProgramDetails(
        __typename = __typename,
        id = id,
        title = title,
        description = description,
        rating = rating,
        network = network,
        analyticsTitle = analyticsTitle,
        programType = programType,
        genres = genres
      )
    }

    fun Mapper(): ResponseFieldMapper<NowPlayingProgramDetails> =
        ResponseFieldMapper { invoke(it) }
  }
}
