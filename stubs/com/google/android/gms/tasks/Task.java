// Stand-in for Google Play services Tasks (com.google.android.gms.tasks): tasks that are already
// complete; listeners are called on the main looper.
package com.google.android.gms.tasks;

import android.app.Activity;

public abstract class Task<TResult> {
    public abstract Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener);

    public abstract boolean isSuccessful();
}
