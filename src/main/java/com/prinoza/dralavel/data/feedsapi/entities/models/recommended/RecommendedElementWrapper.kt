/*
 * Gson model for one recommended entry: id and type default to empty strings, and the program
 * object is read from the JSON key "doc".
 */
package com.prinoza.dralavel.data.feedsapi.entities.models.recommended

import com.prinoza.dralavel.data.feedsapi.entities.models.epg.ProgramObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RecommendedElementWrapper(

    @SerializedName("id")
    @Expose
    val id: String = "",

    @SerializedName("type")
    @Expose
    val type: String = "",

    @SerializedName("doc")
    @Expose
    val program: ProgramObject
)
