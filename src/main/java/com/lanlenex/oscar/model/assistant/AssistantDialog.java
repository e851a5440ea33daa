/*
 * Records one assistant conversation as an ordered list of lines, together with what started it
 * and how it ended. Both public addLine overloads wrap their arguments in an AssistantDialogLine
 * and pass it to the private addLine, which appends to the list, so lines keep the order they were
 * added in. The trigger is set at construction, while status stays null until setStatus is called.
 */
package com.lanlenex.oscar.model.assistant;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class AssistantDialog {

    /**
     * Starts as an empty ArrayList. setLines swaps in the caller's list, and later addLine calls
     * append to that list, so it must be non-null and allow adding.
     */
    private List<AssistantDialogLine> lines;

    @Status
    private String status;

    @Trigger
    private String trigger;

    public static final String STATUS_GOOD = "good";
    public static final String STATUS_BAD = "bad";
    public static final String STATUS_NO_REPLY = "noReply";
    public static final String STATUS_UNKNOWN = "unknown";

    public static final String TRIGGER_USER = "user";
    public static final String TRIGGER_AUTO = "auto";

    public AssistantDialog(@Trigger String trigger) {
        this.trigger = trigger;
        this.lines = new ArrayList<>();
    }

    public void addLine(boolean isAssistant, String text) {
        addLine(new AssistantDialogLine(isAssistant, text));
    }

    /**
     * Returns the live list rather than a copy, so changes the caller makes show up in this
     * dialog.
     */
    public List<AssistantDialogLine> getLines() {
        return lines;
    }

    @Status
    public String getStatus() {
        return status;
    }

    @Trigger
    public String getTrigger() {
        return trigger;
    }

    public void setLines(List<AssistantDialogLine> lines) {
        this.lines = lines;
    }

    public void setStatus(@Status String status) {
        this.status = status;
    }

    public void setTrigger(@Trigger String trigger) {
        this.trigger = trigger;
    }

    @NonNull
    @Override
    public String toString() {
        return "AssistantDialog{" +
                "status='" + status + '\'' +
                ", trigger='" + trigger + '\'' +
                ", lines=" + lines +
                '}';
    }

    /**
     * With SOURCE retention these constraints are checked only by lint at build time; at runtime
     * any String, including null, is accepted.
     */
    @StringDef(value = {
            STATUS_GOOD,
            STATUS_BAD,
            STATUS_NO_REPLY,
            STATUS_UNKNOWN
            })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }

    @StringDef(value = {
            TRIGGER_USER,
            TRIGGER_AUTO
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Trigger{}

    public void addLine(boolean isAssistant, String text, String action, String deepLink) {
        addLine(new AssistantDialogLine(isAssistant, text, action, deepLink));
    }

    private void addLine(AssistantDialogLine line) {
        this.lines.add(line);
    }
}
