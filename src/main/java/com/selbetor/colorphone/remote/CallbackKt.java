package com.selbetor.colorphone.remote;

import kotlin.jvm.functions.Function1;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import z.l.c.i;

/**
 * Either handler may stay unset; an event that arrives while its handler is null is dropped
 * without any signal.
 */
public final class CallbackKt<T> implements Callback<T> {
    private Function1<? super Response<T>, ?> onResponse;
    private Function1<? super Throwable, ?> onFailure;

    // Passes a received response on to the registered response handler, if any.
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        i.e(call, "call");
        i.e(response, "response");

        if (onResponse != null) {
            onResponse.invoke(response);
        }
    }

    // Passes a failure on to the registered failure handler, if any.
    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        i.e(call, "call");
        i.e(throwable, "t");

        if (onFailure != null) {
            onFailure.invoke(throwable);
        }
    }

    /**
     * Replaces any earlier handler; null stops later deliveries.
     */
    public final void setOnFailure(Function1<? super Throwable, ?> fn) {
        onFailure = fn;
    }

    public final void setOnResponse(Function1<? super Response<T>, ?> fn) {
        onResponse = fn;
    }
}
