/*
 * Keeps the context and a CompositeDisposable that subclasses add their subscriptions to. update
 * calls BaseObservable's notifyChange, which refreshes every binding on this object rather than a
 * single property.
 */
package com.pm.android.presenter;

import android.content.Context;
import android.databinding.BaseObservable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * State that a layout binds; update() tells the bound views to read it again.
 */
public class BasePresenter extends BaseObservable {

    private final Context context;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public BasePresenter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    protected void addSubscription(Disposable subscription) {
        subscriptions.add(subscription);
    }

    protected void update() {
        notifyChange();
    }
}
