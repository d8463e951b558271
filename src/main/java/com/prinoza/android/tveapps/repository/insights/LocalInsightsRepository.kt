/*
 * Stores an experience id and a group id per identifier in SharedPreferences, under keys built
 * from the prefix templates, e.g. id "home" gives "home-experience" and "home-group".
 */
package com.prinoza.android.tveapps.repository.insights

import android.content.SharedPreferences

import com.prinoza.android.tveapps.data.insights.Variant

private const val EXPERIENCE_PREFIX = "%s-experience"
private const val GROUP_PREFIX = "%s-group"

class LocalInsightsRepository(private val sharedPreferences: SharedPreferences) {

    fun getExperience(id: String): String {
        // Returns an empty string when nothing was saved for the identifier.
        return sharedPreferences.getString(EXPERIENCE_PREFIX.format(id), "").orEmpty()
    }

    fun getGroup(id: String): String {
        return sharedPreferences.getString(GROUP_PREFIX.format(id), "").orEmpty()
    }

    fun saveVariant(id: String, variant: Variant) {
        variant.let { (experienceId, groupId) ->
            sharedPreferences.edit()
                .putString(EXPERIENCE_PREFIX.format(id), experienceId).apply()
            // Each value is written through its own editor, so the two keys are applied as
            // separate edits.
            sharedPreferences.edit()
                .putString(GROUP_PREFIX.format(id), groupId).apply()
        }
    }
}
