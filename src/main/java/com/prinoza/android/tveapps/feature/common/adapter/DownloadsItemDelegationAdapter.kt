/*
 * Shows download entries in a delegating list, each with a preview image, title, status text and a
 * download control, and forwards row and control clicks to an optional Listener. The differ
 * identifies rows by assetId. When status or progress changes, it returns a payload, so the
 * partial bind path refreshes only the status views rather than reloading the image and title.
 * Both bind paths store the model in the holder, and the click handlers read that stored model, so
 * a click always acts on the most recently bound item.
 */
package com.prinoza.android.tveapps.feature.common.adapter

import android.view.View
import android.view.ViewGroup
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.utils.extentions.getLayoutInflater
import com.prinoza.android.tveapps.base.utils.extentions.getString
import com.prinoza.android.tveapps.base.utils.extentions.loadSizedImage
import com.prinoza.android.tveapps.component.button.downloads.DownloadView
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadItem
import com.prinoza.android.tveapps.databinding.ListItemDownloadBinding

class DownloadsItemDelegationAdapter(
    private val listener: Listener? = null
) : DelegatingAdapter<DownloadItem, DownloadsItemDelegationAdapter.ViewHolder> {

    override fun createViewHolder(parent: ViewGroup) =
        ViewHolder(listener, ListItemDownloadBinding.inflate(parent.getLayoutInflater(), parent, false))

    override fun isModelAppropriate(model: Any): Boolean = model is DownloadItem

    override fun getDiffer(): DelegatingItemDiffer<DownloadItem> = DownloadDataDiffer

    object DownloadDataDiffer : DelegatingItemDiffer<DownloadItem> {

        override fun id(model: DownloadItem) =
            model.assetId

        /**
         * Only status and progress are compared as content here. Fields such as the title do not
         * take part in this comparison.
         */
        override fun content(model: DownloadItem) =
            Pair(model.downloadStatus, model.progress)

        /**
         * Returns true when either status or progress differs, and null when both match. For
         * example, DOWNLOADING 40 to DOWNLOADING 55 yields true, while two identical PAUSED 70
         * items yield null.
         */
        override fun payload(old: DownloadItem, item: DownloadItem): Any? {
            return if (old.downloadStatus == item.downloadStatus &&
                old.progress == item.progress
            ) null else true
        }
    }

    override fun bindViewHolder(
        model: DownloadItem,
        viewHolder: ViewHolder,
        payload: MutableList<Any>
    ) {
        // A non-empty payload list means a partial update, so only the status text and download
        // control are redrawn and the image is not reloaded on each progress tick. An empty list
        // falls back to the full bind.
        if (payload.isNotEmpty()) {
            viewHolder.bindDownloadStatus(model)
        } else {
            bindViewHolder(model, viewHolder)
        }
    }

    override fun bindViewHolder(
        model: DownloadItem,
        viewHolder: ViewHolder
    ) {
        viewHolder.bind(model)
    }

    class ViewHolder(
        var listener: Listener? = null,
        val binding: ListItemDownloadBinding
    ) : DelegatingViewHolder(binding.root) {

        /**
         * Holds the last bound item for the click handlers and for item. Being lateinit, it must
         * be set by bind or bindDownloadStatus before it is read.
         */
        private lateinit var model: DownloadItem

        init {
            // The listener is nullable, so both clicks are ignored when no listener is set.
            binding.root.setOnClickListener { listener?.onItemClick(model) }
            binding.viewDownload.setOnClickListener {
                listener?.onDownloadClick(model)
            }
        }

        fun bind(model: DownloadItem) {
            this.model = model
            // The image load, placeholder included, runs only when a preview URL is present;
            // otherwise the image is cleared.
            val previewImageUrl = model.metadata?.details?.previewImageUrl
            if (previewImageUrl != null) {
                binding.ivPreview.loadSizedImage(
                    previewImageUrl,
                    placeholderUrl = model.metadata?.details?.placeholderImageUrl
                )
            } else {
                binding.ivPreview.setImageDrawable(null)
            }
            binding.tvTitle.text = model.metadata?.details?.title
            bindDownloadStatus(model)
        }

        /**
         * Exposes the bound model, subject to the same lateinit rule as the field.
         */
        val item: DownloadItem get() = model

        fun bindDownloadStatus(model: DownloadItem) {
            // Also stored here because the payload path calls this method without bind, which
            // keeps clicks pointing at the latest data.
            this.model = model
            // Only ERROR shows the error view; every other status shows the status text instead.
            if (isErrorStatus(model.downloadStatus)) {
                binding.tvError.visibility = View.VISIBLE
                binding.tvStatus.visibility = View.GONE
            } else {
                binding.tvError.visibility = View.GONE
                binding.tvStatus.visibility = View.VISIBLE
            }

            // Covers every status. DOWNLOADING, PAUSED and DOWNLOADED all show progress text,
            // while PENDING and NOT_EXISTS share the pending text.
            binding.tvStatus.text = when (model.downloadStatus) {
                DownloadItem.DownloadStatus.DOWNLOADING -> buildProgressText(model.progress)
                DownloadItem.DownloadStatus.PAUSED -> buildProgressText(model.progress)
                DownloadItem.DownloadStatus.PENDING -> buildPendingText()
                DownloadItem.DownloadStatus.DOWNLOADED -> buildProgressText(model.progress)
                DownloadItem.DownloadStatus.ERROR -> buildErrorText()
                DownloadItem.DownloadStatus.NOT_EXISTS -> buildPendingText()
            }

            binding.viewDownload.setState(buildDownloadViewState(model))
        }

        private fun isErrorStatus(downloadStatus: DownloadItem.DownloadStatus) =
            downloadStatus == DownloadItem.DownloadStatus.ERROR

        /**
         * A null item maps to Initial. NOT_EXISTS and PENDING both map to Pending, and only PAUSED
         * and DOWNLOADING carry the progress value into the state.
         */
        private fun buildDownloadViewState(downloadsItem: DownloadItem?): DownloadView.State {
            return if (downloadsItem == null) {
                DownloadView.State.Initial
            } else {
                when (downloadsItem.downloadStatus) {
                    DownloadItem.DownloadStatus.NOT_EXISTS -> DownloadView.State.Pending
                    DownloadItem.DownloadStatus.PENDING -> DownloadView.State.Pending
                    DownloadItem.DownloadStatus.DOWNLOADED -> DownloadView.State.Completed
                    DownloadItem.DownloadStatus.PAUSED -> DownloadView.State.Paused(
                        downloadsItem.progress
                    )
                    DownloadItem.DownloadStatus.DOWNLOADING -> DownloadView.State.Progress(
                        downloadsItem.progress
                    )
                    DownloadItem.DownloadStatus.ERROR -> DownloadView.State.Error
                }
            }
        }

        private fun buildPendingText() = binding.root.getString(R.string.download_pending_status)

        /**
         * Progress is passed as a string format argument, so a progress of 40 is inserted into
         * download_progress_status as "40".
         */
        private fun buildProgressText(progress: Int) =
            binding.root.getString(R.string.download_progress_status, progress.toString())

        private fun buildErrorText() = binding.root.getString(R.string.download_error_status)
    }

    interface Listener {
        fun onItemClick(data: DownloadItem)
        fun onDownloadClick(data: DownloadItem)
    }
}
