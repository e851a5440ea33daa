/*
 * Plain mutable holder for one assistant reply: the constructor sets only the trigger text, and
 * every other field stays null or false until a parser fills it in.
 */
package com.lanlenex.oscar.apps.assistant.parser;

import java.util.Map;

@SuppressWarnings({"WeakerAccess"})
public class Command {
    public String triggerText;
    public String resultText;
    public String code;
    public String deepLink;
    public Map<String, String> params;
    public Map<String, String> contextParams;
    public boolean endInteraction;

    public Command(String triggerText) {
        this.triggerText = triggerText;
    }

    @Override
    public String toString() {
        // The labels use an m prefix and isEndInteraction, which do not match the field names, so
        // log output reads differently from the code.
        return "Command{" +
                "mTriggerText='" + triggerText + '\'' +
                ", mResultText='" + resultText + '\'' +
                ", mCode='" + code + '\'' +
                ", mDeepLink='" + deepLink + '\'' +
                ", mParams=" + params +
                ", mContextParams=" + contextParams +
                ", isEndInteraction=" + endInteraction +
                '}';
    }
}
