/*
 * Inflates the app bar layout and republishes its AppBarViewModel's navigation events as an RxJava
 * stream. Nothing flows until bind runs: it attaches the view model, shows the cast button only
 * when Google Play services are available, connects the cast manager, and starts observing the
 * view model's LiveData. Subscribers from getSelectedMenuObservable get only events emitted after
 * they subscribe, because a PublishSubject does not replay.
 */
package com.prinoza.android.tveapps.view.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.prinoza.android.tveapps.coordinator.CoordinatorEvent
import com.prinoza.android.tveapps.databinding.AppBarViewBinding
import com.prinoza.android.tveapps.ui.appbar.AppBarViewModel
import com.prinoza.android.tveapps.utils.GooglePlayServicesHelper
import com.prinoza.android.tveapps.view.common.findLifecycleOwner

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class AppBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = AppBarViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val navigationEvent = PublishSubject.create<CoordinatorEvent>()

    private fun setupCastButton() {
        val chromecastButton = binding.mediaRouteButton
        binding.viewModel?.castManager?.run {
            // The view's context must be an AppCompatActivity, otherwise this cast throws a
            // ClassCastException.
            this.attachActivity(context as AppCompatActivity)
            this.setupButton(chromecastButton)
        }
    }

    fun bind(
        appBarViewModel: AppBarViewModel,
        googlePlayServicesHelper: GooglePlayServicesHelper,
        viewLifecycleOwner: LifecycleOwner
    ) {
        binding.viewModel = appBarViewModel

        val castButton = binding.mediaRouteButton
        castButton.visibility = if (googlePlayServicesHelper.isAvailable(context)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.lifecycleOwner = this.findLifecycleOwner()

        // Must run after the view model is assigned, since it reads castManager through
        // binding.viewModel.
        setupCastButton()

        // Forward the view model's events to the subscribers of this view
        binding.viewModel?.eventLiveData?.observe(
            viewLifecycleOwner,
            Observer {
                navigationEvent.onNext(it)
            }
        )
    }

    fun getSelectedMenuObservable(): Observable<CoordinatorEvent> = navigationEvent.hide()
}
