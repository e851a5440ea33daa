/* Stand-in of the Amazon Chime SDK's ConsoleLogger: writes the SDK's messages to the log from the given level up. */
package com.amazonaws.services.chime.sdk.meetings.utils.logger;

import android.util.Log;

public class ConsoleLogger {
    public final int level;

    public ConsoleLogger(int level) {
        this.level = level;
    }

    public void log(int priority, String message) {
        if (priority >= level) {
            Log.println(priority, "Chime", message);
        }
    }
}
