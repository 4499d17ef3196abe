// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging): no push server can be
// reached here. getToken completes with a token made once on this device and kept in its SharedPreferences;
// subscribeToTopic keeps the topic in the same preferences (key "topics") and completes. Task comes from the real
// play-services-tasks.
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
    private static final String PREFS = "com.google.firebase.messaging";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_TOPICS = "topics";

    private final SharedPreferences preferences;

    private FirebaseMessaging(FirebaseApp app) {
        preferences = app.getApplicationContext().getSharedPreferences(PREFS, 0);
    }

    /**
     * Makes a new object on each call, unlike the real singleton; instances share state only
     * through the preferences.
     */
    public static FirebaseMessaging getInstance() {
        return new FirebaseMessaging(FirebaseApp.getInstance());
    }

    public Task<String> getToken() {
        synchronized (FirebaseMessaging.class) {
            String token = preferences.getString(KEY_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                preferences.edit().putString(KEY_TOKEN, token).apply();
            }
            return Tasks.forResult(token);
        }
    }

    /**
     * Any topic name is kept here; the real method rejects malformed names.
     */
    public Task<Void> subscribeToTopic(String topic) {
        synchronized (FirebaseMessaging.class) {
            Set<String> topics = new HashSet<>(preferences.getStringSet(KEY_TOPICS, Collections.emptySet()));
            topics.add(topic);
            preferences.edit().putStringSet(KEY_TOPICS, topics).apply();
            return Tasks.forResult(null);
        }
    }
}
