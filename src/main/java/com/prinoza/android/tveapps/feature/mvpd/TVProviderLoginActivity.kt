/*
 * Hosts the TV provider login flow in a navigation host and closes when that flow reports success
 * or the back icon is tapped. The activity's navigation arguments become the graph's start
 * arguments.
 */
package com.prinoza.android.tveapps.feature.mvpd

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.databinding.ActivityTvProviderLoginBinding
import com.prinoza.android.tveapps.feature.main.BaseActivity

class TVProviderLoginActivity : BaseActivity() {

    companion object {
        const val REQUEST_KEY = "requestActivityKey"
        const val BUNDLE_KEY = "bundleKey"
    }

    // Obtain Safe Args Gradle Plugin - args - destination arguments
    private val args: TVProviderLoginActivityArgs by navArgs()
    private lateinit var binding: ActivityTvProviderLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTvProviderLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.tv_provider_login_nav_host) as NavHostFragment
        val navController = navHostFragment.findNavController()
        // The graph is set here rather than in the layout so the start destination receives this
        // activity's navigation arguments.
        navController.setGraph(R.navigation.nav_graph_tv_provider_login, args.toBundle())
        // The listener is tied to this activity's lifecycle. A missing BUNDLE_KEY reads as false,
        // so the activity stays open unless a fragment explicitly posts true.
        supportFragmentManager.setFragmentResultListener(
            REQUEST_KEY, this
        ) { _, bundle ->
            val result = bundle.getBoolean(BUNDLE_KEY)
            if (result) finish()
        }
        // Closes the activity without a result.
        binding.ivBack.setOnClickListener {
            finish()
        }
    }
}
