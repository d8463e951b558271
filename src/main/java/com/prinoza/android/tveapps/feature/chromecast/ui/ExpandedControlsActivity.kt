package com.prinoza.android.tveapps.feature.chromecast.ui

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

/** The full-screen controls of the video playing on the receiver (the navigation graphs' cast destination). */
class ExpandedControlsActivity : ExpandedControllerActivity()
