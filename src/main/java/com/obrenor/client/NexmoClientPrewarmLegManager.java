/*
 * The prewarm legs of the client by prewarm conversation id, shared by the client (which adds
 * them for server calls) and the media manager (which finds them when the media offers and
 * removes them when it ends).
 */
package com.obrenor.client;

import com.obrenor.clientcore.ICoreAPIActionListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NexmoClientPrewarmLegManager {
    private final Map<String, PrewarmLeg> prewarmLegs = new ConcurrentHashMap<>();

    public void addPrewarmLeg(String prewarmConversationId, ICoreAPIActionListener<PrewarmLeg> listener) {
        prewarmLegs.put(prewarmConversationId, new PrewarmLeg(prewarmConversationId, listener));
    }

    public PrewarmLeg findPrewarmLeg(String prewarmConversationId) {
        return prewarmConversationId != null ? prewarmLegs.get(prewarmConversationId) : null;
    }

    public void removePrewarmLeg(String prewarmConversationId) {
        if (prewarmConversationId != null) {
            prewarmLegs.remove(prewarmConversationId);
        }
    }
}
