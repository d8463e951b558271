/*
 * Shows the download settings screen: a list of toggle settings plus three video quality options
 * (good, better, best), with a title taken from navigation arguments. The view model is shared
 * with the parent fragment. onViewCreated first starts collecting the view model's settings list
 * and saved quality, then binds the list and the click handlers. A quality tap highlights the
 * option at once and saves it through the view model, and the view model's quality flow later
 * drives the same selectVideoQuality path.
 */
package com.prinoza.android.tveapps.feature.settings.downloadoptions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.ComposableAdapter
import com.prinoza.android.tveapps.base.utils.extentions.getDimensionPixelSize
import com.prinoza.android.tveapps.base.utils.extentions.launchWhenResumedIn
import com.prinoza.android.tveapps.component.recyclerview.decoration.SettingsItemDecoration
import com.prinoza.android.tveapps.core.domain.model.downloads.VideoQuality
import com.prinoza.android.tveapps.databinding.DownloadOptionsFragmentBinding
import com.prinoza.android.tveapps.feature.settings.SettingsAdapter
import com.prinoza.android.tveapps.feature.settings.acknowledgments.AcknowledgmentsFragmentArgs
import com.prinoza.android.tveapps.feature.settings.model.SettingItem
import com.prinoza.android.tveapps.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.utils.viewbinding.viewBindingFragmentWithCallbacks
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class DownloadOptionsFragment : Fragment(R.layout.download_options_fragment) {
    private val binding: DownloadOptionsFragmentBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> DownloadOptionsFragmentBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    private val args by navArgs<AcknowledgmentsFragmentArgs>()

    /**
     * Scoped to the parent fragment, so child screens under the same parent share this instance
     * and its state.
     */
    internal val viewModel by viewModel<DownloadOptionsViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Lazy, so one adapter lives as long as the fragment instance and is reused when the view is
     * recreated; the callback forwards only the two toggle item types and ignores every other
     * setting item.
     */
    private val adapter by lazy {
        ComposableAdapter.Builder().add(SettingsAdapter { item, isChecked ->
                when (item) {
                    is SettingItem.AlwaysUseDownloadVersion -> viewModel.setIsAlwaysUseDownloadedVideo(
                        isChecked
                    )
                    is SettingItem.DownloadVideoOverWifi -> viewModel.setIsDownloadOnlyOverWifiEnable(
                        isChecked
                    )
                    else -> Unit
                }
            }).build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
        setupViews()
    }

    private fun observe() {
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed
        // and starts again on the next onViewCreated.
        viewModel.settingsList.onEach(adapter::submitList).launchIn(viewLifecycleOwner.lifecycleScope)

        // Null values are dropped, so no option is highlighted by this flow until the view model
        // emits a real quality.
        viewModel.videoQualityItem.filterNotNull()
            .onEach(::selectVideoQuality)
            .launchWhenResumedIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupViews() = with(binding) {
        rvSettings.adapter = adapter
        rvSettings.addItemDecoration(
            SettingsItemDecoration(
                getDimensionPixelSize(R.dimen.settings_top_space),
                dividerSpaceRes = getDimensionPixelSize(R.dimen.settings_divider_space)
            )
        )
        // With no item animator, toggled rows rebind without change animations when a new list is
        // submitted.
        rvSettings.itemAnimator = null
        tvTitle.text = args.title
        // Each option highlights itself before the view model is told, so the screen responds
        // without waiting for the flow to send the value back.
        llGood.setOnClickListener {
            selectVideoQuality(VideoQuality.LOW)
            viewModel.setVideoQuality(VideoQuality.LOW)
        }
        llBetter.setOnClickListener {
            selectVideoQuality(VideoQuality.MEDIUM)
            viewModel.setVideoQuality(VideoQuality.MEDIUM)
        }
        llBest.setOnClickListener {
            selectVideoQuality(VideoQuality.HIGH)
            viewModel.setVideoQuality(VideoQuality.HIGH)
        }
    }

    /**
     * Clears all three options first so exactly one stays selected; for example MEDIUM selects
     * llBetter and shows the "better" description text.
     */
    private fun selectVideoQuality(videoQuality: VideoQuality) {
        unselectAllVariants()
        when (videoQuality) {
            VideoQuality.LOW -> binding.llGood
            VideoQuality.MEDIUM -> binding.llBetter
            VideoQuality.HIGH -> binding.llBest
        }.isSelected = true
        binding.tvQualityContent.text = getString(
            when (videoQuality) {
                VideoQuality.LOW -> R.string.settings_video_quality_text_good
                VideoQuality.MEDIUM -> R.string.settings_video_quality_text_better
                VideoQuality.HIGH -> R.string.settings_video_quality_text_best
            }
        )
    }

    private fun unselectAllVariants() {
        binding.llBest.isSelected = false
        binding.llBetter.isSelected = false
        binding.llGood.isSelected = false
    }
}
