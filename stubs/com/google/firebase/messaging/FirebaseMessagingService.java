// Stand-in for Firebase's FirebaseMessagingService, the push delivery service: each intent
// started on it is one delivery. An intent with action NEW_TOKEN carries a new token (extra
// "token") for onNewToken; any other intent is a message whose extras become an IncomingMessage
// for onMessageReceived. a(intent) finishes a handled delivery; the service stops after the last.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionDispatcher;
import unnamed.IncomingMessage;
import unnamed.PendingTask;

public abstract class FirebaseMessagingService extends Service {
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    final List<Intent> pending = new ArrayList<>();
    int lastStartId;

    /**
     * Abstract here, where Firebase gives both callbacks empty default bodies, so a subclass must
     * override both.
     */
    public abstract void onMessageReceived(IncomingMessage message);

    public abstract void onNewToken(String token);

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        pending.add(intent);
        lastStartId = startId;
        // Runs the callbacks on the main thread inside onStartCommand, where Firebase calls them
        // on a background thread.
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        } else {
            onMessageReceived(new IncomingMessage(intent.getExtras()));
        }
        new PendingTask(null, null).addOnCompleteListener(new ActionDispatcher(0, this, intent));
        return START_NOT_STICKY;
    }

    public final void a(Intent intent) {
        pending.remove(intent);
        if (pending.isEmpty()) {
            stopSelf(lastStartId);
        }
    }

    /** Deliveries come as started intents only. */
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
