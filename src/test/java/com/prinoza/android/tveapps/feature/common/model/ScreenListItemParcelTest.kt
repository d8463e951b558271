/*
 * Round-trips home carousels through an Android Parcel, as a saved instance state does, and
 * compares what comes back. The first test relies on equality of the whole carousel, so card data
 * must compare by value; the second reads each button's download state back and checks both its
 * concrete kind and its percent. Each parcel is written, rewound to position 0, read and recycled.
 */
package com.prinoza.android.tveapps.feature.common.model

import android.os.Parcel
import com.prinoza.android.tveapps.component.button.ActionButton
import com.prinoza.android.tveapps.component.button.downloads.DownloadView
import com.prinoza.android.tveapps.component.card.priority.PriorityFeatureCard
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenListItemParcelTest {

    /** A home carousel survives a saved state: its cards come back in order through ImmutableListDataParceler. */
    @Test
    fun aCarouselParcelsAndUnparcelsItsCardsInOrder() {
        fun card(title: String) = PriorityFeatureCard.Data(
            title = title, backgroundUrl = "https://img.example/$title.jpg", cta = "WATCH NOW",
            slot1 = "S1 E2", progress = PercentProgress(40), buttons = listOf(ActionButton.InfoButton),
            contentDescription = title,
        )
        val carousel = ScreenListItem.Carousel(persistentListOf(card("First"), card("Second")))

        val parcel = Parcel.obtain()
        parcel.writeParcelable(carousel, 0)
        // After writing, the position sits at the end of the data; reading without rewinding would
        // find nothing.
        parcel.setDataPosition(0)
        // The test's class loader is passed so the parcel can find the carousel and card classes
        // when recreating them.
        val restored = parcel.readParcelable<ScreenListItem>(javaClass.classLoader)
        parcel.recycle()

        // Equality covers both cards and their order, so a swap or a lost field fails here.
        assertEquals(carousel, restored)
    }

    /** A card's paused or running download comes back as that same state, which the download icon draws. */
    @Test
    fun aCardsDownloadStateKeepsItsKindThroughASavedState() {
        // Two download buttons with different states in one card, so restoring one state kind as
        // the other would show.
        val card = PriorityFeatureCard.Data(
            title = "First", backgroundUrl = "https://img.example/First.jpg", cta = "WATCH NOW", slot1 = "S1 E2",
            buttons = listOf(
                ActionButton.DownloadButton(DownloadView.State.Paused(40)),
                ActionButton.DownloadButton(DownloadView.State.Progress(70)),
            ),
            contentDescription = "First",
        )

        val parcel = Parcel.obtain()
        parcel.writeParcelable(ScreenListItem.Carousel(persistentListOf(card)), 0)
        parcel.setDataPosition(0)
        val restored = parcel.readParcelable<ScreenListItem.Carousel>(javaClass.classLoader)!!
        parcel.recycle()

        // Destructuring takes the buttons in order: the paused state first, the running one
        // second.
        val (paused, progress) = restored.list.single().buttons.map { (it as ActionButton.DownloadButton).state }
        assertTrue(paused is DownloadView.State.Paused)
        // Both states expose percent through ProgressState; the is-checks pin the kind, and this
        // cast reads the shared value.
        assertEquals(40, (paused as DownloadView.ProgressState).percent)
        assertTrue(progress is DownloadView.State.Progress)
        assertEquals(70, (progress as DownloadView.ProgressState).percent)
    }
}
