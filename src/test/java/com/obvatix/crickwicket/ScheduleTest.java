/*
 * Robolectric tests of the schedule tab and of the database helper behind it. Most tests build
 * days relative to today with day(), store them through the helper and open tab 3. They then read
 * the list adapter's Schedule items, the card views, the search field, the shadow AlarmManager or
 * the posted notification. Other tests let the fixed schedule load on the first open and check its
 * stored start times under a chosen default zone. Zone and locale defaults are shared by the whole
 * process, so tests that change them rely on the @After method to set them back.
 */
package com.obvatix.crickwicket;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obvatix.crickwicket.Keys.KeysInteger;
import com.obvatix.crickwicket.handler.AppPrefrenceManagerHandler;
import com.obvatix.crickwicket.helper.SqliteHelper;
import com.obvatix.crickwicket.models.Schedule;
import com.obvatix.crickwicket.models.ScheduleItem;
import com.obvatix.crickwicket.reciever.AlarmReceiver;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    @Rule
    public ContentServerRule contentServer = new ContentServerRule();

    /**
     * These are captured when JUnit creates the instance for each test, before the test body
     * changes them. restoreZoneAndLocale sets them back so that a Kolkata zone or a French locale
     * does not carry into later tests in the same JVM.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreZoneAndLocale() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static SqliteHelper helper() {
        return SqliteHelper.getSqliteHelper(context());
    }

    /**
     * Formats today shifted by the given number of days, for example -1 for yesterday, in the same
     * text form the list's dates are compared against.
     */
    private static String date(int daysFromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, daysFromToday);
        return date(calendar);
    }

    /**
     * Locale.ENGLISH keeps day and month names in English whatever the default locale is. The
     * quoted 'th' is appended literally to every day number, so the 1st formats as 01th.
     */
    private static String date(Calendar calendar) {
        return new SimpleDateFormat("EEEE MMMM dd'th' yyyy", Locale.ENGLISH).format(calendar.getTime());
    }

    /**
     * Only the date comes from calendar, while daysFromToday still sets the item ids. A day far
     * from today can therefore be given an unused id block: 2 gives id 50.
     */
    private static Schedule day(Calendar calendar, int daysFromToday, String... teams) {
        Schedule schedule = day(daysFromToday, teams);
        schedule.date = date(calendar);
        return schedule;
    }

    /**
     * Takes teams as triples of team1, team2 and stadium, one card per triple, so a count not
     * divisible by three ends in ArrayIndexOutOfBoundsException. Ids are 10 × (daysFromToday + 3)
     * plus 0, 3, 6 or 9, so yesterday's two matches get 20 and 23 and tomorrow's gets 40. Days
     * from -3 up do not collide while each holds at most four matches.
     */
    private static Schedule day(int daysFromToday, String... teams) {
        Schedule schedule = new Schedule();
        schedule.date = date(daysFromToday);
        schedule.scheduleItems = new ArrayList<>();
        for (int i = 0; i < teams.length; i += 3) {
            ScheduleItem item = new ScheduleItem();
            item.itemId = 10 * (daysFromToday + 3) + i;
            item.team1 = teams[i];
            item.team2 = teams[i + 1];
            item.stadiumMatch = teams[i + 2];
            item.matchTittle = "Match " + item.itemId;
            // The reminder test expects the alarm at 14:00 local time less ten minutes, which
            // matches the hour in this label.
            item.timeGMT = "Play Starts 14:00 (08:30 GMT)";
            schedule.scheduleItems.add(item);
        }
        return schedule;
    }

    /** Stores days around today in place of the 2016 schedule, whose dates fall out of the window. */
    private static ListView openRecentDays(Schedule... laterDays) {
        // Marking the first load as done before the tab opens keeps the fixed schedule out, so the
        // list assertions see only the days built here.
        AppPrefrenceManagerHandler.setFirstTimeLoadDone();
        ArrayList<Schedule> days = new ArrayList<>(Arrays.asList(
                day(-2, "OMAN", "IRELAND", "Dharamsala"),
                day(-1, "SCOTLAND", "ZIMBABWE", "Nagpur", "HONG KONG", "AFGHANISTAN", "Nagpur"),
                day(0, "INDIA", "PAKISTAN", "Eden Gardens, Kolkata"),
                day(1, "ENGLAND", "ZIMBABWE", "Wankhede Stadium, Mumbai")));
        // Later days go after the four fixed ones, and the list test expects the shown ones in
        // that order.
        days.addAll(Arrays.asList(laterDays));
        // The rows are stored before the tab is opened, so they are already there when the list is
        // filled.
        helper().insertSchedules(days);
        return (ListView) ContentServerRule.openTab(3).findViewById(R.id.list_schedule_matches);
    }

    /**
     * Reads the date of every day the adapter currently holds, in adapter order, so after a search
     * it gives only the filtered days.
     */
    private static List<String> dates(ListView list) {
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            dates.add(((Schedule) list.getAdapter().getItem(i)).date);
        }
        return dates;
    }

    /**
     * Both cards of a row reuse the same inner ids, and findViewById returns the first match in
     * the tree. The lookup therefore goes through the card first; a search from the row alone
     * would always find the first card's view.
     */
    private static String text(View view, int cardId, int id) {
        return ((TextView) view.findViewById(cardId).findViewById(id)).getText().toString();
    }

    @Test
    public void fixedScheduleIsStoredOnceWithLocalStartTimes() {
        // Kolkata is +05:30 all year, so the first match's 09:30 GMT start must read 15:00, and
        // its three-word zone name gives the IST initials.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        ContentServerRule.openTab(3);
        assertTrue(AppPrefrenceManagerHandler.isFirstTimeLoadDone());
        ScheduleItem first = helper().getScheduleList(1);
        assertEquals("SCOTLAND", first.team1);
        assertEquals("Play Starts 15:00 IST(09:30 GMT)", first.timeGMT);
        assertEquals("Final Knockouts", helper().getScheduleList(31).matchTittle);
        // A second start stores nothing again: a second insert of the same ids would throw.
        ContentServerRule.openTab(3);
        // Id 31 exists and id 32 does not, so an itemId of 0 here is the empty item returned for a
        // missing id.
        assertEquals(0, helper().getScheduleList(32).itemId);
    }

    @Test
    public void startTimeLabelHasNoZoneInitialsUnlessTheZoneNameHasThreeWords() {
        // Nepal has kept +05:45 since 1986.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kathmandu"));
        ContentServerRule.openTab(3);
        // 09:30 GMT plus 05:45 is 15:15, and the label has only a space where Kolkata's has IST.
        assertEquals("Play Starts 15:15 (09:30 GMT)", helper().getScheduleList(1).timeGMT);
    }

    @Test
    public void startTimesUseTheZoneOffsetOnTheMatchDay() {
        // London kept summer time all through 1970; in 2016 it began on 27 March.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
        ContentServerRule.openTab(3);
        // Match 1 falls at offset zero and match 31 in summer time at +1, so its 13:30 GMT reads
        // 14:30, and both keep the GMT initials. An offset taken from any other day would shift
        // one of the two by an hour.
        assertEquals("Play Starts 09:30 GMT(09:30 GMT)", helper().getScheduleList(1).timeGMT);
        assertEquals("Play Starts 14:30 GMT(13:30 GMT)", helper().getScheduleList(31).timeGMT);
    }

    @Test
    public void listShowsDaysFromYesterdayOnAndHidesTheSecondCardOfAOneMatchDay() {
        // The year counts: the last day of an earlier year is hidden, and early January next year is shown.
        Calendar earlierYear = Calendar.getInstance();
        // This goes two years back and then to 31 December, a day that a month-and-day comparison
        // alone could treat as later than today.
        earlierYear.add(Calendar.YEAR, -2);
        earlierYear.set(Calendar.MONTH, Calendar.DECEMBER);
        earlierYear.set(Calendar.DAY_OF_MONTH, 31);
        Calendar nextYear = Calendar.getInstance();
        // On most days of the year, 3 January comes before today by month and day, so it is listed
        // only if the year is compared too.
        nextYear.add(Calendar.YEAR, 1);
        nextYear.set(Calendar.MONTH, Calendar.JANUARY);
        nextYear.set(Calendar.DAY_OF_MONTH, 3);
        ListView list = openRecentDays(day(earlierYear, 2, "NEPAL", "OMAN", "Dharamsala"),
                day(nextYear, 3, "IRELAND", "NEPAL", "Nagpur"));
        // Two days ago and the earlier-year day are hidden, while yesterday onward stays, with
        // next year's day after tomorrow.
        assertEquals(Arrays.asList(date(-1), date(0), date(1), date(nextYear)), dates(list));
        View twoMatches = list.getAdapter().getView(0, null, list);
        assertEquals("SCOTLAND V ZIMBABWE", text(twoMatches, R.id.first_item, R.id.txt_schedule_card_team_names));
        assertEquals("HONG KONG V AFGHANISTAN", text(twoMatches, R.id.second_item, R.id.txt_schedule_card_team_names));
        assertEquals(View.VISIBLE, twoMatches.findViewById(R.id.second_item).getVisibility());
        // Passing the two-match row back as convertView checks that a reused row hides its second
        // card again instead of keeping it visible.
        View oneMatch = list.getAdapter().getView(1, twoMatches, list);
        assertEquals("INDIA V PAKISTAN", text(oneMatch, R.id.first_item, R.id.txt_schedule_card_team_names));
        assertEquals(View.GONE, oneMatch.findViewById(R.id.second_item).getVisibility());
    }

    @Test
    public void searchNarrowsToMatchingCardsAndClearingShowsEveryDay() {
        ListView list = openRecentDays();
        // The search box sits on the list's parent page, not inside the list.
        EditText search = (EditText) ((View) list.getParent()).findViewById(R.id.edit_scbedule_searcb);
        // Mixed case still matches, so both ZIMBABWE days remain and today drops out.
        search.setText("zimBABWE");
        assertEquals(Arrays.asList(date(-1), date(1)), dates(list));
        // Yesterday keeps only its matching card.
        assertEquals(1, ((Schedule) list.getAdapter().getItem(0)).scheduleItems.size());
        // Kolkata appears only in today's stadium name, so venues are searched as well as teams.
        search.setText("kolkata");
        assertEquals(Arrays.asList(date(0)), dates(list));
        // An empty query brings every stored day from yesterday on back.
        search.setText("");
        assertEquals(Arrays.asList(date(-1), date(0), date(1)), dates(list));
    }

    /**
     * Robolectric's shadow records each alarm set on the AlarmManager service, and the reminder
     * tests inspect and fire those alarms through it.
     */
    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Position 2 is tomorrow, after yesterday and today, and its only card is ENGLAND V ZIMBABWE.
     * After the click, the method waits until an alarm is recorded instead of asserting at once.
     */
    private static View tickTomorrowsMatch(ListView list) throws Exception {
        View row = list.getAdapter().getView(2, null, list);
        row.findViewById(R.id.first_item).findViewById(R.id.check_schedule_alarm_notify).performClick();
        ContentServerRule.waitFor(() -> !alarms().getScheduledAlarms().isEmpty());
        return row;
    }

    @Test
    public void tickingSetsTheReminderTenMinutesBeforeAndUntickingCancelsIt() throws Exception {
        ListView list = openRecentDays();
        View row = tickTomorrowsMatch(list);
        int itemId = ((Schedule) list.getAdapter().getItem(2)).scheduleItems.get(0).itemId;
        assertTrue(helper().getScheduleList(itemId).isNotified);
        // This is tomorrow at 14:00:00.000 local time, taken from the label's local hour. The
        // alarm is expected 600,000 ms (10 minutes) earlier, at 13:50.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_YEAR, 1);
        start.set(Calendar.HOUR_OF_DAY, 14);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        assertEquals(start.getTimeInMillis() - 10 * 60 * 1000, alarms().peekNextScheduledAlarm().triggerAtTime);

        // A second click on the same checkbox unticks it: the alarm list must become empty and the
        // stored flag must be cleared.
        row.findViewById(R.id.first_item).findViewById(R.id.check_schedule_alarm_notify).performClick();
        ContentServerRule.waitFor(() -> alarms().getScheduledAlarms().isEmpty());
        assertFalse(helper().getScheduleList(itemId).isNotified);
    }

    @Test
    public void englishDatesAreListedAndRemindedUnderAnotherLanguage() throws Exception {
        // Under a French default locale, the list and the reminder are expected to work the same,
        // so the stored English day and month names must still be read as English.
        Locale.setDefault(Locale.FRANCE);
        ListView list = openRecentDays();
        assertEquals(Arrays.asList(date(-1), date(0), date(1)), dates(list));
        tickTomorrowsMatch(list);
    }

    @Test
    public void reminderAlarmPostsANotificationNamingTheTeams() throws Exception {
        tickTomorrowsMatch(openRecentDays());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // The alarm's PendingIntent must target AlarmReceiver. Firing it and then idling the main
        // looper lets the receiver run and post its notification.
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        alarms().fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // The text names tomorrow's teams and the ten-minute lead, and the notification is looked
        // up by the fixed notification id.
        assertEquals("ENGLAND V ZIMBABWE starts in 10 minutes",
                shadowOf(shadowOf(notifications).getNotification(KeysInteger.AlarmNotificationId)).getContentText().toString());
    }

    @Test
    public void helperLooksUpOneMatchAndFillsInItsTeams() {
        // The day is inserted straight through the helper without opening a tab, and day 5 gives
        // id 10 × (5 + 3) = 80.
        helper().insertSchedules(new ArrayList<>(Arrays.asList(day(5, "TBD", "TBD", "Kotla, Delhi"))));
        int itemId = 10 * (5 + 3);
        assertEquals("TBD", helper().getScheduleList(itemId).team1);
        // Names are stored upper-cased, so "west indies" becomes WEST INDIES, and the stadium is
        // left as it was.
        helper().updateTBDinSchedule(itemId, "India", "west indies");
        ScheduleItem item = helper().getScheduleList(itemId);
        assertEquals("INDIA", item.team1);
        assertEquals("WEST INDIES", item.team2);
        assertEquals("Kotla, Delhi", item.stadiumMatch);
        // An unknown id gives an empty item, not null.
        assertEquals(0, helper().getScheduleList(itemId + 1).itemId);
    }
}
