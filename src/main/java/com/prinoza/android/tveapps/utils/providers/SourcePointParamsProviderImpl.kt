package com.prinoza.android.tveapps.utils.providers

/**
 * The name under which the app's Koin module builds the SourcePoint parameters provider.
 */
typealias SourcePointParamsProviderImpl = SVODSourcePointParamsProvider
