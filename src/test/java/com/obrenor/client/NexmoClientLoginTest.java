/*
 * The client builds on the MiniRTC engine stand-in and reports a failed connection to the
 * conversation service (nothing listens on the configured address) as a disconnect.
 */
package com.obrenor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.robolectric.RuntimeEnvironment;

import com.obrenor.client.request_listener.NexmoConnectionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NexmoClientLoginTest {
    @Test
    public void buildsAndReportsAnUnreachableServiceAsDisconnected() throws Exception {
        NexmoClient.Builder builder = new NexmoClient.Builder();
        builder.restEnvironmentHost = "http://127.0.0.1:9/";
        builder.environmentHost = "http://127.0.0.1:9";
        NexmoClient client = builder.build(RuntimeEnvironment.getApplication());
        assertNotNull(NexmoClient.get());
        List<NexmoConnectionListener.ConnectionStatus> statuses = new ArrayList<>();
        client.setConnectionListener((status, reason) -> statuses.add(status));

        client.login("jwt");
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(60);
        while (!statuses.contains(NexmoConnectionListener.ConnectionStatus.DISCONNECTED) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(NexmoConnectionListener.ConnectionStatus.DISCONNECTED, statuses.get(statuses.size() - 1));
        client.shutdown();
    }
}
