// Stand-in for the Umeng SDK (com.umeng.*): writes each call to Logcat under the tag "Umeng" as the
// method name followed by its arguments (context arguments left out, maps as {k=v} sorted by key).
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
