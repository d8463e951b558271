/*
 * Shows the About tab of a detail screen by observing the about state in the parent detail
 * fragment's view model. When that state succeeds, it fills the title, description, info and an
 * optional ribbon button. Observation starts in onViewCreated and is tied to the view lifecycle,
 * so the binding is only touched while the view exists. Clicking the ribbon sends a tile-select
 * event and then navigates to the streaming hub.
 */
package com.prinoza.android.tveapps.feature.detail.tabs

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.navigateSafe
import com.prinoza.android.tveapps.base.utils.extentions.setTextOrHide
import com.prinoza.android.tveapps.databinding.FragmentAboutTabBinding
import com.prinoza.android.tveapps.feature.detail.BaseDetailFragment
import com.prinoza.android.tveapps.feature.detail.BaseDetailViewModel
import com.prinoza.android.tveapps.feature.streaminghub.StreamingHubFragmentDirections
import com.prinoza.android.tveapps.models.DeferredData
import com.prinoza.android.tveapps.utils.extensions.sendRibbonTileSelectEvent
import com.prinoza.android.tveapps.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.utils.viewbinding.viewBindingFragmentWithCallbacks

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AboutTabFragment : Fragment(R.layout.fragment_about_tab) {

    /**
     * Resolved lazily on first use because requireParentFragment throws before the fragment has a
     * parent. The cast throws if the parent is not a BaseDetailFragment.
     */
    private val viewModel: BaseDetailViewModel by lazy { (requireParentFragment() as BaseDetailFragment).viewModel }
    private val binding: FragmentAboutTabBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentAboutTabBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
    }

    private fun observe() {
        // Failed and Loading leave whatever the views already show unchanged.
        viewModel.aboutState.onEach { about ->
            when (about) {
                is DeferredData.Failed, DeferredData.Loading -> Unit
                is DeferredData.Success -> {
                    about.data.run {
                        binding.tvTitle.setTextOrHide(title)
                        binding.tvDescription.setTextOrHide(videoDescription)
                        binding.tvInfo.setTextOrHide(info)
                        // With no ribbon, the button's visibility is not touched, so it keeps
                        // whatever the layout or an earlier emission set.
                        ribbon?.let { ribbon ->
                            binding.btnRibbon.run {
                                visibility = View.VISIBLE
                                setData(ribbon)
                                setOnClick {
                                    sendRibbonTileSelectEvent(
                                        metaInfo = ribbon.metaInfo,
                                        analyticInfo = ribbon.analyticInfo
                                    )
                                    // The id and slug are both passed as null when the ribbon has
                                    // no streaming ribbon.
                                    findNavController().navigateSafe(
                                        StreamingHubFragmentDirections.toStreamingHub(
                                            ribbon.streamingRibbon?.id, ribbon.streamingRibbon?.slug
                                        )
                                    )
                                }
                            }

                        }
                    }
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

}
