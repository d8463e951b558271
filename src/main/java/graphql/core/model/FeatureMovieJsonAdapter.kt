package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u
import m.m.a.y.c

/**
 * id is required. The seven other fields are optional, including the nested Movie under "doc".
 */
class FeatureMovieJsonAdapter(moshi: u) : f<FeatureMovie>() {
    /**
     * Branch i in the when below handles the i-th name here, so reorder both together.
     */
    private val options = k.a.a("id",
        "title", "image_url", "call_to_action",
        "call_to_action_override_long", "style", "doc", "subheading")

    private val stringAdapter: f<String> = moshi.f<String>(String::class.java,
        o0_2.d(), "id")

    private val nullableStringAdapter: f<String?> = moshi.f<String?>(String::class.java,
        o0_2.d(), "title")

    private val nullableFeatureImageURLAdapter: f<FeatureImageURL?> =
        moshi.f<FeatureImageURL?>(FeatureImageURL::class.java, o0_2.d(), "imageUrl")

    private val nullableMovieAdapter: f<Movie?> = moshi.f<Movie?>(Movie::class.java,
        o0_2.d(), "doc")

    override fun fromJson(reader: k): FeatureMovie {
        reader.m()

        var id: String? = null
        var title: String? = null
        var imageUrl: FeatureImageURL? = null
        var callToAction: String? = null
        var callToActionOverrideLong: String? = null
        var style: String? = null
        var doc: Movie? = null
        var subheading: String? = null
        while (reader.hasNext()) {
            when (reader.F(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw c.t("id", "id", reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> imageUrl = nullableFeatureImageURLAdapter.fromJson(reader)
                3 -> callToAction = nullableStringAdapter.fromJson(reader)
                4 -> callToActionOverrideLong = nullableStringAdapter.fromJson(reader)
                5 -> style = nullableStringAdapter.fromJson(reader)
                // doc is parsed from the same reader by the Movie adapter. An exception from that
                // adapter propagates and aborts the whole FeatureMovie read.
                6 -> doc = nullableMovieAdapter.fromJson(reader)
                7 -> subheading = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.K()
                    reader.skipValue()
                }
            }
        }
        reader.r()
        return FeatureMovie(
            id = id ?: throw c.l("id",
            "id", reader),
            title = title,
            imageUrl = imageUrl,
            callToAction = callToAction,
            callToActionOverrideLong = callToActionOverrideLong,
            style = style,
            doc = doc,
            subheading = subheading
        )
    }

    override fun toJson(writer: r, featureMovie: FeatureMovie?) {
        if (featureMovie == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("id")
        // id is non-null on the model, so this always writes a string.
        stringAdapter.toJson(writer, featureMovie.id)
        writer.B("title")
        nullableStringAdapter.toJson(writer, featureMovie.title)
        writer.B("image_url")
        nullableFeatureImageURLAdapter.toJson(writer, featureMovie.imageUrl)
        writer.B("call_to_action")
        nullableStringAdapter.toJson(writer, featureMovie.callToAction)
        writer.B("call_to_action_override_long")
        nullableStringAdapter.toJson(writer, featureMovie.callToActionOverrideLong)
        writer.B("style")
        nullableStringAdapter.toJson(writer, featureMovie.style)
        writer.B("doc")
        nullableMovieAdapter.toJson(writer, featureMovie.doc)
        writer.B("subheading")
        nullableStringAdapter.toJson(writer, featureMovie.subheading)
        writer.w()
    }

    /**
     * 21 + 12 characters of name + 1 = 34.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("FeatureMovie").append(')')
    }
}
