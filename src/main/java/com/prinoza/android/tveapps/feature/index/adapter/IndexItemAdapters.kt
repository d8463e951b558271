/*
 * Defines the list item delegates for index lists. ItemDelegationAdapter pairs one item class with
 * an inflate function and a bind function. Each factory below builds one such delegate for a
 * ScreenListItem subtype and wires in the click callbacks the caller passes. The DelegatingAdapter
 * picks the delegate whose isModelAppropriate accepts an item, then calls createViewHolder and
 * bindViewHolder on it. Views are re-bound when recycled, so each bind function overwrites its
 * listeners on every call.
 */
package com.prinoza.android.tveapps.feature.index.adapter

import android.view.View
import android.view.ViewGroup
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.utils.extentions.getLayoutInflater
import com.prinoza.android.tveapps.base.utils.extentions.loadImage
import com.prinoza.android.tveapps.component.banner.EventBannerView
import com.prinoza.android.tveapps.component.button.ActionButton
import com.prinoza.android.tveapps.component.card.priority.PriorityFeatureCard
import com.prinoza.android.tveapps.databinding.LifetimeLmnBtnBinding
import com.prinoza.android.tveapps.databinding.ListItemEventBannerBinding
import com.prinoza.android.tveapps.databinding.ListItemFeaturedCardBinding
import com.prinoza.android.tveapps.databinding.ListItemHubCardBinding
import com.prinoza.android.tveapps.databinding.ListItemSponsorBinding
import com.prinoza.android.tveapps.databinding.ListItemTitleBinding
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.feature.movieindex.data.MoviesNetwork

/**
 * A delegate for one list item type whose view shows the whole item: [create] inflates the view,
 * [bind] puts the item into it. Items are told apart by equality.
 */
class ItemDelegationAdapter<T : Any>(
    private val type: Class<T>,
    private val create: (ViewGroup) -> View,
    private val bind: (View, T) -> Unit,
) : DelegatingAdapter<T, ItemDelegationAdapter.ViewHolder> {

    class ViewHolder(view: View) : DelegatingViewHolder(view)

    /**
     * The id and the content are both the item itself, so rows are compared through the item's own
     * equality alone.
     */
    override fun getDiffer(): DelegatingItemDiffer<T> = object : DelegatingItemDiffer<T> {
        override fun id(model: T): Any = model
        override fun content(model: T): Any = model
    }

    /**
     * Also accepts instances of subclasses of type, since isInstance is true for any subtype.
     */
    override fun isModelAppropriate(model: Any): Boolean = type.isInstance(model)

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder = ViewHolder(create(parent))

    /**
     * Runs again whenever a recycled view gets a new item, so bind has to set every field the view
     * shows.
     */
    override fun bindViewHolder(model: T, viewHolder: ViewHolder) = bind(viewHolder.itemView, model)
}

/** A grid's or a section's title. */
fun titleItemAdapter() = ItemDelegationAdapter(
    ScreenListItem.Title::class.java,
    { ListItemTitleBinding.inflate(it.getLayoutInflater(), it, false).root },
    { view, item -> ListItemTitleBinding.bind(view).listTitle.text = item.title },
)

/** The sponsor of a playlist: its logo and text. */
fun sponsorItemAdapter() = ItemDelegationAdapter(
    ScreenListItem.Sponsor::class.java,
    { ListItemSponsorBinding.inflate(it.getLayoutInflater(), it, false).root },
    { view, item ->
        ListItemSponsorBinding.bind(view).apply {
            // Both fields are set on every bind, so a recycled view never keeps the previous
            // sponsor's logo or text.
            ivSponsor.loadImage(item.sponsorImg)
            tvSponsor.text = item.sponsorText
        }
    },
)

/** A single feature card; [onClick] gets the tapped button (null for the card itself). */
fun featureItemAdapter(onClick: (ActionButton?, PriorityFeatureCard.Data) -> Unit) = ItemDelegationAdapter(
    ScreenListItem.Feature::class.java,
    { ListItemFeaturedCardBinding.inflate(it.getLayoutInflater(), it, false).root },
    { view, item ->
        ListItemFeaturedCardBinding.bind(view).root.apply {
            setData(item.data)
            // Assigned rather than added, so a recycled card replaces the listener of the item it
            // showed before.
            btnClickListener = onClick
        }
    },
)

/** The feature card that heads a streaming hub. */
fun hubItemAdapter(onClick: (ActionButton?, PriorityFeatureCard.Data) -> Unit) = ItemDelegationAdapter(
    ScreenListItem.Hub::class.java,
    { ListItemHubCardBinding.inflate(it.getLayoutInflater(), it, false).root },
    { view, item ->
        ListItemHubCardBinding.bind(view).root.apply {
            setData(item.data)
            // Same replacement as the feature card: each bind sets this hub's callback over the
            // previous one.
            btnClickListener = onClick
        }
    },
)

/** An event banner; [onClick] gets the tapped button. */
fun eventBannerItemAdapter(onClick: (ActionButton, EventBannerView.Data) -> Unit) = ItemDelegationAdapter(
    ScreenListItem.EventBanner::class.java,
    { ListItemEventBannerBinding.inflate(it.getLayoutInflater(), it, false).root },
    { view, item ->
        ListItemEventBannerBinding.bind(view).root.apply {
            setData(item.data)
            // Set on every bind, so a recycled banner reports taps through the current onClick.
            setOnClick(onClick)
        }
    },
)

/** The toggle between the two networks' movies; [onSelect] gets the network chosen. */
fun lifetimeToggleItemAdapter(onSelect: (MoviesNetwork) -> Unit) = ItemDelegationAdapter(
    ScreenListItem.LifetimeToggle::class.java,
    { LifetimeLmnBtnBinding.inflate(it.getLayoutInflater(), it, false).root },
    { view, item ->
        LifetimeLmnBtnBinding.bind(view).apply {
            // The listener is cleared before check. Otherwise the programmatic check would call
            // onSelect and report the network already shown as a new user choice.
            networkOptions.setOnCheckedChangeListener(null)
            // Any network other than LMN shows the lifetime option checked.
            networkOptions.check(if (item.network == MoviesNetwork.LMN) lmn.id else lifetime.id)
            // Any checked id other than lmn's id is reported as LIFETIME.
            networkOptions.setOnCheckedChangeListener { _, checkedId ->
                onSelect(if (checkedId == lmn.id) MoviesNetwork.LMN else MoviesNetwork.LIFETIME)
            }
        }
    },
)
