// Stand-in for the Baidu Trace SDK's com.baidu.trace.api.track.OnTrackListener (an abstract class: the
// app's listeners call super).
package com.baidu.trace.api.track;

public abstract class OnTrackListener {

    /**
     * Only the history-track callback is given here, and it does nothing unless overridden; the
     * SDK's listener has more callbacks, such as latest point and distance.
     */
    public void onHistoryTrackCallback(HistoryTrackResponse response) {
    }
}
