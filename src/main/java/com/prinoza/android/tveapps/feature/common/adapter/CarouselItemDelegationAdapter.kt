/*
 * Shows a ScreenListItem.Carousel as one list row, with a Compose FeatureCarousel hosted inside
 * the row's root view. Callbacks for action buttons and page movement are read from the adapter's
 * mutable properties when each holder is created. They must be assigned before holders are made,
 * because later changes never reach existing holders. The adapter keeps the last page the carousel
 * reported and passes it back as the starting page whenever a row is bound again, so a rebound row
 * opens on that page. Rows are keyed by the list of per-card video and asset id values.
 */
package com.prinoza.android.tveapps.feature.common.adapter

import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.utils.extentions.getLayoutInflater
import com.prinoza.android.tveapps.component.button.ActionButton
import com.prinoza.android.tveapps.component.card.priority.FeatureCarousel
import com.prinoza.android.tveapps.component.card.priority.PriorityFeatureCard
import com.prinoza.android.tveapps.databinding.ListItemCarouselBinding
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import kotlinx.collections.immutable.ImmutableList

class CarouselItemDelegationAdapter : DelegatingAdapter<ScreenListItem.Carousel, CarouselItemDelegationAdapter.ViewHolder> {
    var btnClickListener: ((ActionButton, PriorityFeatureCard.Data) -> Unit)? = null
    /**
     * One value shared by every holder of this adapter: onPageChanged writes it and the next bind
     * reads it, so all carousels resume on the same page.
     */
    private var initialPage: Int = 0
    var onPageChange: ((Int, Float) -> Unit)? = null

    override fun isModelAppropriate(model: Any): Boolean {
        return model is ScreenListItem.Carousel
    }

    override fun bindViewHolder(model: ScreenListItem.Carousel, viewHolder: ViewHolder) {
        viewHolder.bind(model.list)
    }

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder {
        return ViewHolder(
            binding = ListItemCarouselBinding.inflate(parent.getLayoutInflater(), parent, false),
            btnClickListener = btnClickListener ?: { _, _ -> },
            onPageStateChange = onPageChange ?: { _, _ ->}
        )
    }

    inner class ViewHolder(
        private val binding: ListItemCarouselBinding,
        private val btnClickListener: (ActionButton, PriorityFeatureCard.Data) -> Unit,
        private val onPageStateChange: (page: Int, offset: Float) -> Unit
    ) : DelegatingViewHolder(binding.root) {

        fun bind(list: ImmutableList<PriorityFeatureCard.Data>) {
            // Each bind replaces the whole composition, rebuilding the carousel with the new list
            // and the current initialPage.
            binding.root.setContent {
                AppTheme {
                    FeatureCarousel(
                        list = list,
                        modifier = Modifier.fillMaxSize(),
                        onActionButtonClick = btnClickListener,
                        onPageChanged = { initialPage = it },
                        onPageStateChange = { page, offset ->
                            onPageStateChange(page, offset)
                        },
                        initialPage = initialPage
                    )
                }
            }
        }
    }

    override fun getDiffer(): DelegatingItemDiffer<ScreenListItem.Carousel> = CarouselDataDiffer

    object CarouselDataDiffer : DelegatingItemDiffer<ScreenListItem.Carousel> {
        override fun id(model: ScreenListItem.Carousel): Any {
            // The id is a list, and list equality compares element by element, so reordering,
            // adding or replacing any card gives a new id and the row counts as a different item.
            return model.list.map {
                it.metaInfo.videoId + it.metaInfo.assetId
            }
        }

        override fun content(model: ScreenListItem.Carousel): Any {
            return model
        }
    }
}
