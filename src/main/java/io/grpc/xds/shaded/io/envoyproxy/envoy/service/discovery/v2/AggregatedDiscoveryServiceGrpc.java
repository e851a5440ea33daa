/*
 * Declares the aggregated discovery service's pieces: a shared, volatile method descriptor slot
 * typed for DiscoveryRequest to DiscoveryResponse, an empty service base with one subclass, and an
 * asynchronous client stub bound to a channel and call options.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.service.discovery.v2;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.stub.AbstractAsyncStub;
import io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.DiscoveryRequest;
import io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.DiscoveryResponse;

public final class AggregatedDiscoveryServiceGrpc {
    public static volatile MethodDescriptor<DiscoveryRequest, DiscoveryResponse> aggregatedDiscoveryMethod;

    public static abstract class ServiceBase {
    }

    public static final class ServiceNameHolder extends ServiceBase {
        public ServiceNameHolder(String interfaceName) {
        }
    }

    public static final class AggregatedDiscoveryServiceStub extends AbstractAsyncStub<AggregatedDiscoveryServiceStub> {
        public AggregatedDiscoveryServiceStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * The gRPC stub base calls build whenever a copy with changed call options is asked for,
         * so each variant is a new stub on the same channel, not a change to this one.
         */
        @Override
        public AggregatedDiscoveryServiceStub build(Channel channel, CallOptions callOptions) {
            return new AggregatedDiscoveryServiceStub(channel, callOptions);
        }
    }
}
