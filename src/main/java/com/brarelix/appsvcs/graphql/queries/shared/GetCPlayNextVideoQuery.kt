package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * The video that plays after the given one, read as CPlayNextVideoResponse.
 */
class GetCPlayNextVideoQuery(id: String, playlistSlug: Input<String>, autoplay: Input<Boolean>) : JsonQuery(
  """
  |query getCPlayNextVideo(${'$'}id: ID!, ${'$'}playlistSlug: String, ${'$'}autoplay: Boolean) {
  |  cPlayNextVideo(id: ${'$'}id, playlistSlug: ${'$'}playlistSlug, autoplay: ${'$'}autoplay) {
  |    __typename
  |    id
  |    videoType
  |    title
  |    description
  |    added
  |    updated
  |    availableDate
  |    expirationDate
  |    rating
  |    ppl_id
  |    analyticsMediaTitle
  |    analyticsVideoCategory
  |    seriesId
  |    programId
  |    isAudioOnly
  |    isBehindWall
  |    isEmbeddable
  |    isFastFollow
  |    isHD
  |    isLongForm
  |    mrssLengthType
  |    network
  |    originalAirDate
  |    tvNtvMix
  |    clipType
  |    omnitureTag
  |    publicUrl
  |    duration
  |    endCreditsStartTime
  |    subRatings
  |    authenticationStartDate
  |    authenticationEndDate
  |    canonical
  |    tvSeasonNumber
  |    tvSeasonEpisodeNumber
  |    supplierName
  |    categories
  |    genres
  |    amazonA9Genres
  |    images {
  |      __typename
  |      sizes {
  |        __typename
  |        hero_16x9
  |        featured_16x9
  |        no_title_16x9
  |        video_16x9
  |        primary_16x9
  |      }
  |    }
  |    chapters {
  |      __typename
  |      startTime
  |      endTime
  |      title
  |      thumbnailUrl
  |      position
  |      played
  |    }
  |    series {
  |      __typename
  |      id
  |      title
  |      description
  |      rating
  |      network
  |      genres
  |      slug
  |      analyticsTitle
  |      programType
  |      images {
  |        __typename
  |      }
  |      seriesExtras {
  |        __typename
  |        tuneInInfo
  |      }
  |      seasons {
  |        __typename
  |        id
  |        tvSeasonNumber
  |      }
  |      summary {
  |        __typename
  |        episodes
  |        episodesFrontWall
  |        seasonsBehindWall
  |        seasonsFrontWall
  |        episodesUnsuppressWeb
  |        episodesUnsuppressWA
  |        episodesBehindWall
  |      }
  |      displayMetadata {
  |        __typename
  |        logline
  |      }
  |    }
  |    movie {
  |      __typename
  |      id
  |      title
  |      rating
  |      network
  |      genres
  |      programType
  |      images {
  |        __typename
  |      }
  |      slug
  |      movieExtras {
  |        __typename
  |        tuneInInfo
  |      }
  |      description
  |      analyticsTitle
  |    }
  |    special {
  |      __typename
  |      id
  |      title
  |      description
  |      rating
  |      network
  |      genres
  |      slug
  |      analyticsTitle
  |      programType
  |      images {
  |        __typename
  |      }
  |      specialExtras {
  |        __typename
  |        tuneInInfo
  |      }
  |      displayMetadata {
  |        __typename
  |        videoCount
  |      }
  |    }
  |    progress {
  |      __typename
  |      id
  |      position
  |      runtime
  |      percentage
  |      displayMetadata {
  |        __typename
  |        resume
  |      }
  |    }
  |    episode {
  |      __typename
  |      id
  |      title
  |      seriesId
  |      rating
  |      network
  |      genres
  |      analyticsTitle
  |      shortDescription
  |      tvSeasonNumber
  |      tvSeasonEpisodeNumber
  |      programType
  |      series {
  |        __typename
  |        id
  |        title
  |        description
  |        rating
  |        network
  |        genres
  |        slug
  |        analyticsTitle
  |        programType
  |      }
  |      displayMetadata {
  |        __typename
  |        seasonEpisode
  |      }
  |      images {
  |        __typename
  |      }
  |    }
  |    restrictionId
  |    displayMetadata {
  |      __typename
  |      seasonEpisode
  |      durationSkipSecs
  |    }
  |  }
  |}""".trimMargin(),
  "getCPlayNextVideo",
  arrayOf(jsonField("cPlayNextVideo", "id" to "id", "playlistSlug" to "playlistSlug", "autoplay" to "autoplay")),
  mapOf("id" to Input.fromNullable(id), "playlistSlug" to playlistSlug, "autoplay" to autoplay)
)
