/*
 * For each list element, reads a nested object and decodes it with VideoDetailsChapterReader into
 * a Chapter.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object VideoDetailsChaptersReader : (ResponseReader.ListItemReader) -> VideoDetails.Chapter {
  override fun invoke(reader: ResponseReader.ListItemReader) =
      reader.readObject(VideoDetailsChapterReader)
}
