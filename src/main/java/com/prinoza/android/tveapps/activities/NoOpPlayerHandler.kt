/*
 * Implements PlayerMsgHandler by ignoring every message it receives and returning Unit.
 */
package com.prinoza.android.tveapps.activities

import aetn.android.dralavel.player.PlayerMsg
import aetn.android.dralavel.player.PlayerMsgHandler

class NoOpPlayerHandler : PlayerMsgHandler {
    override fun handle(playerMsg: PlayerMsg) = Unit
}
