// Stand-in for Google Play services Tasks (com.google.android.gms.tasks): tasks that are already
// complete; listeners are called on the main looper.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
