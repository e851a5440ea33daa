/*
 * Acts both as an Rx Consumer of okhttp ResponseBody responses and as a ValueCallback. As a Consumer, any
 * response makes the assistant speak the label, whatever the response holds. As a ValueCallback,
 * mode 0 speaks the label for any non-null Boolean. Every other mode treats the result as a
 * GroupChat and starts a group call with its participants, or reports that nothing was found.
 */
package com.lanlenex.oscar.apps.assistant.implementations;

import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.remote.GroupParticipant;

import java.util.ArrayList;
import java.util.Collection;

import io.reactivex.rxjava3.functions.Consumer;
import okhttp3.ResponseBody;

public final class GroupCallHandler implements Consumer<ResponseBody>, ValueCallback {

    public final int mode;
    public final SpeechAssistant assistant;
    /**
     * This text is spoken in mode 0 and in accept; in the other modes it is passed as the group
     * call's label.
     */
    public final String label;

    public GroupCallHandler(final SpeechAssistant fragment, final String label, final int mode) {
        this.mode = mode;
        assistant = fragment;
        this.label = label;
    }

    @Override
    public void accept(final ResponseBody response) {
        assistant.speak(label);
    }

    @Override
    public void invoke(final Object result) {
        switch (mode) {
            case 0:
                final Boolean group = (Boolean) result;
                // Any non-null value, false included, triggers speech.
                if (group != null) {
                    assistant.speak(label);
                }
                break;
            default:
                final GroupChat chat = (GroupChat) result;
                if (chat != null) {
                    final Collection<GroupParticipant> participants = chat.getParticipants();
                    // Each participant's getUser() value is collected in iteration order; an empty
                    // participant collection still starts the call, with an empty list.
                    final ArrayList<String> ids = new ArrayList<>();
                    for (final GroupParticipant p : participants) {
                        ids.add(p.getUser());
                    }
                    CallActivity.startGroupCallWithParticipants(assistant.activity, ids, label);
                } else {
                    assistant.reportNothingFound();
                }
                break;
        }
    }
}
