/*
 * Base fragment for the app's screens: it logs a screen-view event when created, switches a host
 * NavDrawerActivity between back and drawer navigation from the fragment's NavLevel, and collects
 * RxJava subscriptions so it can dispose of them when it stops or its view is destroyed.
 * Subclasses supply getScreenName, which serves as the event source.
 */
package com.pm.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import com.pm.android.analytics.Analytics;
import com.pm.android.analytics.VisitorIdTracker;
import com.pm.android.analytics.eventTracking.EventBuilder;
import com.pm.android.analytics.eventTracking.EventType;
import com.pm.android.core.nav.NavLevel;

import io.reactivex.disposables.Disposable;

public abstract class PeopleMediaFragment extends Fragment implements DisposableTarget {

    private static final String TAG = PeopleMediaFragment.class.getSimpleName();
    /**
     * disposeAll sets this to null and addDisposable recreates it lazily, because a disposed
     * CompositeDisposable immediately disposes anything added to it.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public abstract String getScreenName();

    public NavLevel.Level getNavLevel() {
        // A @NavLevel on the concrete subclass wins; without one the host's level is used, which
        // needs the host to be a PeopleMediaActivity.
        NavLevel navLevel = getClass().getAnnotation(NavLevel.class);
        if (navLevel != null) {
            return navLevel.level();
        } else {
            return getMediaActivity().getNavLevel();
        }
    }

    public PeopleMediaActivity getMediaActivity() {
        return (getActivity() instanceof PeopleMediaActivity) ?
                (PeopleMediaActivity) getActivity() : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fired in onCreate, so a recreated fragment counts as another view.
        Analytics.getInstance().trackEvent(new EventBuilder()
                .setEventType(EventType.SCREEN_VIEWED)
                .setSource(getScreenName())
                .build());
    }

    @Override
    public void onStart() {
        super.onStart();
        NavLevel.Level navLevel = getNavLevel();
        // A host that is not a PeopleMediaActivity has no level of its own.
        if (getMediaActivity() != null) getMediaActivity().getNavLevel();
        if (navLevel == NavLevel.Level.Descendant) {
            if (getMediaActivity() instanceof NavDrawerActivity) {
                ((NavDrawerActivity)getMediaActivity()).showBackNavigation();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposeAll();
    }

    @Override
    public void onStop() {
        super.onStop();
        disposeAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the navigation button matches this fragment again when it
        // returns to the front.
        if (getMediaActivity() instanceof NavDrawerActivity) {
            if (getNavLevel() == NavLevel.Level.Descendant) {
                ((NavDrawerActivity) getMediaActivity()).showBackNavigation();
            } else {
                ((NavDrawerActivity) getMediaActivity()).showDrawerNavigation();
            }
        }
        VisitorIdTracker.getInstance().cacheVisitorId(getContext());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void startActivity(Intent intent) {
        // Goes through the host activity's startActivity, so the fragment must be attached.
        getActivity().startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        getActivity().startActivity(intent, options);
    }

    protected void disposeAll() {
        // Called from both onStop and onDestroyView; after the first call the field is null, so
        // the second call does nothing.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
            disposables = null;
        }
    }

    @Override
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void trackBackedOut() {
        Analytics.getInstance().trackEvent(new EventBuilder()
                .setEventType(EventType.SCREEN_USER_BACKED_OUT)
                .setSource(getScreenName())
                .build());
    }

    protected void hideKeyboard() {
        if (getContext() instanceof Activity) {
            InputMethodManager imm = (InputMethodManager) ((Activity)getContext()).getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Hides the keyboard only when the input method is taking text and the activity has a
            // focused view, whose window token the call needs.
            if (imm.isAcceptingText() && (getContext() != null && ((Activity) getContext()).getCurrentFocus() != null)) {
                imm.hideSoftInputFromWindow(((Activity) getContext()).getCurrentFocus().getWindowToken(), 0);
            }
        }
    }
}
