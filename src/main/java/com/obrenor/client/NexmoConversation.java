/*
 * A conversation as the client hands it out: id, name, display name and its members by member
 * id, among them the logged-in user's own member (found by user id, or given). enableMedia and
 * disableMedia start and stop the user's audio leg in it.
 */
package com.obrenor.client;

import com.obrenor.clientcore.media.enums.ERtcStreamType;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.member.Member;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class NexmoConversation {
    private final String conversationId;
    private final String name;
    private final String displayName;
    private final Map<String, NexmoMember> members = new LinkedHashMap<>();
    private NexmoMember myMember;

    public NexmoConversation(Conversation conversation) {
        this.conversationId = conversation.getId();
        this.name = conversation.getName();
        this.displayName = conversation.getDisplayName();
        NexmoUser me = NexmoClient.get() != null ? NexmoClient.get().getUser() : null;
        for (Member member : conversation.getMembers()) {
            NexmoMember nexmoMember = new NexmoMember(member);
            members.put(nexmoMember.getMemberId(), nexmoMember);
            if (me != null && nexmoMember.getUser() != null && me.getId().equals(nexmoMember.getUser().getId())) {
                myMember = nexmoMember;
            }
        }
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Collection<NexmoMember> getAllMembers() {
        return new ArrayList<>(members.values());
    }

    public NexmoMember getMember(String memberId) {
        return memberId != null ? members.get(memberId) : null;
    }

    void putMember(NexmoMember member) {
        members.put(member.getMemberId(), member);
    }

    public NexmoMember getMyMember() {
        return myMember;
    }

    /** Takes the member with this id (added if unknown) as the user's own. */
    void setMyMember(NexmoMember member) {
        putMember(member);
        this.myMember = member;
    }

    public void enableMedia() {
        enableMedia("");
    }

    /** Starts the user's audio leg, reusing the given leg id when there is one. */
    public void enableMedia(String legId) {
        NexmoClient.get().getCoreConversationClient().startMedia(conversationId, myMember != null ? myMember.getMemberId() : null,
                ERtcStreamType.SEND_RECEIVE, ERtcStreamType.NONE, legId != null ? legId : "");
    }

    public void disableMedia() {
        NexmoClient.get().getCoreConversationClient().stopMedia(conversationId);
    }

    @Override
    public String toString() {
        return "NexmoConversation{id='" + conversationId + "', name='" + name + "', members=" + members.values() + '}';
    }
}
