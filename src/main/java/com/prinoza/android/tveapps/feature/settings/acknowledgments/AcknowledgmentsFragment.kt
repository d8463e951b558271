/*
 * Shows a title and a description on one screen. The title and a settingsItemType value come in as
 * navigation arguments. The title is set directly on the view, while the description arrives
 * through the view model's description flow. That flow is collected before getData is called with
 * the item type, so a collector is already in place for whatever the load produces.
 */
package com.prinoza.android.tveapps.feature.settings.acknowledgments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.databinding.AcknowledgmentsFragmentBinding
import com.prinoza.android.tveapps.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.utils.viewbinding.viewBindingFragmentWithCallbacks
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class AcknowledgmentsFragment : Fragment(R.layout.acknowledgments_fragment) {

    /**
     * Binds the layout the Fragment constructor already inflated, using requireView, so it is only
     * usable between onViewCreated and the view's destruction.
     */
    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> AcknowledgmentsFragmentBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private val viewModel by viewModel<AcknowledgmentsViewModel>()

    /**
     * Reads the fragment's arguments Bundle lazily through AcknowledgmentsFragmentArgs.fromBundle,
     * so absent keys become empty strings.
     */
    private val args by navArgs<AcknowledgmentsFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.description.onEach {
            binding.acknowledgmentsDesc.setText(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        binding.acknowledgmentsTitle.setText(args.title)
        viewModel.getData(args.settingsItemType)
    }

    /**
     * Nothing in this class reads these string constants.
     */
    companion object {
        const val PRIVACY_NOTICE = "privacy_notice"
        const val TERM_OF_USE = "terms_of_use"
        const val ACKNOWLEDGMENTS = "acknowlegments"
        const val NIELSEN = "nielsen"
    }
}
