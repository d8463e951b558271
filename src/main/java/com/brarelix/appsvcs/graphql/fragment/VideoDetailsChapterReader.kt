/*
 * Builds one VideoDetails.Chapter from a nested object reader; VideoDetailsChaptersReader reuses
 * it for each list item.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object VideoDetailsChapterReader : (ResponseReader) -> VideoDetails.Chapter {
  override fun invoke(reader: ResponseReader) = VideoDetails.Chapter(reader)
}
