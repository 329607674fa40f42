/*
 * Passes each received push message, and each new token when remote config's isMivetraActive is
 * set, to a fresh WisPushHandler after the base service's own handling.
 */
package com.telnedex.morhipo.analytics

import com.google.firebase.messaging.RemoteMessage
import com.telnedex.morhipo.MorhipoApp
import com.telnedex.morhipo.utilities.RemoteConfigManager
import mivetra.android_wis.WisPushHandler

class FirebaseMessaging : com.obsalio.ObsalioFirebaseService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        WisPushHandler().onMessageReceived(remoteMessage, MorhipoApp.instance.applicationContext)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Messages are forwarded unconditionally; only token forwarding checks this flag.
        if (RemoteConfigManager.getInitData().isMivetraActive) {
            WisPushHandler().onNewToken(token, MorhipoApp.instance.applicationContext)
        }

    }

}
