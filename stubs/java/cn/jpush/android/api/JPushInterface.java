// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (not served by any registry; the real
// SDK needs native libraries and JPush's servers). setTags replaces the tags kept for that context and
// answers code 0 with the tags now set, on the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class JPushInterface {

    private static final Map<Context, Set<String>> sTags = new WeakHashMap<>();

    public static void setTags(Context context, Set<String> tags, final TagAliasCallback callback) {
        final Set<String> kept = Collections.unmodifiableSet(
                tags != null ? new LinkedHashSet<>(tags) : new LinkedHashSet<String>());
        synchronized (sTags) {
            sTags.put(context, kept);
        }
        // The code is always 0 here, whatever the tags. The SDK reports non-zero codes when
        // setting tags fails.
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, null, kept);
                }
            });
        }
    }
}
