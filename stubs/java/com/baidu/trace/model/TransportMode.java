// Stand-in for the Baidu Trace SDK's com.baidu.trace.model.TransportMode.
package com.baidu.trace.model;

public enum TransportMode {
    /**
     * The SDK also has walking, which is missing here.
     */
    driving, riding
}
