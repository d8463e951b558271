package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u

class ChapterJsonAdapter(moshi: u) : f<Chapter>() {
    private val options: k.a = k.a.a("startTime", "endTime", "title", "thumbnailUrl", "position",
        "played")

    private val nullableLongAdapter: f<Long?> = moshi.f(Long::class.javaObjectType, o0_2.d(), "startTime")

    private val nullableStringAdapter: f<String?> = moshi.f(String::class.java, o0_2.d(), "title")

    private val nullableIntAdapter: f<Int?> = moshi.f(Int::class.javaObjectType, o0_2.d(),
        "position")

    private val nullableBooleanAdapter: f<Boolean?> = moshi.f(Boolean::class.javaObjectType, o0_2.d(),
        "played")

    override fun toString(): String {
        // 29 = 21 for "GeneratedJsonAdapter(" + 7 for "Chapter" + 1 for ")".
        val sb = StringBuilder(29)
        sb.append("GeneratedJsonAdapter(").append("Chapter").append(')')
        return sb.toString()
    }

    /**
     * Every field is optional. A missing key and an explicit null both leave the field null, so an
     * empty object yields a Chapter with all six fields null.
     */
    override fun fromJson(reader: k): Chapter {
        var startTime: Long? = null
        var endTime: Long? = null
        var title: String? = null
        var thumbnailUrl: String? = null
        var position: Int? = null
        var played: Boolean? = null
        reader.m()
        while (reader.hasNext()) {
            // Indexes 0 to 5 match the order in options. startTime and endTime share one Long
            // adapter, and title and thumbnailUrl share one String adapter.
            when (reader.F(options)) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }
                0 -> startTime = nullableLongAdapter.fromJson(reader)
                1 -> endTime = nullableLongAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> thumbnailUrl = nullableStringAdapter.fromJson(reader)
                4 -> position = nullableIntAdapter.fromJson(reader)
                5 -> played = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.r()
        return Chapter(startTime, endTime, title, thumbnailUrl, position, played)
    }

    override fun toJson(writer: r, value_: Chapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null. How that null is emitted is left to
        // the nullable adapters.
        writer.q()
        writer.B("startTime")
        nullableLongAdapter.toJson(writer, value_.startTime)
        writer.B("endTime")
        nullableLongAdapter.toJson(writer, value_.endTime)
        writer.B("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.B("thumbnailUrl")
        nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.B("position")
        nullableIntAdapter.toJson(writer, value_.position)
        writer.B("played")
        nullableBooleanAdapter.toJson(writer, value_.played)
        writer.w()
    }
}
