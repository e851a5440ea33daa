package com.lanlenex.oscar.model.assistant;

import androidx.annotation.NonNull;

/**
 * Holds a single utterance in an assistant dialog: its text, whether the assistant (true) or the
 * user (false) said it, and an optional action and deep link. The two-argument constructor leaves
 * action and deepLink null, so code that reads getAction or getDeepLink must handle null.
 */
public class AssistantDialogLine {

    private String text;
    private boolean isAssistant;
    private String action;
    private String deepLink;

    public AssistantDialogLine(boolean isAssistant, String text) {
        this.isAssistant = isAssistant;
        this.text = text;
    }

    /**
     * AssistantDialog.addLine uses this constructor when a line carries an action and a deep link.
     * All four values are stored as given, without checks.
     */
    public AssistantDialogLine(boolean isAssistant, String text, String action, String deepLink) {
        this.isAssistant = isAssistant;
        this.text = text;
        this.action = action;
        this.deepLink = deepLink;
    }

    public String getAction() {
        return action;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getText() {
        return text;
    }

    public boolean isAssistant() {
        return isAssistant;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAssistant(boolean assistant) {
        isAssistant = assistant;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setText(String text) {
        this.text = text;
    }

    @NonNull
    @Override
    public String toString() {
        return "AssistantDialogLine{" +
                "isAssistant=" + isAssistant +
                ", text='" + text + '\'' +
                ", action='" + action + '\'' +
                ", deepLink='" + deepLink + '\'' +
                '}';
    }
}
