/* Stand-in of the Amazon Chime SDK's MetricsObserver: receives the session's media metrics. */
package com.amazonaws.services.chime.sdk.meetings.audiovideo.metric;

import java.util.Map;

public interface MetricsObserver {
    void onMetricsReceived(Map<ObservableMetric, ?> metrics);
}
