package com.pm.android;

import io.reactivex.b.b;

/**
 * Implemented by components that own RxJava subscriptions and dispose of them together.
 */
public interface DisposableTarget {

    void addDisposable(b disposable);
}
