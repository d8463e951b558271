/*
 * Hosts the player navigation graph inside an edge-to-edge activity and creates its
 * NavHostFragment only on first creation.
 */
package com.prinoza.android.tveapps.feature.player

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.applyEdgeToEdge
import com.prinoza.android.tveapps.feature.main.BaseActivity

class PlayerActivity : BaseActivity(R.layout.activity_player) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyEdgeToEdge()
        // On recreation, the FragmentManager restores the existing host, so adding a new one would
        // duplicate it.
        if (savedInstanceState == null) {
            // The player graph's start destination gets the arguments this activity was opened with.
            val host = NavHostFragment.create(R.navigation.nav_graph_player, intent.extras)
            // Making the host the primary navigation fragment routes back presses to its back
            // stack first.
            supportFragmentManager.beginTransaction().replace(R.id.player_nav_host, host).setPrimaryNavigationFragment(host).commit()
        }
    }
}
