/*
 * Shows queued in-app site notifications as snackbars while an activity is resumed. startListening
 * registers the given listener with the shared InAppNotificationQueue. showNotification takes the
 * queue's current notification, styles it by type from the ClickAction map and shows it. While a
 * snackbar is up the listener is unregistered. Dismissal dequeues the notification and registers
 * the listener again if still resumed, so only one snackbar shows at a time.
 */
package com.pm.android.ui.helpers;

import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.pm.android.core.e.Startable;
import com.pm.android.notifications.InAppNotificationQueue;
import com.pm.android.notifications.SiteNotification;
import com.pm.android.utils.ClickAction;
import com.pm.android.utils.ErrorLogger;
import com.pm.android.utils.NotificationSnackbars;

import java.util.Map;

public class InAppNotificationPresenter {

    private static final String TAG = InAppNotificationPresenter.class.getSimpleName();

    private AppCompatActivity activity;
    private Map<SiteNotification.NotificationType, ClickAction> notificationStyles;
    private Startable currentListener;
    private ErrorLogger displayer;

    /**
     * listening tracks whether the listener is registered with the queue; resumed gates every
     * subscribe and unsubscribe.
     */
    private Boolean listening = false;
    private Boolean resumed = false;

    public InAppNotificationPresenter(AppCompatActivity activity, Map<SiteNotification.NotificationType, ClickAction> styles) {
        this.activity = activity;
        this.notificationStyles = styles;
        displayer = new ErrorLogger();
    }

    public void startListening(Startable listener) {
        this.currentListener = listener;

        resumed = true;
        subscribe(currentListener);
    }

    public void stopListening() {
        // Runs before resumed is cleared, because unsubscribe does nothing once resumed is false.
        unsubscribe(currentListener);

        resumed = false;
    }

    public void setNotificationStyles(Map<SiteNotification.NotificationType, ClickAction> notificationStyles) {
        this.notificationStyles = notificationStyles;
    }

    public void showNotification(View v) {
        // Skips when nothing is registered, for example while a snackbar is already showing.
        if (!listening || !resumed || currentListener == null) {
            return;
        }

        final SiteNotification notification = InAppNotificationQueue.getInstance().getNotification();

        if (notification == null) {
            return;
        }

        // Types missing from the map return early, without dequeuing the notification.
        ClickAction action = notificationStyles.get(notification.getType());

        // If we have no custom style, we ignore it
        if (action == null) {
            return;
        }

        unsubscribe(currentListener);

        Snackbar snackbar = NotificationSnackbars.createSnackbar(this.activity, v, notification, action);
        snackbar.setCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                InAppNotificationQueue.getInstance().dequeueNotification(notification);
                // After stopListening, resumed is false and the listener isn't registered again.
                if(resumed) {
                    subscribe(currentListener);
                }
            }

            @Override
            public void onShown(Snackbar snackbar) {

            }
        });
        snackbar.show();
    }

    private void subscribe(Startable listener) {
        if (resumed) {
            listening = true;
            InAppNotificationQueue.getInstance().addListener(listener);
        }
    }

    private void unsubscribe(Startable listener) {
        if (resumed) {
            listening = false;
            InAppNotificationQueue.getInstance().removeListener(listener);
        }
    }
}
