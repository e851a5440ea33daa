/*
 * Supplies RepeatingTask's getDelay() from DateUtils.nextTickDelay() and leaves tick() to
 * subclasses.
 */
package com.lanlenex.oscar.util;

public abstract class ScheduledTask extends RepeatingTask {

    @Override
    public long getDelay() {
        return DateUtils.nextTickDelay();
    }

}
