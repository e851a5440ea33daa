/*
 * Holds the load reporting service's volatile method descriptor slot for LoadStatsRequest to
 * LoadStatsResponse, plus an empty service base and one subclass.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.service.load_stats.v2;

import io.grpc.MethodDescriptor;

public final class LoadReportingServiceGrpc {
    public static volatile MethodDescriptor<LoadStatsRequest, LoadStatsResponse> streamLoadStatsMethod;

    public static abstract class ServiceBase {
    }

    public static final class MethodNameHolder extends ServiceBase {
        public MethodNameHolder(String interfaceName) {
        }
    }
}
