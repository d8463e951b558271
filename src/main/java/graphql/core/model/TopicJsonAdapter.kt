package graphql.core.model

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u
import m.m.a.y.c

class TopicJsonAdapter(moshi: u) : f<Topic>() {
    /**
     * Each name's position here is its branch number in fromJson, so adding or moving a key means
     * renumbering the when branches.
     */
    private val options: k.a = k.a.a("id", "title", "images",
            "displayMetadata", "summary")

    private val stringAdapter: f<String> = moshi.f(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: f<String?> = moshi.f(String::class.java, emptySet(),
            "title")

    private val nullableImagesAdapter: f<Images?> = moshi.f(Images::class.java, emptySet(),
            "images")

    private val nullableTopicDisplayMetadataAdapter: f<TopicDisplayMetadata?> =
        moshi.f(TopicDisplayMetadata::class.java, emptySet(), "displayMetadata")

    private val nullableTopicSummaryAdapter: f<TopicSummary?> =
        moshi.f(TopicSummary::class.java, emptySet(), "summary")

    /**
     * Only "id" is required. Every other key may be absent or null and then stays null on the
     * result.
     */
    override fun fromJson(reader: k): Topic {
        reader.m()
        var id: String? = null
        var title: String? = null
        var images: Images? = null
        var displayMetadata: TopicDisplayMetadata? = null
        var summary: TopicSummary? = null
        while (reader.hasNext()) {
            when (reader.F(this.options)) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }
                // This rejects an explicit null value for "id". The throw below rejects an input
                // with no "id" key at all, so both checks are needed.
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw c.t("id",
                        "id", reader)
                1 -> title = this.nullableStringAdapter.fromJson(reader)
                2 -> images = this.nullableImagesAdapter.fromJson(reader)
                3 -> displayMetadata = this.nullableTopicDisplayMetadataAdapter.fromJson(reader)
                4 -> summary = this.nullableTopicSummaryAdapter.fromJson(reader)
            }
        }
        reader.r()
        // This point is reached only after all keys are read, so a late "id" still counts.
        return Topic(
                id = id ?: throw c.l("id", "id", reader),
                title = title,
                images = images,
                displayMetadata = displayMetadata,
                summary = summary
        )
    }

    override fun toJson(writer: r, value_: Topic?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this fixed order, including null fields, so the output shape
        // does not depend on which values are set.
        writer.q()
        writer.B("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.B("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.B("images")
        this.nullableImagesAdapter.toJson(writer, value_.images)
        writer.B("displayMetadata")
        this.nullableTopicDisplayMetadataAdapter.toJson(writer, value_.displayMetadata)
        writer.B("summary")
        this.nullableTopicSummaryAdapter.toJson(writer, value_.summary)
        writer.w()
    }

    /**
     * 27 is the exact length: 21 for the prefix, 5 for the name, 1 for ')'.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Topic").append(')')
    }
}
