/*
 * JsonMapper turns the server's reminders reply into reminders of the user, skipping an entry it
 * can't read, and gives null for a failed or malformed reply.
 */
package com.lanlenex.oscar.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.model.Reminder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsonMapperTest {

    @Test
    public void parsesTheRemindersOfAReply() {
        String reply = "{\"success\":true,\"data\":["
                + "{\"id\":\"r1\",\"name\":\"Pills\",\"app\":\"null\",\"start\":\"2024-05-01T08:30:00.000Z\","
                + "\"schedules\":[{\"hour\":[8],\"minute\":[30]}],\"finished\":true,\"time\":{\"hour\":8,\"minutes\":30}},"
                + "{\"id\":\"r2\",\"name\":\"No start\"}]}";

        List<Reminder> reminders = JsonMapper.parseReminders(reply, "me");

        assertEquals(1, reminders.size());
        Reminder reminder = reminders.get(0);
        assertEquals("r1", reminder.getId());
        assertEquals("me", reminder.getUserId());
        assertNull(reminder.getAppId());
        assertTrue(reminder.isDone());
        assertEquals(30, reminder.getTime().getMinutes());
        assertEquals(1, reminder.getRepetitionType());
    }

    @Test
    public void aFailedOrMalformedReplyGivesNull() {
        assertNull(JsonMapper.parseReminders("{\"success\":false,\"data\":[]}", "me"));
        assertNull(JsonMapper.parseReminders("not json", "me"));
    }
}
