// Stand-in for the Baidu Trace SDK's com.baidu.trace.model.CoordType.
package com.baidu.trace.model;

public enum CoordType {
    /**
     * Only bd09ll is given here; the SDK also has gcj02 and wgs84.
     */
    bd09ll
}
