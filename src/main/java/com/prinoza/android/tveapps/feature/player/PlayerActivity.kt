package com.prinoza.android.tveapps.feature.player

import android.os.Bundle
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.applyEdgeToEdge
import com.prinoza.android.tveapps.feature.main.BaseActivity

class PlayerActivity : BaseActivity(R.layout.activity_player) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied only after super.onCreate, which Android requires to be called first.
        applyEdgeToEdge()
    }
}
