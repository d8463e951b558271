package aetn.android.dralavel.player.amazon

/**
 * The response extension: the ids and regions that go into the ad request, each a list.
 */
internal data class Ext(
    val amznbrmId: List<String>,
    val amznregion: List<String>
)
