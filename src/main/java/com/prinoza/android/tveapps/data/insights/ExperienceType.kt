/*
 * Picks a drawable resource for an experience type based on an experience label, or falls back to
 * a caller-supplied resource.
 */
package com.prinoza.android.tveapps.data.insights

import com.prinoza.lifetime.watch.R

const val EXPERIENCE_A = "Experience A"
const val EXPERIENCE_B = "Experience B"

enum class ExperienceType(
    val id: String,
    val experienceAColorRes: Int,
    val experienceBColorRes: Int
) {
    LIVE_TV(
        "livetV",
        R.drawable.rounded_button_shape,
        R.drawable.rounded_button_shape_accent_color
    ),
    /**
     * DEFAULT's Int.MIN_VALUE resources are returned as-is when DEFAULT itself is passed.
     */
    DEFAULT("", Int.MIN_VALUE, Int.MIN_VALUE);

    companion object {
        fun getExperienceBehaviour(
            experienceType: ExperienceType,
            experience: String,
            defaultExperienceResource: Int,
        ): Int {
            // Looks the type up again by id, so the first constant with that id wins; the passed
            // type is always in values(), so a match exists.
            val chosenExperienceType = values().firstOrNull { it.id == experienceType.id }
            // Any other label, such as an empty string, gets the Experience A resource.
            return when (experience) {
                EXPERIENCE_A -> chosenExperienceType?.experienceAColorRes
                EXPERIENCE_B -> chosenExperienceType?.experienceBColorRes
                else -> chosenExperienceType?.experienceAColorRes
            } ?: defaultExperienceResource
        }
    }
}
