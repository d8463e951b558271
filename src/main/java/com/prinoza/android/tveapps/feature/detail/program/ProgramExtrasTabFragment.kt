package com.prinoza.android.tveapps.feature.detail.program

import com.prinoza.android.tveapps.feature.detail.tabs.ExtrasTabFragment

/** The Extras tab of the movie, special and episode screens, as ExtrasTabFragment shows it. */
class ProgramExtrasTabFragment : ExtrasTabFragment()
