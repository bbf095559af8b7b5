package com.pm.android.drawer;

import com.pm.android.networklib.core.MatchClient;
import com.pm.data.DataRepository;
import com.pm.data.request.MemberCountsRequest;

import io.reactivex.schedulers.Schedulers;

/**
 * Keeps the counts that the navigation drawer shows up to date, through {@link CountsManager}.
 */
public class DrawerManager {

    /**
     * Fetches the signed-in member's counts again, so the drawer reads fresh ones.
     */
    public static void refresh() {
        // With an invalid token nothing is fetched, and the drawer keeps the counts it already
        // holds.
        if (!MatchClient.isTokenInvalid()) {
            DataRepository.getInstance().fetch(new MemberCountsRequest(), true)
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> {
                        if (result.isSuccess()) {
                            // Only a successful result replaces the counts; a failed result or an
                            // error leaves them unchanged.
                            CountsManager.getInstance().setCounts(result.getItem().getCounts());
                        }
                    }, error -> { });
        }
    }
}
