/*
 * Filters incoming push payloads and turns the new ones into client-level events for a
 * NexmoPushEventListener. handleCommsPush first calls isUnhandledEvent, which parses the payload's
 * event and compares its sequence id with a process-wide map of the highest sequence id already
 * handled per conversation. It records the event in that map before the payload is deserialized
 * and routed by kind. Message and custom pushes fetch conversation info asynchronously and wrap
 * the result; member pushes either become incoming calls or, for invites, membership events.
 * Failures of the conversation lookup are reported through the listener's onError.
 */
package com.obrenor.client;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.IPushEventListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.PushEventInfo;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.events.CustomEvent;
import com.obrenor.clientcore.model.events.Event;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.clientcore.model.events.PushEventDeserializer;
import com.obrenor.clientcore.model.events.image.ImageRepresentation;
import com.obrenor.utils.logger.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * All state is static, so every instance and caller shares the same duplicate-tracking map.
 */
class NexmoPushHandler {
    private static final String TAG = NexmoPushHandler.class.getName();

    // highest handled sequence id per conversation id
    private static final Map<String, Integer> handledEvent = Collections.synchronizedMap(new HashMap<>());

    public NexmoPushHandler() {}

    /**
     * Keeps only the maximum: with a stored 5, an event with sequence 7 raises the entry to 7,
     * while 3 or 5 leaves it at 5.
     */
    public static void addEvent(Event event) {
        if (!handledEvent.containsKey(event.getConversationId())) {
            handledEvent.put(event.getConversationId(), event.getSequenceId());
        } else {
            int currentSequenceId = handledEvent.get(event.getConversationId());
            if (currentSequenceId < event.getSequenceId()) {
                handledEvent.put(event.getConversationId(), event.getSequenceId());
            }
        }
    }

    /**
     * The duplicate check both tests and records the event, so a second delivery of the same
     * payload is dropped before any deserialization or listener call.
     */
    public static void handleCommsPush(Map<String, String> pushMessage, NexmoPushEventListener listener) {
        if (NexmoPushHandler.isUnhandledEvent(pushMessage)) {
            PushEventDeserializer.handleNexmoClientPushMessage(pushMessage, new IPushEventListener() {
                @Override
                public void onMessageEvent(MessageEvent messageEvent, PushEventInfo pushEventInfo) {
                    messageEvent.getConversationId();

                    NexmoPushHandler.onMessagePush(messageEvent, listener);
                }

                @Override
                public void onMemberEvent(MemberEvent memberEvent, PushEventInfo pushEventInfo) {
                    memberEvent.getConversationId();

                    NexmoPushHandler.onMemberPush(memberEvent, listener);
                }

                @Override
                public void onCustomEvent(CustomEvent customEvent, PushEventInfo pushEventInfo) {
                    //triggered when a custom event is received
                    NexmoPushHandler.onCustomPush(customEvent, listener);
                }
            });
        }
    }

    /**
     * Returns false when the payload yields no event info. Otherwise it records the event as
     * handled before returning true, so callers get true once for each new sequence id.
     */
    private static boolean isUnhandledEvent(Map<String, String> pushMessage) {

        PushEventInfo pushEventInfo = PushEventDeserializer.parsePushEventInfo(pushMessage);
        if (pushEventInfo != null) {
            if (isUnhandledEventForEvent(pushEventInfo.getEvent())) {

                addEvent(pushEventInfo.getEvent());

                return true;
            }

        }

        return false;
    }

    /**
     * An event is new if its conversation has no entry or its sequence id is strictly greater than
     * the stored one; a null event counts as already handled. Example: with 10 stored, an incoming
     * 10 gives false and an incoming 11 gives true.
     */
    public static boolean isUnhandledEventForEvent(Event event) {
        if (event != null) {
            if ((!handledEvent.containsKey(event.getConversationId())) || (handledEvent.get(event.getConversationId()) < event.getSequenceId())) {
                return true;
            }
        }

        return false;
    }

    private static void onCustomEventWithConversation(NexmoConversation nexmoConversation, String fromMember, CustomEvent customEvent, NexmoPushEventListener listener) {
        String timestamp = customEvent.getTimestamp();
        // Embedded info is optional, so it is wrapped only when present and passed on as null
        // otherwise.
        NexmoEventEmbeddedInfo embeddedInfo = (customEvent.getEventEmbeddedInfo() != null) ? new NexmoEventEmbeddedInfo(customEvent.getEventEmbeddedInfo()) : null;
        NexmoCustomEvent event = new NexmoCustomEvent(customEvent.getSequenceId(), timestamp, fromMember, embeddedInfo, customEvent.getCustomType(), customEvent.getData(), nexmoConversation);

        listener.onNewEvent(event);
    }

