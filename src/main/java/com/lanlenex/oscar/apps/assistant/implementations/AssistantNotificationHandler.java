/*
 * Acts as a ValueCallback that dispatches on mode. Mode 2 speaks a notification count, modes 0 and
 * 1 forward the result as a Command to handleParseResult, and every other mode treats the result
 * as a FullUser and speaks that user's full name.
 */
package com.lanlenex.oscar.apps.assistant.implementations;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.assistant.parser.Command;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.remote.FullUser;

public final class AssistantNotificationHandler implements ValueCallback {

    public final int mode;
    public final SpeechAssistant assistant;

    public AssistantNotificationHandler(final SpeechAssistant fragment, final int mode) {
        this.mode = mode;
        this.assistant = fragment;
    }

    @Override
    public void invoke(final Object result) {
        switch (mode) {
            case 2:
                final Integer count = (Integer) result;
                // A null count gives no speech, and the same holds for a null user below.
                if (count != null) {
                    assistant.speak(assistant.getLocalizedString(R.string.voice_assistant_notifications_count, count));
                }
                break;
            case 0:
                assistant.handleParseResult((Command) result);
                break;
            case 1:
                assistant.handleParseResult((Command) result);
                break;
            // Every mode except 0, 1 and 2 lands here, so a result that is not a FullUser makes
            // the cast throw ClassCastException.
            default:
                final FullUser u = (FullUser) result;
                if (u != null) {
                    assistant.speak(assistant.getLocalizedString(R.string.voice_assistant_say_user_name, u.getFullName()));
                }
                break;
        }
    }

}
