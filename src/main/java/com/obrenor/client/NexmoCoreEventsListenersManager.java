/*
 * Made on each login: registers the client with the core's member, message, media action and
 * DTMF events and hands each event to the listeners added here, in the order they were added
 * (the client's own member and message listeners, then the calls in progress).
 */
package com.obrenor.client;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.IMemberEventListener;
import com.obrenor.clientcore.IMessageEventListener;
import com.obrenor.clientcore.model.events.DTMFEvent;
import com.obrenor.clientcore.model.events.MediaActionEvent;
import com.obrenor.clientcore.model.events.MediaEvent;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.events.MessageEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NexmoCoreEventsListenersManager {
    private final List<IMemberEventListener> memberEventListeners = new CopyOnWriteArrayList<>();
    private final List<IMessageEventListener> messageEventListeners = new CopyOnWriteArrayList<>();
    private final List<NexmoCall> calls = new CopyOnWriteArrayList<>();

    public NexmoCoreEventsListenersManager(NexmoClient client) {
        client.getCoreConversationClient().registerToMemberEvents(new ICoreEventListener<MemberEvent>() {
            @Override
            public void onEvent(MemberEvent event) {
                for (IMemberEventListener listener : memberEventListeners) {
                    listener.onMemberEvent(event);
                }
                for (NexmoCall call : calls) {
                    call.onMemberEvent(event);
                }
            }
        });
        client.getCoreConversationClient().registerToMessageEvents(new ICoreEventListener<MessageEvent>() {
            @Override
            public void onEvent(MessageEvent event) {
                for (IMessageEventListener listener : messageEventListeners) {
                    listener.onMessageEvent(event);
                }
            }
        });
        client.getCoreConversationClient().registerToMediaEvents(new ICoreEventListener<MediaEvent>() {
            @Override
            public void onEvent(MediaEvent event) {
            }
        }, new ICoreEventListener<MediaActionEvent>() {
            @Override
            public void onEvent(MediaActionEvent event) {
                for (NexmoCall call : calls) {
                    call.onMediaActionEvent(event);
                }
            }
        });
        client.getCoreConversationClient().registerToDTMFEvents(new ICoreEventListener<DTMFEvent>() {
            @Override
            public void onEvent(DTMFEvent event) {
                for (NexmoCall call : calls) {
                    call.onDTMFEvent(event);
                }
            }
        });
    }

    public void addNexmoMemberEventListener(IMemberEventListener listener) {
        memberEventListeners.add(listener);
    }

    public void addNexmoMessageEventListener(IMessageEventListener listener) {
        messageEventListeners.add(listener);
    }

    /** A call hears the events of its conversation until it is removed (when it ends). */
    void addCall(NexmoCall call) {
        calls.add(call);
    }

    void removeCall(NexmoCall call) {
        calls.remove(call);
    }
}
