/*
 * Starts VirtuosoService as a foreground service: the given intent is aimed at that service in the
 * caller's own package, handed to the handler with the notification, and then started with
 * startForegroundService only if the notification is not null. The result is true only when that
 * start call returns without throwing. A SecurityException is logged and, one second later on the
 * main looper, a broadcast carrying the exception's localized message goes to the client message
 * receiver. A ForegroundServiceStartNotAllowedException is only logged. The main-thread Handler is
 * created lazily and kept on the handler object for reuse.
 */
package com.briridor.virtuososdk.service;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.briridor.common.utility.Logger;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.utility.CommonUtil;

/**
 * Delegate to start downloading as a foreground service.
 */

class ForegroundServiceStarter {
    /**
     * Supplies intent preparation and owns the main-thread Handler that the failure broadcast
     * reuses.
     */
    private final VirtuosoForegroundServiceHandler handler;

    public ForegroundServiceStarter(VirtuosoForegroundServiceHandler handler) {
        this.handler = handler;
    }

    public boolean startService(final Context context, final Intent intent, Notification notification) {
        boolean success = false;
        try {
            // The component uses the context's own package name, so the intent is explicit and
            // targets VirtuosoService inside the calling app.
            final ComponentName serviceComponent = new ComponentName(context.getPackageName(), VirtuosoService.class.getName());
            intent.setComponent(serviceComponent);
            // Preparation runs before the null check, so the handler sees the intent even when the
            // start is then skipped.
            handler.prepareServiceIntent(notification, intent);

            // With no notification nothing is started and success stays false.
            if (notification != null) {
                if(Logger.shouldLog(4)) {
                    Logger.i("Start foreground service");
                }
                context.startForegroundService(intent);

                if(Logger.shouldLog(4)) {
                    Logger.i("ComponentName:PackageName= %s , ComponentName:toString= %s ", serviceComponent.getPackageName(), serviceComponent.toString());
                }
                success = true;
            } else {
                Logger.e("Not starting service upon request. Notification null: " + (notification == null) + ". Please check service starter implementation." );
            }
        } catch (SecurityException x) {
            Logger.e("Download service could not be started due to security exception. Downloads will not progress", x);
            // Copied into a final local so the delayed runnable can use it; it may be null if the
            // exception has no message.
            final String failureReason = x.getLocalizedMessage();
            try {
                // Created on first failure and stored on the handler, so later failures post to
                // the same Handler.
                if (handler.mainHandler == null) {
                    handler.mainHandler = new Handler(Looper.getMainLooper());
                }
                // The broadcast is posted 1000 ms later on the main thread instead of being sent
                // from the calling thread.
                handler.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The action is the app's authority followed by a fixed suffix.
                        String receiveraction = CommonUtil.getAuthority(context) + ".virtuoso.intent.action.SEVICE_STARTUP_FAILED";
                        Bundle extras = new Bundle();
                        extras.putString("failure_reason", failureReason);
                        com.briridor.common.utility.CommonUtil.Broadcasts.sendBroadcast(receiveraction, extras, VirtuosoContentBox.ClientMessageReceiver.class);
                    }

                }, 1000);
            } catch (Exception ignored) {
            }
        } catch (ForegroundServiceStartNotAllowedException e) {
            // Only logged: no broadcast is sent and false is returned.
            Logger.e("Foreground service start not allowed on requested intent: " + intent.getAction()
                    + " error: " + e.getMessage());
        }
        return success;
    }
}
