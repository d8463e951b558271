/*
 * Strips HTML markup to plain text using the legacy parsing mode.
 */
package com.prinoza.android.tveapps.utils.providers

import androidx.core.text.HtmlCompat
import com.prinoza.android.tveapps.provider.HtmlProvider

class HtmlProviderImpl : HtmlProvider {

    override fun fromHtml(html: String): String =
        HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
}
