/*
 * Shows the roadblock offer using the RoadBlockData passed as a navigation argument, and routes
 * the user either to login or to purchase. When the view is created, setupViews fills the four
 * text views from that data and wires the two click handlers. setupTopNavHeader then switches the
 * activity's shared header into its roadblock mode, with the menu and back buttons hidden.
 * Analytics for the free-trial tap go through an injected AnalyticsManager just before the
 * navigation call.
 */
package com.prinoza.android.tveapps.feature.roadblock.start

import android.graphics.Paint
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.base.utils.extentions.navigateSafe
import com.prinoza.android.tveapps.component.navigation.TopNavHeader
import com.prinoza.android.tveapps.databinding.FragmentRoadblockStartBinding
import com.prinoza.android.tveapps.feature.roadblock.RoadblockViewModel
import com.prinoza.android.tveapps.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.utils.viewbinding.viewBindingFragmentWithCallbacks

class RoadblockStartFragment : Fragment(R.layout.fragment_roadblock_start) {

    private var topNavHeader: TopNavHeader? = null

    /**
     * The binding attaches to the view that the layout id passed to the Fragment constructor has
     * already inflated, so it must only be read once that view exists, as in onViewCreated.
     */
    private val binding: FragmentRoadblockStartBinding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentRoadblockStartBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private val viewModel by viewModel<RoadblockViewModel>()

    private val analyticsManager: AnalyticsManager by inject()

    private val args: RoadblockStartFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupTopNavHeader()
    }

    private fun setupTopNavHeader() {
        // The header belongs to the activity layout rather than to this fragment, so it is found
        // through requireActivity. If the id is absent, the result is null and each safe call
        // below does nothing.
        topNavHeader = requireActivity().findViewById(R.id.top_header)

        topNavHeader?.initRoadBlockHeader(getString(R.string.sign_in_text))

        topNavHeader?.showOrHideMenuButton(false)
        topNavHeader?.showOrHideBackButton(false)
    }

    private fun setupViews() {
        val roadblockData = args.roadblockData

        binding.tvTitle.text = roadblockData.headerText
        // Only the header text is assigned as is. The other three fields go through orEmpty, so a
        // null value in RoadBlockData shows as blank text.
        binding.tvDescription.text = roadblockData.descriptionText.orEmpty()
        binding.tvPrice.text = roadblockData.priceText1.orEmpty()
        binding.tvPriceDescription.text = roadblockData.priceText2.orEmpty()

        // OR-ing in the underline flag keeps any paint flags already set on the sign-in text.
        binding.tvSignIn.paintFlags = binding.tvSignIn.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvSignIn.setOnClickListener {
            findNavController().navigateSafe(
                RoadblockStartFragmentDirections.actionToLoginFragment()
            )
        }

        binding.btnStartFreeTrial.setOnClickListener {
            // The CTA event carries the button's current label, read at click time, so it follows
            // whatever text the layout or locale gives the button.
            analyticsManager.sendEvent(Event.TrialCTA(binding.btnStartFreeTrial.text.toString()))
            analyticsManager.sendEvent(Event.StartFreeTrialScreenLoad())
            findNavController().navigateSafe(
                RoadblockStartFragmentDirections.actionToPurchaseFragment()
            )
        }
    }
}
