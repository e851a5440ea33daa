/*
 * Acts as a ValueCallback whose behavior is chosen by mode. Modes 0 and 1 both cast the result to
 * Command and pass it to handleParseResult. Every other mode treats the result as the UserApp
 * found for the assistant's last parsed command, and either navigates to that app and resumes
 * listening or reports that nothing was found.
 */
package com.lanlenex.oscar.apps.assistant.implementations;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.assistant.parser.Command;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.UserApp;

public final class AssistantResultHandler
        implements ValueCallback {

    public final int mode;
    public final SpeechAssistant assistant;

    public AssistantResultHandler(final SpeechAssistant fragment, int mode) {
        this.mode = mode;
        this.assistant = fragment;
    }

    @Override
    public final void invoke(final Object result) {
        switch (mode) {
            case 0:
                assistant.handleParseResult((Command) result);
                break;
            case 1:
                assistant.handleParseResult((Command) result);
                break;
            default:
                final SpeechAssistant frag = assistant;
                final UserApp a = (UserApp) result;
                // A null app means nothing matched, so the assistant reports this and no
                // navigation happens.
                if (a != null) {
                    final Command c = assistant.parseResult;
                    // The parsed command's code and deep link are logged with a null type before
                    // navigation; finishUserInforming and then startListening run after navigation
                    // is requested.
                    assistant.addLine(null, c.code, c.deepLink);
                    frag.navigator.launchApp(
                            frag.navController,
                            frag.activity,
                            a,
                            assistant.userSession.getUserId(),
                            false, R.id.assistant, false, null);
                    assistant.finishUserInforming();
                    assistant.startListening();
                } else {
                    assistant.reportNothingFound();
                }
                break;
        }
    }
}
