/*
 * Binds downloaded videos in a delegating list. Only items whose status is DOWNLOADED are claimed,
 * so DownloadItems in other states are left to other adapters. Each holder sets its click
 * listeners once and reads the last bound model when clicked. bind fills the texts, reloads the
 * preview and collapses the description. The play, preview and trash clicks go to the optional
 * listener.
 */
package com.prinoza.android.tveapps.feature.common.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.utils.extentions.getLayoutInflater
import com.prinoza.android.tveapps.base.utils.extentions.loadSizedImage
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadItem
import com.prinoza.android.tveapps.databinding.ListItemReadyToWatchBinding

/**
 * A downloaded video, ready to watch offline: its preview, show, episode and description (opened
 * with the expand button), play and delete.
 */
class ReadyToWatchItemDelegationAdapter(
    private val listener: Listener? = null
) : DelegatingAdapter<DownloadItem, ReadyToWatchItemDelegationAdapter.ViewHolder> {

    override fun createViewHolder(parent: ViewGroup) =
        ViewHolder(listener, ListItemReadyToWatchBinding.inflate(parent.getLayoutInflater(), parent, false))

    /**
     * Items still downloading or in any other state return false here.
     */
    override fun isModelAppropriate(model: Any): Boolean =
        model is DownloadItem && model.downloadStatus == DownloadItem.DownloadStatus.DOWNLOADED

    override fun getDiffer(): DelegatingItemDiffer<DownloadItem> = ReadyToWatchDiffer

    object ReadyToWatchDiffer : DelegatingItemDiffer<DownloadItem> {
        /**
         * The asset id identifies an item across list updates.
         */
        override fun id(model: DownloadItem) = model.assetId

        /**
         * Only status and metadata are compared, so changes elsewhere in the item do not cause a
         * rebind.
         */
        override fun content(model: DownloadItem) = Pair(model.downloadStatus, model.metadata)
    }

    override fun bindViewHolder(model: DownloadItem, viewHolder: ViewHolder) {
        viewHolder.bind(model)
    }

    class ViewHolder(
        var listener: Listener? = null,
        val binding: ListItemReadyToWatchBinding
    ) : DelegatingViewHolder(binding.root) {

        /**
         * lateinit, so bind must run before a click reaches the holder.
         */
        private lateinit var model: DownloadItem

        val item: DownloadItem get() = model

        init {
            // Both play and preview start playback with fromBeginning false.
            binding.ivPlay.setOnClickListener { listener?.onPlayClick(model, false) }
            binding.ivPreview.setOnClickListener { listener?.onPlayClick(model, false) }
            // A null listener makes every one of these clicks a no-op.
            binding.ivTrash.setOnClickListener { listener?.onDeleteClick(model) }
            binding.ivExpand.setOnClickListener {
                // Toggles locally without telling the listener, and the state is lost on the next
                // bind.
                binding.tvDescription.isVisible = !binding.tvDescription.isVisible
            }
        }

        fun bind(model: DownloadItem) {
            this.model = model
            val details = model.metadata?.details
            // Cleared first, so a recycled holder does not show the previous item's image, either
            // while loading or when this item has no preview.
            binding.ivPreview.setImageDrawable(null)
            // An empty or missing preview URL loads nothing and leaves the view blank.
            details?.previewImageUrl?.takeIf { it.isNotEmpty() }?.let {
                binding.ivPreview.loadSizedImage(it, placeholderUrl = details.placeholderImageUrl)
            }
            // An empty episode name falls back to the title. Missing details leave every text
            // null.
            binding.tvEpisodeName.text = details?.episodeName?.ifEmpty { details.title }
            binding.tvEpisodeInfo.text = details?.showName
            binding.tvEpisodeNumber.text = details?.seasonAndEpisode
            binding.tvDescription.text = details?.description
            // Every bind starts collapsed, including a rebind of the same item.
            binding.tvDescription.isVisible = false
        }
    }

    interface Listener {
        fun onPlayClick(data: DownloadItem, fromBeginning: Boolean)
        fun onDeleteClick(data: DownloadItem)
    }
}
