package com.prinoza.android.tveapps.provider

interface HtmlProvider {

    /**
     * Converts html formatted text to plain text.
     */
    fun fromHtml(html: String): String
}
