/*
 * Every Observer callback has an empty body, so a bare instance silently discards subscriptions,
 * values, errors and completion.
 */
package com.pellemex.Observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** 空实现的 Observer，子类只覆盖需要的方法 */
public class MyObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T value) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
