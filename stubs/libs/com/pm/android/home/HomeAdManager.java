// Stand-in for the home screen's ad service, which cannot be had here: there is never an ad to show.
package com.pm.android.home;

import android.content.Context;
import android.view.View;

import io.reactivex.Observable;

public class HomeAdManager {

    public boolean shouldShowAd(Context context) {
        return false;
    }

    public void showAd(View adLayout) {
    }

    /** Emits when a shown ad is done; with no ad it never does. */
    public Observable<Object> observeAdState() {
        return Observable.empty();
    }
}
