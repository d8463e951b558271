package com.prinoza.android.tveapps.utils

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/** Screen classes by smallest width: below 360dp, phone, 600dp and 720dp tablets. */
enum class ScreenQualifier { SMALL, PHONE, SW600, SW720 }

object ScreenUtils {
    fun getScreenQualifier(context: Context): ScreenQualifier =
        getScreenQualifier(context.resources.configuration)

    fun getScreenQualifier(configuration: Configuration): ScreenQualifier {
        val width = configuration.smallestScreenWidthDp
        return when {
            width >= 720 -> ScreenQualifier.SW720
            width >= 600 -> ScreenQualifier.SW600
            width in 1 until 360 -> ScreenQualifier.SMALL
            else -> ScreenQualifier.PHONE
        }
    }

    fun isTv(configuration: Configuration): Boolean =
        configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION
}

/** True on screens 600dp wide and more. */
@Composable
fun isTablet(): Boolean = ScreenUtils.getScreenQualifier(LocalConfiguration.current) >= ScreenQualifier.SW600

/**
 * The value for the current screen. Each screen class takes the first value given of its own
 * list: TV [tv]; 720dp tablets [mediumTab], [tablet], [pad]; 600dp tablets [smallTab], [tablet],
 * [pad]; phones [mobile], [phone]; screens below 360dp [phone], [mobile]. Without any of them,
 * the first value given is used.
 */
@Composable
fun <T> onScreenSize(
    phone: (() -> T)? = null,
    pad: (() -> T)? = null,
    tv: (() -> T)? = null,
    smallTab: (() -> T)? = null,
    mediumTab: (() -> T)? = null,
    mobile: (() -> T)? = null,
    tablet: (() -> T)? = null,
): T {
    val configuration = LocalConfiguration.current
    val choices = when {
        ScreenUtils.isTv(configuration) && tv != null -> listOf(tv)
        else -> when (ScreenUtils.getScreenQualifier(configuration)) {
            ScreenQualifier.SW720 -> listOf(mediumTab, tablet, pad, smallTab)
            ScreenQualifier.SW600 -> listOf(smallTab, tablet, pad, mediumTab)
            ScreenQualifier.PHONE -> listOf(mobile, phone)
            ScreenQualifier.SMALL -> listOf(phone, mobile)
        }
    }
    val pick = choices.firstOrNull { it != null }
        ?: listOf(phone, mobile, pad, tablet, smallTab, mediumTab, tv).first { it != null }
    return pick!!()
}
