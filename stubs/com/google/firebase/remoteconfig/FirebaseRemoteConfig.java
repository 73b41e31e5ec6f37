// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): fetchAndActivate
// completes successfully; the values are those the caller set with setValue (none by default).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.TreeMap;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> values = new TreeMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        // Always true here; the real task gives false when no newer fetched values were activated.
        return Tasks.forResult(true);
    }

    /** The value set for the key, or "" when none is. */
    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public Map<String, String> getAll() {
        return new TreeMap<>(values);
    }

    // Control methods for the example and the tests.

    /** Sets the value that getString returns for the key. */
    public void setValue(String key, String value) {
        values.put(key, value);
    }
}
