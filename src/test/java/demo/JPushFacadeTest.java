/*
 * Robolectric tests that schedule local notifications through JSBridge and JPushFacade, then
 * advance the main looper and read what the notification manager has posted. Before each test the
 * default time zone is shifted so that local time reads noon, which puts "HH:mm" times a few
 * minutes either side of it on today. Times that have passed and fields that are missing or
 * malformed must post nothing.
 */
package demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JPushFacadeTest {

    private static final long DAY = Duration.ofDays(1).toMillis();

    /** Local time is made noon now, so that a time some minutes away falls on today. */
    @Before
    public void noonNow() {
        long now = new Date().getTime();
        // The offset is half a day minus the milliseconds past UTC midnight. At 09:00 UTC,
        // 43,200,000 − 32,400,000 = 10,800,000, a +3 hour zone, so local time reads 12:00. The
        // value stays between minus and plus half a day, so it fits the int offset.
        TimeZone.setDefault(new SimpleTimeZone((int) (DAY / 2 - now % DAY), "noon"));
    }

    private static List<Notification> shownAfter(Duration wait) {
        shadowOf(Looper.getMainLooper()).idleFor(wait);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    private static void assertShown(Notification shown, String title, String text) {
        assertEquals(title, shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void everyDayNotificationShowsAtItsTimeNotBefore() {
        JSBridge.setLNEverDay("{\"msg\":\"Play today\",\"time\":\"12:05\"}");
        // Idling adds up across calls: at 12:04 the 12:05 notification is not yet due, and two
        // more minutes reach 12:06, so exactly one has been posted.
        assertTrue(shownAfter(Duration.ofMinutes(4)).isEmpty());
        List<Notification> shown = shownAfter(Duration.ofMinutes(2));
        assertEquals(1, shown.size());
        assertShown(shown.get(0), "Solitaire", "Play today");
    }

    @Test
    public void festivalNotificationShowsAtItsDate() {
        String today = new SimpleDateFormat("MM-dd").format(new Date());
        // The date format runs after the zone shift, so it yields today's local month and day;
        // 13:00 is one hour past noon, so 61 minutes is enough.
        JSBridge.setLNFestival("{\"msg\":\"Festival\",\"date\":\"" + today + " 13:00\"}");
        List<Notification> shown = shownAfter(Duration.ofMinutes(61));
        assertEquals(1, shown.size());
        assertShown(shown.get(0), "Solitaire", "Festival");
    }

    @Test
    public void localNotifyShowsWithItsExtrasThirtySecondsOn() {
        JPushFacade.setLocalNotify("hello");
        // Thirty-one seconds passes the thirty-second delay the test expects; the title is "ln"
        // and the extras carry a JSON string naming jpush.
        List<Notification> shown = shownAfter(Duration.ofSeconds(31));
        assertEquals(1, shown.size());
        assertShown(shown.get(0), "ln", "hello");
        assertTrue(shown.get(0).extras.getString("extras").contains("\"name\":\"jpush\""));
    }

    @Test
    public void timeThatHasPassedShowsNothing() {
        JSBridge.setLNEverDay("{\"msg\":\"Too late\",\"time\":\"11:55\"}");
        // 11:55 is five minutes before the noon set up, and even a full day later nothing has been
        // posted, so a past time is not moved to the next day.
        assertTrue(shownAfter(Duration.ofDays(1)).isEmpty());
    }

    @Test
    public void badFieldsShowNothing() {
        // A missing msg, a missing time and an unparsable date must each be dropped without
        // posting.
        JSBridge.setLNEverDay("{\"time\":\"12:05\"}");
        JSBridge.setLNEverDay("{\"msg\":\"No time\"}");
        JSBridge.setLNFestival("{\"msg\":\"Bad date\",\"date\":\"soon\"}");
        assertTrue(shownAfter(Duration.ofDays(1)).isEmpty());
    }
}
