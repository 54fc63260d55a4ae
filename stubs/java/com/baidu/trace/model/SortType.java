// Stand-in for the Baidu Trace SDK's com.baidu.trace.model.SortType: track points by ascending time.
package com.baidu.trace.model;

public enum SortType {
    /**
     * Only asc is given here; the SDK also has desc.
     */
    asc
}
