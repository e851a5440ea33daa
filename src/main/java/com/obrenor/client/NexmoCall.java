/*
 * A voice call: a conversation whose members carry audio legs. It is made for an incoming
 * invitation (createCallFromMemberEvent), an in-app call or a server (phone) call. answer joins
 * the user's invited member and starts its audio leg; hangup stops the leg and takes the user's
 * member out (a decline when not answered). While in progress it hears the member, mute, earmuff
 * and DTMF events of its conversation and tells its listeners: a member invited is RINGING,
 * joined is ANSWERED, left is COMPLETED (CANCELLED when it never answered).
 */
package com.obrenor.client;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.events.DTMFEvent;
import com.obrenor.clientcore.model.events.MediaActionEvent;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.utils.logger.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NexmoCall {
    private static final String TAG = NexmoCall.class.getName();

    private final NexmoConversation conversation;
    private final List<NexmoCallEventListener> callEventListeners = new CopyOnWriteArrayList<>();

    public NexmoCall(Conversation conversation) {
        this.conversation = new NexmoConversation(conversation);
        follow();
    }

    /** The call of a server (phone) call whose callee joined as the given member. */
    public NexmoCall(Member member, PrewarmLeg prewarmLeg) {
        this.conversation = new NexmoConversation(new Conversation(prewarmLeg.getConversationId(), null, null, null, null, null, new ArrayList<>(Collections.singletonList(member))));
        follow();
    }

    private NexmoCall(Conversation conversation, String myMemberId) {
        this.conversation = new NexmoConversation(conversation);
        NexmoMember myMember = this.conversation.getMember(myMemberId);
        if (myMember != null) {
            this.conversation.setMyMember(myMember);
        }
        follow();
    }

    private void follow() {
        if (NexmoClient.get() != null && NexmoClient.get().getNexmoCoreEventsListenersManager() != null) {
            NexmoClient.get().getNexmoCoreEventsListenersManager().addCall(this);
        }
    }

    /** Fetches the invitation's conversation with all its members and makes the call of it. */
    public static void createCallFromMemberEvent(MemberEvent memberEvent, NexmoRequestListener<NexmoCall> listener) {
        NexmoClient.get().getCoreConversationClient().getConversationInfoWithAllMembers(memberEvent.getConversationId(), new ICoreAPIActionListener<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                listener.onSuccess(new NexmoCall(conversation, memberEvent.getMemberId()));
            }

            @Override
            public void onError(CoreConversationApiError error) {
                listener.onError(NexmoApiError.fromCoreError(error));
            }
        });
    }

    public NexmoConversation getConversation() {
        return conversation;
    }

    public Collection<NexmoMember> getAllMembers() {
        return conversation.getAllMembers();
    }

    public NexmoMember getMyMember() {
        return conversation.getMyMember();
    }

    public void addCallEventListener(NexmoCallEventListener listener) {
        callEventListeners.add(listener);
    }

    public void removeCallEventListener(NexmoCallEventListener listener) {
        callEventListeners.remove(listener);
    }

    /** Joins the user's invited member with audio and starts its leg. */
    public void answer(final NexmoRequestListener<NexmoCall> listener) {
        NexmoMember myMember = getMyMember();
        NexmoUser me = NexmoClient.get().getUser();
        if (myMember == null || me == null) {
            listener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.generalError("answer", "the call has no member of the user")));
            return;
        }
        NexmoClient.get().getCoreConversationClient().addUserToConversationWithMedia(conversation.getConversationId(), me.getId(), new ICoreAPIActionListener<String>() {
            @Override
            public void onSuccess(String memberId) {
                myMember.setState(NexmoMemberState.JOINED);
                conversation.enableMedia();
                listener.onSuccess(NexmoCall.this);
            }

            @Override
            public void onError(CoreConversationApiError error) {
                listener.onError(NexmoApiError.fromCoreError(error));
            }
        });
    }

    /** Stops the user's leg and takes the user's member out of the call. */
    public void hangup(final NexmoRequestListener<NexmoCall> listener) {
        NexmoMember myMember = getMyMember();
        if (myMember == null) {
            listener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.generalError("hangup", "the call has no member of the user")));
            return;
        }
        if (myMember.getState() == NexmoMemberState.JOINED) {
            conversation.disableMedia();
        }
        NexmoClient.get().getCoreConversationClient().removeMemberFromConversation(conversation.getConversationId(), myMember.getMemberId(), new ICoreAPIActionListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                myMember.setState(NexmoMemberState.LEFT);
                end();
                listener.onSuccess(NexmoCall.this);
            }

            @Override
            public void onError(CoreConversationApiError error) {
                listener.onError(NexmoApiError.fromCoreError(error));
            }
        });
    }

    /** Adds the user (by name) to the call with audio, as the call's own member, and starts its leg. */
    public void joinMember(String userName, final NexmoRequestListener<NexmoCall> listener) {
        NexmoClient.get().getCoreConversationClient().addUserToConversationWithMediaByUsername(conversation.getConversationId(), userName, new ICoreAPIActionListener<String>() {
            @Override
            public void onSuccess(String memberId) {
                NexmoUser me = NexmoClient.get().getUser();
                User user = me != null ? new User(me.getId(), me.getName(), me.getDisplayName(), me.getImageUrl()) : null;
                NexmoMember myMember = new NexmoMember(new Member(memberId, conversation.getConversationId(), user, EMemberState.JOINED.name(), null));
                conversation.setMyMember(myMember);
                conversation.enableMedia();
                listener.onSuccess(NexmoCall.this);
            }

            @Override
            public void onError(CoreConversationApiError error) {
                listener.onError(NexmoApiError.fromCoreError(error));
            }
        });
    }

    /** Invites another user (by name) to the call with audio. */
    public void inviteMember(String userName, final NexmoRequestListener<NexmoCall> listener) {
        NexmoClient.get().getCoreConversationClient().inviteUserToConversationWithMediaByUserName(conversation.getConversationId(), userName, false, false, new ICoreAPIActionListener<String>() {
            @Override
            public void onSuccess(String memberId) {
                listener.onSuccess(NexmoCall.this);
            }

            @Override
            public void onError(CoreConversationApiError error) {
                listener.onError(NexmoApiError.fromCoreError(error));
            }
        });
    }

    void onMemberEvent(MemberEvent event) {
        if (!conversation.getConversationId().equals(event.getConversationId())) {
            return;
        }
        NexmoMember member = conversation.getMember(event.getMemberId());
        if (member == null) {
            member = new NexmoMember(new Member(event));
            conversation.putMember(member);
        }
        NexmoMemberState before = member.getState();
        NexmoCallMemberStatus status;
        switch (event.getState()) {
            case INVITED:
                status = NexmoCallMemberStatus.RINGING;
                break;
            case JOINED:
                status = NexmoCallMemberStatus.ANSWERED;
                break;
            case LEFT:
                status = before == NexmoMemberState.JOINED ? NexmoCallMemberStatus.COMPLETED : NexmoCallMemberStatus.CANCELLED;
                break;
            default:
                return;
        }
        member.setState(NexmoMemberState.fromCoreMemberState(event.getState()));
        Log.d(TAG, "NexmoCall:onMemberEvent() member " + member.getMemberId() + " " + status);
        for (NexmoCallEventListener listener : callEventListeners) {
            listener.onMemberStatusUpdated(status, member);
        }
        if (member == getMyMember() && event.getState() == EMemberState.LEFT) {
            end();
        }
    }

    void onMediaActionEvent(MediaActionEvent event) {
        NexmoMember member = conversation.getConversationId().equals(event.getConversationId()) ? conversation.getMember(event.getMemberId()) : null;
        if (member == null) {
            return;
        }
        NexmoMediaActionState state = event.isOn() ? NexmoMediaActionState.ON : NexmoMediaActionState.OFF;
        for (NexmoCallEventListener listener : callEventListeners) {
            if (event.getAction() == MediaActionEvent.Action.MUTE) {
                listener.onMuteChanged(state, member);
            } else {
                listener.onEarmuffChanged(state, member);
            }
        }
    }

    void onDTMFEvent(DTMFEvent event) {
        NexmoMember member = conversation.getConversationId().equals(event.getConversationId()) ? conversation.getMember(event.getFromMemberId()) : null;
        if (member == null) {
            return;
        }
        for (NexmoCallEventListener listener : callEventListeners) {
            listener.onDTMF(event.getDigit(), member);
        }
    }

    private void end() {
        if (NexmoClient.get() != null && NexmoClient.get().getNexmoCoreEventsListenersManager() != null) {
            NexmoClient.get().getNexmoCoreEventsListenersManager().removeCall(this);
        }
    }

    @Override
    public String toString() {
        return "NexmoCall{" + conversation + '}';
    }
}
