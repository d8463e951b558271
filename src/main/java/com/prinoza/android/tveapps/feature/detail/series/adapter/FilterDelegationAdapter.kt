/*
 * Shows a two-button filter row with the total and unlocked episode counts, and lets a view-based
 * delegating list host it through Compose. The adapter gives each holder a ComposeView and, on
 * every bind, sets that view's content to EpisodeFilter inside AppTheme, passing the model and the
 * click callback. The selection lives only in the Filter model, so the highlight moves only when
 * the screen binds a new Filter. EpisodeFilter forwards a tap only when it would change the
 * selection.
 */
package com.prinoza.android.tveapps.feature.detail.series.adapter

import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.feature.common.tools.Pixel4Preview
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import com.prinoza.android.tveapps.feature.common.ui.Colors
import com.prinoza.android.tveapps.feature.common.ui.clickable
import com.prinoza.android.tveapps.feature.common.ui.styles.DetailScreenTextStyles
import com.prinoza.android.tveapps.utils.extensions.applyAccessibilityTag

/**
 * Adapts the episode list's All/Unlocked filter row; onClick gets true for All and false for
 * Unlocked (see EpisodeFilter).
 */
class FilterDelegationAdapter(
    private val onClick: (Boolean) -> Unit,
) : DelegatingAdapter<FilterDelegationAdapter.Filter, FilterDelegationAdapter.ViewHolder> {

    /**
     * all and unlocked are counts formatted into the two button labels, and isAllSelected picks
     * the highlighted button; data-class equality over all three fields is what the differ
     * compares.
     */
    data class Filter(val all: Int, val unlocked: Int, val isAllSelected: Boolean)

    override fun getDiffer(): DelegatingItemDiffer<Filter> = FilterDiffer

    override fun isModelAppropriate(model: Any): Boolean = model is Filter

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder =
        ViewHolder(ComposeView(parent.context))

    override fun bindViewHolder(model: Filter, viewHolder: ViewHolder) {
        // Setting content on every bind replaces what the recycled ComposeView showed before, so
        // the holder keeps no state of its own between models.
        viewHolder.view.setContent {
            AppTheme { EpisodeFilter(filter = model, onClick = onClick) }
        }
    }

    class ViewHolder(val view: ComposeView) : DelegatingViewHolder(view)

    object FilterDiffer : DelegatingItemDiffer<Filter> {
        // A list holds one filter row
        override fun id(model: Filter): Any = Filter::class
        /**
         * Returning the whole model means any change in either count or in the selection makes the
         * item count as changed, which leads to a rebind.
         */
        override fun content(model: Filter): Any = model
    }
}

@Composable
fun EpisodeFilter(
    filter: FilterDelegationAdapter.Filter,
    onClick: (Boolean /* All/Unlocked */ ) -> Unit,
    modifier: Modifier = Modifier
) {
    // The row is fixed at 300dp wide, and each button has weight 1 with 1dp padding, so each takes
    // half the width less its padding.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .width(300.dp)
            .background(Colors.gray50),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        val allSelected = filter.isAllSelected
        // Keying remember on filter and onClick rebuilds the lambda when the model changes;
        // otherwise it would keep testing an old isAllSelected. With isAllSelected true, a tap on
        // All does nothing.
        val onAllClick = remember(filter, onClick) {
            {
                if (!filter.isAllSelected) {
                    onClick(true /* all */)
                }
            }
        }
        FilterButton(

            text = stringResource(R.string.episodes_data_label_total, filter.all),
            isSelected = allSelected,
            id = R.id.all_filter,
            onClick = onAllClick,
            modifier = Modifier
                .padding(1.dp)
                .weight(1.0f),
        )
        // This mirrors the All handler: with isAllSelected true, a tap on Unlocked calls
        // onClick(false), and a tap while Unlocked is already selected is ignored.
        val onUnlockedClick = remember(filter, onClick) {
            {
                if (filter.isAllSelected) {
                    onClick(false /* unlocked */)
                }
            }
        }
        FilterButton(
            text = stringResource(R.string.episodes_data_label_unlocked, filter.unlocked),
            isSelected = !filter.isAllSelected,
            id = R.id.unlocked_filter,
            onClick = onUnlockedClick,
            modifier = Modifier
                .padding(1.dp)
                .weight(1.0f),
        )
    }
}

@Composable
private fun FilterButton(

    text: String,
    isSelected: Boolean,
    @IdRes id: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // A selected button uses the same gray50 as the row's background, so it blends into the row
    // while the other stands out; the text colour flips to black to stay readable. The
    // accessibility tag pairs the view id with "selected" or "unselected".
    Box(
        modifier = modifier
            .clickable(onClick = onClick)
            .height(50.dp)
            .background(
                color = if (isSelected) Colors.gray50 else DetailScreenTextStyles.filterButtonInactive,
                shape = RoundedCornerShape(4.dp),
            )
            .applyAccessibilityTag(id, context, if (isSelected) "selected" else "unselected")
    ) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            color = if (isSelected) Color.Black else Colors.gray50,
            style = DetailScreenTextStyles.EpisodeFilter,
        )
    }
}

@Pixel4Preview
@Composable
private fun EpisodeFilterPreview() {
    // Local state stands in for the screen's model: starting from 100 total, 19 unlocked, All
    // selected, a tap on Unlocked copies the Filter with isAllSelected false, and the
    // recomposition moves the highlight.
    val state = remember {
        mutableStateOf(FilterDelegationAdapter.Filter(100, 19, true))
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Black)) {
        AppTheme {
            EpisodeFilter(
                filter = state.value,
                {
                    state.value = state.value.copy(isAllSelected = it)
                },
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
}
