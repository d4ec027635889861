package com.selbetor.colorphone.remote;

import z.l.c.i;

/**
 * Either handler may stay unset; an event that arrives while its handler is null is dropped
 * without any signal.
 */
public final class CallbackKt<T> implements e0.f<T> {
    private z.l.b.l<? super e0.z_2<T>, z.f> onResponse;
    private z.l.b.l<? super Throwable, z.f> onFailure;

    // Passes a received response on to the registered response handler, if any.
    @Override
    public void a(e0.d<T> call, e0.z_2<T> response) {
        i.e(call, "call");
        i.e(response, "response");

        if (onResponse != null) {
            onResponse.b(response);
        }
    }

    // Passes a failure on to the registered failure handler, if any.
    @Override
    public void b(e0.d<T> call, Throwable throwable) {
        i.e(call, "call");
        i.e(throwable, "t");

        if (onFailure != null) {
            onFailure.b(throwable);
        }
    }

    /**
     * Replaces any earlier handler; null stops later deliveries.
     */
    public final void setOnFailure(z.l.b.l<? super Throwable, z.f> fn) {
        onFailure = fn;
    }

    public final void setOnResponse(z.l.b.l<? super e0.z_2<T>, z.f> fn) {
        onResponse = fn;
    }
}
