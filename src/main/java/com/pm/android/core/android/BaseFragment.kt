/*
 * Base fragment that records a screen-view event when it is created. It locks or unlocks the
 * drawer of a NavDrawerActivity host according to the fragment's nav level. It also collects Rx
 * subscriptions and disposes them when the view is destroyed or the fragment stops. Subclasses
 * supply the screen name used for the event and for logging. Subscriptions added after a dispose
 * go into a fresh container, so those made on a later start are still tracked.
 */
package com.pm.android.core.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.pm.android.DisposableTarget
import com.pm.android.NavDrawerActivity
import com.pm.android.PeopleMediaActivity
import com.pm.android.analytics.Analytics
import com.pm.android.analytics.VisitorIdTracker
import com.pm.android.analytics.eventTracking.EventBuilder
import com.pm.android.analytics.eventTracking.EventType
import com.pm.android.core.nav.NavLevel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseFragment : Fragment(), DisposableTarget {
    /**
     * Holds subscriptions registered through addDisposable until unsubscribeAll disposes them.
     */
    private var disposables = CompositeDisposable()

    abstract fun getScreenName(): String

    fun getNavLevel(): NavLevel.Level {
        val level = javaClass.getAnnotation(NavLevel::class.java)
        // The NavLevel annotation on the concrete subclass takes precedence. Without it, the host
        // activity's level is used, and the call throws if the host is not a PeopleMediaActivity.
        return level?.level ?: getPeopleMediaActivity()!!.getNavigationLevel()
    }

    fun getPeopleMediaActivity(): PeopleMediaActivity? {
        val activity = activity
        return if (activity is PeopleMediaActivity) activity else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.getInstance().trackEvent(EventBuilder()
                .setEventType(EventType.SCREEN_VIEWED)
                .setSource(getScreenName())
                .build())
    }

    override fun onStart() {
        super.onStart()
        val peopleMediaActivity = getPeopleMediaActivity()
        // Only descendant-level screens lock the drawer at start; unlocking other levels happens
        // in onResume.
        if (peopleMediaActivity != null
                && getNavLevel() == NavLevel.Level.Descendant
                && peopleMediaActivity is NavDrawerActivity) {
            peopleMediaActivity.lockDrawer()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unsubscribeAll()
    }

    override fun onStop() {
        super.onStop()
        // Subscriptions end at stop as well as at view destruction, so work started in onStart or
        // onResume has to subscribe again after a restart.
        unsubscribeAll()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val peopleMediaActivity = getPeopleMediaActivity()
        if (peopleMediaActivity is NavDrawerActivity) {
            when {
                getNavLevel() == NavLevel.Level.Descendant -> peopleMediaActivity.lockDrawer() // lock for children
                else -> peopleMediaActivity.unlockDrawer()
            }
        }
        VisitorIdTracker.getInstance().cacheVisitorId(context)
    }

    override fun startActivity(intent: Intent) {
        // Launching through the host activity means nothing happens while the fragment has no
        // activity.
        activity?.startActivity(intent)
    }

    override fun startActivity(intent: Intent, options: Bundle?) {
        activity?.startActivity(intent, options)
    }

    override fun addDisposable(disposable: Disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a new container
        // is needed after unsubscribeAll.
        if (disposables.isDisposed) {
            disposables = CompositeDisposable()
        }
        disposables.add(disposable)
    }

    protected fun unsubscribeAll() {
        Log.v(getScreenName(), "unsubscribeAll")
        disposables.dispose()
    }

    fun showSnackbar(view: View?, message: String) {
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
        }
    }

    protected fun hideKeyboard() {
        val context = context
        // Does nothing when the fragment has no context or its context is not an Activity.
        if (context is Activity) {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The window token comes from the focused view, so hiding is attempted only while text
            // input is active and a view has focus.
            if (inputMethodManager.isAcceptingText) {
                val currentFocus = context.currentFocus
                if (currentFocus != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                }
            }
        }
    }
}
