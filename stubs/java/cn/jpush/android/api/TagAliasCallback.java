// Stand-in for the JPush SDK's cn.jpush.android.api.TagAliasCallback (the old tag/alias API).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    /** code 0 = success. */
    void gotResult(int code, String alias, Set<String> tags);
}
