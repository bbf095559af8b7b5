package org.obvara;

/**
 * Receives pushed values, then at most one terminal error or completion signal.
 */
public interface Observer<T> {

    void  onError(Throwable throwable);

    void  onNext(T t);

    void  onComplete();
}
