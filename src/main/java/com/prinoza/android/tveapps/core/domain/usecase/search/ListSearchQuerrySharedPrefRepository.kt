package com.prinoza.android.tveapps.core.domain.usecase.search

import android.content.Context

/**
 * The queries the user searched for, newest first, kept in the app's shared preferences.
 */
class ListSearchQuerrySharedPrefRepository(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun getSearchQuerries(): List<String> =
        preferences.getString(KEY_QUERRIES, null)?.split(SEPARATOR)?.filter { it.isNotEmpty() } ?: listOf()

    /** A query searched again moves to the front instead of standing twice. */
    fun saveSearchQuerry(querry: String) {
        val querries = listOf(querry) + getSearchQuerries().filter { it != querry }
        preferences.edit()
            .putString(KEY_QUERRIES, querries.take(MAX_QUERRIES).joinToString(SEPARATOR))
            .apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "search_querries"
        const val KEY_QUERRIES = "list_search_querry"
        const val SEPARATOR = "\n"
        const val MAX_QUERRIES = 10
    }
}
