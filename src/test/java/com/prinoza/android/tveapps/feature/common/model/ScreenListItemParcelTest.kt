package com.prinoza.android.tveapps.feature.common.model

import android.os.Parcel
import com.prinoza.android.tveapps.component.button.ActionButton
import com.prinoza.android.tveapps.component.card.priority.PriorityFeatureCard
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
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
        parcel.setDataPosition(0)
        val restored = parcel.readParcelable<ScreenListItem>(javaClass.classLoader)
        parcel.recycle()

        assertEquals(carousel, restored)
    }
}
