/*
 * Resolves the sealed Program into Movie, Series, Episode or Special by the "__typename" label,
 * then lets the chosen subtype's own adapter parse the object. Writing reverses this and adds the
 * label for the value's class.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Picks the Program subclass by the GraphQL "__typename" of each object; an unknown type reads as null.
 */
class ProgramJsonAdapter(moshi: Moshi) : JsonAdapter<Program>() {
    /**
     * The label may sit at any position in the object. Labels match exactly, so "movie" counts as
     * unknown.
     */
    private val delegate: JsonAdapter<Program> = PolymorphicJsonAdapterFactory.of(Program::class.java, "__typename")
            .withSubtype(Movie::class.java, "Movie")
            .withSubtype(Series::class.java, "Series")
            .withSubtype(Episode::class.java, "Episode")
            .withSubtype(Special::class.java, "Special")
            .withDefaultValue(null)
            .create(Program::class.java, emptySet(), moshi)!! as JsonAdapter<Program>

    override fun fromJson(reader: JsonReader): Program? = delegate.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: Program?) = delegate.toJson(writer, value)

    override fun toString(): String = "GeneratedJsonAdapter(Program)"
}
