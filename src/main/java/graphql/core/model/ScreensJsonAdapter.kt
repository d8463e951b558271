/*
 * Converts a Screens object to and from JSON, using one adapter per nested type, each requested
 * from Moshi at construction. fromJson collects each of the twelve known keys into a local, with
 * the five id and slug strings going into a shared array. It then builds Screens once the object
 * closes, failing if "livetv" was absent or null. toJson writes the same twelve keys in the order
 * of options, reusing the names held in options for the five strings.
 */
package graphql.core.model

import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ScreensJsonAdapter(moshi: Moshi) : JsonAdapter<Screens>() {
  /**
   * The position of each name is the index that selectName returns. Both fromJson's branches and
   * toJson's lookup at 3 + i depend on it, so names 3 to 7 must stay contiguous and in the same
   * order as the screenIds slots and the toJson list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("singleSignOn", "livetv", "carousel",
      "homeScreenID", "moviesScreenID", "seriesScreenID", "documentaryScreenID", "LMNMoviesSlug",
      "roadblock", "launch", "forgotPassword", "chooseAPlan")

  private val nullableSingleSignOnAdapter: JsonAdapter<SingleSignOn?> =
      moshi.adapter(SingleSignOn::class.java, emptySet(), "singleSignOn")

  /**
   * This is the only required property: its adapter is typed non-nullable, and the two checks in
   * fromJson reject a null or missing value.
   */
  private val liveTvAdapter: JsonAdapter<LiveTv> =
      moshi.adapter(LiveTv::class.java, emptySet(), "livetv")

  private val nullableListOfNullableCarouselAdapter: JsonAdapter<List<Carousel?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Carousel::class.java), emptySet(),
      "carousel")

  /**
   * A single String adapter serves all five id and slug keys; the name passed here is just the
   * first of them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "homeScreenID")

  private val nullableRoadblockAdapter: JsonAdapter<Roadblock?> = moshi.adapter(Roadblock::class.java, emptySet(), "roadblock")
  private val nullableLaunchScreenAdapter: JsonAdapter<LaunchScreen?> = moshi.adapter(LaunchScreen::class.java, emptySet(), "launch")
  private val nullableForgotPasswordScreenAdapter: JsonAdapter<ForgotPasswordScreen?> =
      moshi.adapter(ForgotPasswordScreen::class.java, emptySet(), "forgotPassword")
  private val nullableChooseAPlanAdapter: JsonAdapter<ChooseAPlan?> = moshi.adapter(ChooseAPlan::class.java, emptySet(), "chooseAPlan")

  override fun fromJson(reader: JsonReader): Screens {
    var singleSignOn: SingleSignOn? = null
    var livetv: LiveTv? = null
    var carousel: List<Carousel?>? = null
    // Slot i holds the value of options index 3 + i; for example, "seriesScreenID" at index 5
    // lands in screenIds[2]. Unset slots stay null.
    val screenIds = arrayOfNulls<String>(5)
    var roadblock: Roadblock? = null
    var launch: LaunchScreen? = null
    var forgotPassword: ForgotPasswordScreen? = null
    var chooseAPlan: ChooseAPlan? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (val index = reader.selectName(options)) {
        0 -> singleSignOn = nullableSingleSignOnAdapter.fromJson(reader)
        // An explicit JSON null for "livetv" throws here with the reader's path, separately from
        // the missing-key error raised after the loop.
        1 -> livetv = liveTvAdapter.fromJson(reader) ?: throw Util.unexpectedNull("livetv",
            "livetv", reader)
        2 -> carousel = nullableListOfNullableCarouselAdapter.fromJson(reader)
        // 3 to 7: the screen ids and slugs, in the order of options.
        in 3..7 -> screenIds[index - 3] = nullableStringAdapter.fromJson(reader)
        // 8 to 11: the own-account screens' texts.
        8 -> roadblock = nullableRoadblockAdapter.fromJson(reader)
        9 -> launch = nullableLaunchScreenAdapter.fromJson(reader)
        10 -> forgotPassword = nullableForgotPasswordScreenAdapter.fromJson(reader)
        11 -> chooseAPlan = nullableChooseAPlanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves livetv null, which the elvis below turns into a missing-property
    // error; every other property may stay null.
    return Screens(
        singleSignOn = singleSignOn,
        livetv = livetv ?: throw Util.missingProperty("livetv", "livetv", reader),
        carousel = carousel,
        homeScreenID = screenIds[0],
        moviesScreenID = screenIds[1],
        seriesScreenID = screenIds[2],
        documentaryScreenID = screenIds[3],
        LMNMoviesSlug = screenIds[4],
        roadblock = roadblock,
        launch = launch,
        forgotPassword = forgotPassword,
        chooseAPlan = chooseAPlan,
    )
  }

  override fun toJson(writer: JsonWriter, value_: Screens?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("singleSignOn")
    nullableSingleSignOnAdapter.toJson(writer, value_.singleSignOn)
    writer.name("livetv")
    liveTvAdapter.toJson(writer, value_.livetv)
    writer.name("carousel")
    nullableListOfNullableCarouselAdapter.toJson(writer, value_.carousel)
    // i runs from 0 to 4, so options.strings()[3 + i] yields the names at indices 3 to 7. For
    // example, i = 4 writes "LMNMoviesSlug" with value_.LMNMoviesSlug, which only holds while this
    // list order matches options.
    listOf(value_.homeScreenID, value_.moviesScreenID, value_.seriesScreenID, value_.documentaryScreenID, value_.LMNMoviesSlug)
        .forEachIndexed { i, id -> writer.name(options.strings()[3 + i]); nullableStringAdapter.toJson(writer, id) }
    writer.name("roadblock")
    nullableRoadblockAdapter.toJson(writer, value_.roadblock)
    writer.name("launch")
    nullableLaunchScreenAdapter.toJson(writer, value_.launch)
    writer.name("forgotPassword")
    nullableForgotPasswordScreenAdapter.toJson(writer, value_.forgotPassword)
    writer.name("chooseAPlan")
    nullableChooseAPlanAdapter.toJson(writer, value_.chooseAPlan)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Screens").append(')')
    }
}
