/*
 * Maps an RxJava 2 Observer onto three hooks: each value goes to onSuccess, an error's message
 * goes to onFailure, and whichever way the stream ends, onFinish follows.
 */
package com.music.tunerradio.data.newnet;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An RxJava 2 observer of one server answer: onSuccess or onFailure, then onFinish.
 */
public abstract class ApiCallback2<T> implements Observer<T> {

    public abstract void onSuccess(T data);

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // String.valueOf turns a null message into the text "null", so onFailure never receives
        // null.
        onFailure(String.valueOf(e.getMessage()));
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