    /**
     * The listener is called only after the conversation lookup completes, from inside the core
     * client's callback, so the event always carries a resolved conversation.
     */
    private static void onCustomPush(CustomEvent customEventEvent, NexmoPushEventListener listener) {
        String conversationId = customEventEvent.getConversationId();

        NexmoClient.get()
                .getCoreConversationClient()
                .getConversationInfo(conversationId, new ICoreAPIActionListener<Conversation>() {
                    @Override
                    public void onSuccess(Conversation conversation) {
                        onCustomEventWithConversation(new NexmoConversation(conversation), customEventEvent.getFromMemberId(), customEventEvent, listener);
                    }

                    @Override
                    public void onError(CoreConversationApiError errorCode) {
                        Log.d(TAG, "NexmoPushHandler:onError() with error: " + errorCode);
                        listener.onError(NexmoApiError.fromCoreError(errorCode));
                    }
                });
    }

    private static void onMemberPush(MemberEvent memberEvent, NexmoPushEventListener listener) {

        // Call-related member events take this path and return early, so they never also produce a
        // membership event; a failure to build the call is only logged and the listener is not
        // told.
        if (NexmoClientIncomingCallHandler.isIncomingPhoneCallLogic(memberEvent)) {
            NexmoCall.createCallFromMemberEvent(memberEvent, new NexmoRequestListener<NexmoCall>() {
                @Override
                public void onSuccess(NexmoCall nexmoCall) {
                    Log.d(TAG, "createCallFromMemberEvent:onSuccess: " + nexmoCall);
                    listener.onIncomingCall(nexmoCall);
                }

                @Override
                public void onError(NexmoApiError apiError) {
                    Log.d(TAG, "createCallFromMemberEvent:onError: " + apiError);
                }
            });


            return;
        }

        // Member events that are neither call-related nor in the invited state produce no callback
        // at all.
        if(memberEvent.getState().equals(EMemberState.INVITED)) {


            String conversationId = memberEvent.getConversationId();
            NexmoClient
                    .get()
                    .getCoreConversationClient()
                    .getConversationInfo(conversationId, new ICoreAPIActionListener<Conversation>() {
                        @Override
                        public void onSuccess(Conversation conversation) {
                            listener.onNewEvent(new NexmoMemberEvent(memberEvent,
                                    memberEvent.getFromMemberId(),
                                    memberEvent.getMemberId(),
                                    new NexmoConversation(conversation)));
                        }

                        @Override
                        public void onError(CoreConversationApiError errorCode) {
                            Log.d(TAG, "NexmoPushHandler:onError() with error: " + errorCode);
                            listener.onError(NexmoApiError.fromCoreError(errorCode));
                        }
                    });

        }
    }

    private static void onMessageEventWithConversation(NexmoConversation nexmoConversation, String fromMember, MessageEvent messageEvent, NexmoPushEventListener listener) {
        // The resulting event takes the message's own sequence id as its id; timestamp, sender
        // and embedded info are shared by every branch below.
        int eventId = messageEvent.getSequenceId();
        String timestamp = messageEvent.getTimestamp();
        NexmoEventEmbeddedInfo embeddedInfo = (messageEvent.getEventEmbeddedInfo() != null) ? new NexmoEventEmbeddedInfo(messageEvent.getEventEmbeddedInfo()) : null;

        // Message types without a case here are ignored, and the listener receives nothing for
        // them.
        switch (messageEvent.getMessageType()) {
            case IMAGE: {
                final ImageRepresentation sourceImageRepresentation = messageEvent.getImageRepresentation();

                final NexmoImageRepresentation original = new NexmoImageRepresentation(sourceImageRepresentation.getOriginal());
                final NexmoImageRepresentation medium = new NexmoImageRepresentation(sourceImageRepresentation.getMedium());
                final NexmoImageRepresentation thumbnail = new NexmoImageRepresentation(sourceImageRepresentation.getThumbnail());

                listener.onNewEvent(new NexmoAttachmentEvent(eventId, timestamp, fromMember, embeddedInfo, original, medium, thumbnail, nexmoConversation, null));
                break;
            }
            case TEXT: {
                listener.onNewEvent(new NexmoTextEvent(eventId, timestamp, fromMember, embeddedInfo, messageEvent.getContent(), nexmoConversation, null));
                break;
            }
            case MESSAGE:
                listener.onNewEvent(new NexmoMessageEvent(eventId, timestamp, fromMember, embeddedInfo, new NexmoMessage(messageEvent.getMessage()), nexmoConversation, null));
                break;
        }
    }

    /**
     * Follows the same lookup-then-wrap pattern as custom pushes: the message is converted only
     * once its conversation is known.
     */
    private static void onMessagePush(MessageEvent messageEvent, NexmoPushEventListener listener) {
        String conversationId = messageEvent.getConversationId();

        NexmoClient.get().getCoreConversationClient().getConversationInfo(conversationId, new ICoreAPIActionListener<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                onMessageEventWithConversation(new NexmoConversation(conversation), messageEvent.getFromMemberId(), messageEvent, listener);
            }

            @Override
            public void onError(CoreConversationApiError errorCode) {
                Log.d(TAG, "NexmoPushHandler:onError() with error: " + errorCode);
                listener.onError(NexmoApiError.fromCoreError(errorCode));
            }
        });
    }
}
