/*
 * Passes objects between parts of the app through one process-wide relay: post pushes any object
 * in, and each toObservable overload subscribes a callback to the posted objects of one class
 * only. Every overload goes through the private register step, which filters the single relay by
 * type. Overloads without scheduler arguments subscribe on the io pool and deliver on the Android
 * main thread. Callers keep the returned Disposable and pass it to unregister to stop receiving
 * events.
 */
package com.pellemex.tools.tips;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RxBus {
    private Relay<Object> rxBus = null;

    private static RxBus instance;

    private RxBus() {
        // BehaviorRelay replays the most recent object to each new subscriber, and toSerialized
        // lets post be called from several threads. Because one relay carries every type, only the
        // latest object overall is replayed: after post(a) and then post(b) of another class, a
        // new subscriber for a's class receives nothing until another such object is posted.
        rxBus = BehaviorRelay.create().toSerialized();
    }

    /**
     * The holder class builds the instance once, on the first call, through JVM class
     * initialization.
     */
    public static final RxBus getInstance() {
        return IRxBusHolder.INSTANCE;
    }

    public void post(Object obj) {
        rxBus.accept(obj);
    }

    private <T> Observable<T> register(Class<T> object) {
        return rxBus.ofType(object);
    }

    //不指定输入和输出线程
    public <T> Disposable toObservable(Class<T> eventType, Consumer<T> next) {
        return register(eventType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(next);
    }

    //指定输入和输出线程
    public <T> Disposable toObservable(Class<T> eventType, Scheduler scInput, Scheduler scOutPut, Consumer<T> next) {
        return register(eventType).subscribeOn(scInput).observeOn(scOutPut).subscribe(next);
    }

    //不指定输入和输出线程添加error
    public <T> Disposable toObservable(Class<T> eventType, Consumer<T> onNext, Consumer onerror) {
        // A relay never sends onError or onComplete, so the error and complete callbacks in this
        // and the later overloads only see failures raised inside the chain itself.
        return register(eventType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onerror);
    }

    //指定输入和输出线程添加error
    public <T> Disposable toObservable(Class<T> eventType, Scheduler scInput, Scheduler scOutPut, Consumer<T> next, Consumer onerror) {
        return register(eventType).subscribeOn(scInput).observeOn(scOutPut).subscribe(next, onerror);
    }

    //不指定输入和输出线程添加error和complete
    public <T> Disposable toObservable(Class<T> eventType, Consumer<T> onNext, Consumer onerror, Action complete) {
        return register(eventType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onerror, complete);
    }

    //指定输入和输出线程添加error和complete
    public <T> Disposable toObservable(Class<T> eventType, Scheduler scInput, Scheduler scOutPut, Consumer<T> next, Consumer onerror, Action complete) {
        return register(eventType).subscribeOn(scInput).observeOn(scOutPut).subscribe(next, onerror, complete);
    }

    //不指定输入和输出线程添加error和complete和onSubscribe
    public <T> Disposable toObservable(Class<T> eventType, Consumer<T> onNext, Consumer onerror, Action complete, Consumer onsubscribe) {
        return register(eventType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onerror, complete, onsubscribe);
    }

    //指定输入和输出线程添加error和complete和onSubscribe
    public <T> Disposable toObservable(Class<T> eventType, Scheduler scInput, Scheduler scOutPut, Consumer<T> next, Consumer onerror, Action complete, Consumer subscribe) {
        return register(eventType).subscribeOn(scInput).observeOn(scOutPut).subscribe(next, onerror, complete, subscribe);
    }

    /**
     * True while at least one subscription made through any overload is still active.
     */
    public boolean isObserver() {
        return rxBus.hasObservers();
    }

    /**
     * Null and already-disposed subscriptions are ignored, so calling this twice is harmless.
     */
    public void unregister(Disposable subscription) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    private static class IRxBusHolder {
        private static final RxBus INSTANCE = new RxBus();
    }
}
