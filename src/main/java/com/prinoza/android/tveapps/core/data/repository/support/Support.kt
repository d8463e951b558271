package com.prinoza.android.tveapps.core.data.repository.support

import graphql.core.model.Config

/** What the support screens start from: the app config loaded when support was asked for. */
data class Support(val config: Config?)
