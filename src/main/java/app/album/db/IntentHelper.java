package app.album.db;

import com.selbetor.colorphone.remote.CallbackKt;

import kotlin.jvm.functions.Function1;
import retrofit2.Call;

/**
 * Helpers the screens share.
 */
public final class IntentHelper {
    private IntentHelper() {
    }

    /**
     * Kotlin's Call<T>.enqueue(CallbackKt<T>.() -> Unit): init sets the handlers of a new
     * CallbackKt, which then receives the call's reply.
     */
    public static <T> void enqueue(Call<T> call, Function1<? super CallbackKt<T>, ?> init) {
        CallbackKt<T> callback = new CallbackKt<>();
        init.invoke(callback);
        call.enqueue(callback);
    }
}
