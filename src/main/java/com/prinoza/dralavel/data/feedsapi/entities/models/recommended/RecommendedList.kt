/*
 * Gson model for a recommended list: id, plain and display titles, GMT creation and modification
 * times as Long, and its wrapped entries under the JSON key "list".
 */
package com.prinoza.dralavel.data.feedsapi.entities.models.recommended

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so the class can also be built with no arguments.
 */
data class RecommendedList(

    @SerializedName("id")
    @Expose
    val id: String = "",

    @SerializedName("title")
    @Expose
    val title: String = "",

    @SerializedName("display_title")
    @Expose
    val displayTitle: String = "",

    @SerializedName("date_gmt")
    @Expose
    val dateGmt: Long = 0,

    @SerializedName("modified_gmt")
    @Expose
    val modifiedGmt: Long = 0,

    @SerializedName("list")
    @Expose
    val list: List<RecommendedElementWrapper> = emptyList()
)
