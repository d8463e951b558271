package com.prinoza.android.tveapps.core.domain.usecase.detail

import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider
import graphql.core.model.Images

/**
 * The wide background image of a detail screen.
 */
fun Images?.getDetailBackgroundUrl(): String = this?.sizes?.let { it.hero16x9 ?: it.featured16x9 ?: it.noTitle16x9 }.orEmpty()

/**
 * The key art of a detail screen: square on phones, wide elsewhere.
 */
fun PlatformProvider.getDetailImage(images: Images?): String {
    val sizes = images?.sizes ?: return ""
    return when (platform) {
        Platform.MOBILE -> sizes.hero1x1 ?: sizes.noTitle1x1 ?: sizes.primary1x1
        else -> sizes.hero16x9 ?: sizes.primary16x9
    }.orEmpty()
}
