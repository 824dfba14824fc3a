/*
 * Holds an intent together with a future that completes once the intent has been handled, so a
 * waiting caller can tell when that work is done.
 */
package unnamed;

import android.content.Intent;

import java.util.concurrent.CompletableFuture;

/**
 * An intent handed to the messaging service; completion is completed once it is handled.
 */
public final class ServiceIntentHandler {
    public final Intent intent;
    public final CompletableFuture<Void> completion = new CompletableFuture<>();

    public ServiceIntentHandler(Intent intent) {
        this.intent = intent;
    }
}
