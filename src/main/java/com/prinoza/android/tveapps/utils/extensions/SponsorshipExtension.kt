/*
 * Decides which content can carry a sponsorship: hubs and episodes among metadata, and only
 * episodes among video details.
 */
package com.prinoza.android.tveapps.utils.extensions

import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import graphql.core.model.VideoType

/**
 * Any other content type gives false.
 */
fun MetaInfo.supportsSponsorship() = contentType == ContentType.HUB || contentType == ContentType.EPISODE

fun VideoDetails.supportsSponsorship() = type == VideoType.EPISODE
