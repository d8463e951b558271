/*
 * Builds Coil image requests inside composition and adds accessibility and test semantics to
 * modifiers. `imageRequestBuilder` reads the context from `LocalContext`, so it can only be called
 * from a composable. `applyAccessibilityTag` turns a resource id into a test tag that is exposed
 * as a resource id.
 */
package com.prinoza.android.tveapps.utils.extensions

import android.content.Context
import androidx.annotation.IdRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import coil.request.ImageRequest

@Composable
fun imageRequestBuilder(
    url: String,
    builderAction: ImageRequest.Builder.() -> Unit = {}
): ImageRequest {
    val context = LocalContext.current
    val builder = ImageRequest.Builder(context)
        .data(url)
        .diskCacheKey(url)
        .crossfade(true)

    // The caller's block runs after the defaults, so it can override the data, the disk cache key
    // (which defaults to the URL) or crossfade.
    builder.builderAction()

    return builder.build()
}

@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.applyAccessibilityTag(
    @IdRes id: Int,
    context: Context,
    description: String? = null
): Modifier {
    return semantics {
        testTagsAsResourceId = true
        // Throws Resources.NotFoundException when id is not a valid resource id.
        val resourceName = context.resources.getResourceName(id)
        // `getResourceName` returns the full "package:type/entry" form, so the test tag carries
        // the package prefix.
        testTag = resourceName
        // An empty description is still set; only null skips it.
        description?.let {
            contentDescription = it
        }
    }
}
