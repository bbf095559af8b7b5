/*
 * Accepts RxJava Disposables so their owner can dispose of them together later.
 */
package com.pm.android;

import io.reactivex.disposables.Disposable;

public interface DisposableTarget {

    void addDisposable(Disposable disposable);
}
