/*
 * Lists the screens of the troubleshooting flow, which the view model moves between; only
 * LoggingSwitcher carries data, the current logging flag.
 */
package com.prinoza.android.tveapps.base.feature.settings.troubleshooting

sealed class TroubleShootingViewState {
    object Loading : TroubleShootingViewState()
    object GetStarted : TroubleShootingViewState()
    object AgreeTerms : TroubleShootingViewState()
    object EnterTicketNumber : TroubleShootingViewState()
    object Finished : TroubleShootingViewState()
    data class LoggingSwitcher(val isEnabled: Boolean) : TroubleShootingViewState()
}
