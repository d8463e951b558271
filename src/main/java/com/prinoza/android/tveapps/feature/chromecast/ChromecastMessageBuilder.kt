package com.prinoza.android.tveapps.feature.chromecast

/** The receiver's custom closed-caption channel, whose callback a new session gets. */
class ChromecastMessageBuilder {
    val ccNamespace: String = "urn:x-cast:com.prinoza.cc"
}
