/*
 * Base activity that, while resumed, registers a listener with an in-app notification presenter
 * built from this activity and its site notification actions. When the listener's startUp runs, it
 * posts work to the main thread that shows the notification in the activity's snackbar view and
 * refreshes the drawer. Listening starts in onResume and stops in onPause, so only a resumed
 * activity is registered. A composite disposable is disposed and replaced on destroy.
 */
package com.pm.android

import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.peoplemedia.delightful.R
import com.pm.android.core.e.Startable
import com.pm.android.drawer.DrawerManager
import com.pm.android.ui.helpers.InAppNotificationPresenter
import com.pm.android.utils.SiteNotificationActions
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference

open class BaseActivity : AppCompatActivity() {

    /**
     * A new instance replaces it after disposal in onDestroy, because a disposed
     * CompositeDisposable immediately disposes anything added to it later.
     */
    private var disposables = CompositeDisposable()

    /**
     * Built on first access, which is the first onResume, not when the activity is constructed.
     */
    private val notificationHelper: InAppNotificationPresenter by lazy { InAppNotificationPresenter(this, SiteNotificationActions.buildActions(this)) }

    private val notificationListener: NotificationListener by lazy { NotificationListener(this) }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }


    override fun onResume() {
        super.onResume()

        notificationHelper.startListening(notificationListener)
    }

    override fun onPause() {
        super.onPause()

        notificationHelper.stopListening()
    }

    override fun onDestroy() {
        if(disposables != null && !disposables.isDisposed){
            disposables.dispose()
            disposables = CompositeDisposable()
        }

        super.onDestroy()
    }

    /**
     * Shows the presenter's notification only if the current layout has a view with the
     * notificationSnackbar id; otherwise it does nothing.
     */
    protected fun attachSnackbar() {
        if(notificationHelper != null) {
            val view: View? = findViewById(R.id.notificationSnackbar)
            if (view != null) {
                notificationHelper.showNotification(view)
            }
        }
    }

    // Holds the activity weakly and attaches the snackbar on the main thread when notified.
    class NotificationListener(activity: BaseActivity) : Startable{

        private val activityRef = WeakReference<BaseActivity>(activity)

        /**
         * Does nothing once the activity has been garbage collected; otherwise it posts to the
         * main looper, so the snackbar and drawer are touched only on the UI thread whatever
         * thread calls this.
         */
        override fun startUp(){
            activityRef.get()?.let {
                val handler = Handler(it.mainLooper)
                handler.post(NotifyActivityRunnable(it))
            }
        }

        /**
         * Holds the activity strongly, but only until the posted run completes.
         */
        private class NotifyActivityRunnable constructor(private val activity: BaseActivity): Runnable {

            override fun run() {
                activity.attachSnackbar()
                DrawerManager.refresh()
            }
        }
    }
}
