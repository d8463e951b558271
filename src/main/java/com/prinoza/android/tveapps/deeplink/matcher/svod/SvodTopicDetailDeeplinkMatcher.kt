package com.prinoza.android.tveapps.deeplink.matcher.svod

import android.net.Uri
import com.prinoza.android.tveapps.core.data.repository.documentary.DocumentaryRepository
import com.prinoza.android.tveapps.deeplink.NavAction
import com.prinoza.android.tveapps.deeplink.matcher.DeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.idOf
import com.prinoza.android.tveapps.deeplink.matcher.routeOf

/**
 * `scheme://topic/<id>` opens the topic under its title, which the repository gives; a topic that
 * can't be loaded is no match.
 */
class SvodTopicDetailDeeplinkMatcher(
    private val scheme: String,
    private val documentaryRepository: DocumentaryRepository,
) : DeeplinkMatcher {
    override suspend fun match(uri: Uri): NavAction? {
        val id = uri.routeOf(scheme).idOf("topic") ?: return null
        val topic = runCatching { documentaryRepository.getTopicDetails(id) }.getOrNull() ?: return null
        return NavAction.ActionToTopicDetail(topic.id, topic.title.orEmpty())
    }
}
