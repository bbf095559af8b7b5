/*
 * Holds which banner the home screen shows and the text that banner needs. observeBannerType
 * subscribes to BannerManager's banner stream and passes each value to setBannerType on the main
 * thread. That type decides whether an upgrade countdown starts or a promotion is fetched. Each
 * state change calls update so views can re-read getBannerType, getBannerText and getDiscountText.
 */
package com.pm.android.banner;

import android.content.Context;
import android.util.Log;

import com.peoplemedia.delightful.R;
import com.pm.android.presenter.BasePresenter;
import com.pm.android.profile.SelfProfileManager;
import com.pm.android.utils.DurationFormatter;
import com.pm.android.utils.UpgradeTimer;
import com.pm.data.DataRepository;
import com.pm.data.DataResult;
import com.pm.data.request.GetPromotionsRequest;
import com.pm.model.profile.MemberProfile;
import com.pm.model.upgrade.GetPromotionsResponse;
import com.pm.model.upgrade.Promotion;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BannerPresenter extends BasePresenter
{
    private static final String TAG = BannerPresenter.class.getSimpleName();

    private final io.reactivex.subjects.PublishSubject<List<MemberProfile>> membersSubject = io.reactivex.subjects.PublishSubject.create();
    private BannerType bannerType = null;

    /**
     * Last remaining time reported by UpgradeTimer; zero until the first tick.
     */
    private long timerValue;

    /**
     * Null until a promotion load succeeds.
     */
    private Promotion promotion;

    public BannerPresenter(Context baseContext)
    {
        super(baseContext);
    }

    public void observeBannerType()
    {
        // Each banner type emitted replaces the current one, on the main thread, which the views
        // need.
        addSubscription(BannerManager.Companion.getBanner()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(bannerType -> setBannerType(bannerType)));
    }

    public void setBannerType(BannerType type)
    {
        bannerType = type;
        // The shown type is recorded on the self profile before the views refresh.
        SelfProfileManager.getInstance().setBannerShown(type);
        // Views refresh with the new type first; the promotion fetch and the timer ticks call
        // update again once they have data.
        update();
        if(bannerType == BannerType.PROMO)
        {
            this.loadPromotions();
        }
        else if(bannerType == BannerType.UPGRADE)
        {
            this.showUpgrade();
        }
    }

    public BannerType getBannerType()
    {
        return bannerType;
    }

    /////////////////////////////////////////////////////////////
    ////      UPGRADE
    /////////////////////////////////////////////////////////////

    private Disposable timerSubscription;

    public void showUpgrade()
    {
        // Reset and start the upgrade timer
        UpgradeTimer.resetUpgradeTimer();
        startTimer();
    }

    private void startTimer()
    {
        // No observeOn is applied, so onTimerTick runs on whatever thread UpgradeTimer emits on;
        // the field lets onTimerTick dispose this subscription.
        timerSubscription = UpgradeTimer.observeUpgradeTimer()
            .subscribe(timer -> onTimerTick(timer));
        addSubscription(timerSubscription);
    }


    public String getBannerText()
    {
        String timerText = DurationFormatter.formatDuration(timerValue);
        // When the formatter returns null and the timer is active, banner_upgrade_special is
        // shown; when the timer is inactive too, null is returned.
        if(timerText == null && UpgradeTimer.isUpgradeTimerActive())
        {
            timerText = getContext().getString(R.string.banner_upgrade_special);
        }

        return timerText;
    }

    public void onTimerTick(long remainingTime)
    {
        timerValue = remainingTime;

        update();

        // Stop the timer subscription if it hasn't been stopped already
        if(timerSubscription != null && !timerSubscription.isDisposed() && UpgradeTimer.isUpgradeTimerActive())
        {
            try
            {
                timerSubscription.dispose();
                // Clearing the field makes the guard fail on later calls, so dispose runs at most
                // once per subscription.
                timerSubscription = null;
            }
            catch(Exception e)
            {
                Log.v(TAG, "Unable to unsubscribe");
            }
        }
    }

    /////////////////////////////////////////////////////////////////
    ////////         PROMOTIONS
    /////////////////////////////////////////////////////////////////
    private void loadPromotions()
    {
        // Results arrive on the main thread, where onPromotionsLoaded refreshes the views.
        addSubscription(DataRepository.getInstance()
            .fetch(new GetPromotionsRequest())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(getPromotionsResult -> onPromotionsLoaded(getPromotionsResult)));
    }

    private void onPromotionsLoaded(DataResult<GetPromotionsResponse> result)
    {
        // A null or failed result keeps any earlier promotion, but update still runs.
        if(result != null && result.isSuccess())
        {
            promotion = result.getItem().getPromotion();
        }

        update();
    }

    public String getDiscountText()
    {
        // A promotion with a discount percent of 20 gives "20"; with no promotion the text is
        // empty.
        return promotion != null ? String.valueOf(promotion.getDiscountPercent()) : "";
    }
}
