/*
 * Shows a day-by-day list of scheduled matches with a search box that narrows it. When the view is
 * first built, populateScheduleList fills the database once from a fixed table and then reads the
 * schedule back from it. The fragment keeps that result in scheduleList and binds it to a
 * ScheduleAdapter. Typing in the search field or tapping the search icon filters that in-memory
 * list into a new adapter, so clearing the text brings the full list back without another database
 * read. While seeding, getMatchTiming turns each GMT start time into local-time display text.
 */
package com.obvatix.crickwicket.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.obvatix.crickwicket.R;
import com.obvatix.crickwicket.adapter.ScheduleAdapter;
import com.obvatix.crickwicket.handler.AppPrefrenceManagerHandler;
import com.obvatix.crickwicket.helper.SqliteHelper;
import com.obvatix.crickwicket.models.Schedule;
import com.obvatix.crickwicket.models.ScheduleItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Serves as its own TextWatcher for the search field and its own click listener for the search
 * icon, so both inputs lead to searchSchedule.
 */
public class FragmentSchedule extends Fragment
        implements TextWatcher, View.OnClickListener {

    /**
     * Cached across onCreateView calls, so the layout is inflated and wired only once for this
     * fragment instance.
     */
    public View rootView;

    /**
     * Each view field is looked up from rootView in initResources and stays null until that runs.
     */
    ListView list_schedule_matches;
    EditText edit_scbedule_searcb;
    ImageView img_schedule_search;

    /**
     * Replaced by a new adapter on every search, while scheduleList stays unchanged.
     */
    ScheduleAdapter scheduleAdapter;
    /**
     * Holds the full list read from the database, grouped by day, and is the source for every
     * search.
     */
    ArrayList<Schedule> scheduleList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only the first call inflates and runs initResources. Later calls, such as when the
        // fragment's view is rebuilt, return the same view with its listeners, adapter and search
        // text intact.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_schedule, container, false);
            initResources();
        }
        return this.rootView;
    }

    private void initResources() {

        // The three ids must exist in fragment_schedule, or the casts below get null and setting
        // the listeners throws.
        this.list_schedule_matches = (ListView) rootView.findViewById(R.id.list_schedule_matches);
        this.img_schedule_search = (ImageView) rootView.findViewById(R.id.img_schedule_search);
        this.edit_scbedule_searcb = (EditText) rootView.findViewById(R.id.edit_scbedule_searcb);

        this.img_schedule_search.setOnClickListener(this);
        this.edit_scbedule_searcb.addTextChangedListener(this);

        // The list must be assigned before any search runs, because searchSchedule iterates
        // scheduleList directly.
        scheduleList = populateScheduleList();
        scheduleAdapter = new ScheduleAdapter(getActivity(), scheduleList);

        list_schedule_matches.setAdapter(scheduleAdapter);
    }

    /**
     * Seeds the database with the fixed match schedule on first load, then
     * returns the schedule list stored in the database.
     */
    private ArrayList<Schedule> populateScheduleList() {

        // The same helper seeds the table on the first load and then serves the read at the end,
        // so both branches see one database.
        SqliteHelper sqliteHelper = SqliteHelper.getSqliteHelper(getActivity());

        // The seeding block runs only while the preference flag says the first load has not
        // happened. After setFirstTimeLoadDone, every later call goes straight to the database
        // read.
        if (!AppPrefrenceManagerHandler.isFirstTimeLoadDone()) {

            // Match ids are numbered from 1 in the order the items are added, giving 1 through 31
            // across the 20 days built below.
            int itemId = 1;
            ArrayList<Schedule> list = new ArrayList<>();

            // Each day follows the same pattern: a new Schedule with an empty item list, one or
            // two matches appended, and then the day added to the list. Days therefore keep the
            // order written here.
            Schedule schedule = new Schedule();
            // This date text is parsed again by getMatchTiming, which needs at least four
            // space-separated words and a day of two digits followed by a suffix.
            schedule.date = "Thursday March 10th 2016";
            schedule.scheduleItems = new ArrayList<>();

            ScheduleItem item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "SCOTLAND";
            item.team2 = "ZIMBABWE";
            item.isNotified = false;
            item.matchTittle = "Match 5 Group B";
            item.stadiumMatch = "Vidarbha Cricket Stadium,\n Nagpur";
            // timeGMT receives the display text that getMatchTiming returns, in the device's zone
            // at seeding time. For "14:00" in a zone at GMT+05:30 the local part would be 19:30. A
            // parse failure leaves an empty string.
            item.timeGMT = getMatchTiming(schedule.date, "09:30");
            schedule.scheduleItems.add(item);

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "HONG KONG";
            item.team2 = "AFGHANISTAN";
            item.isNotified = false;
            item.matchTittle = "Match 6 Group B";
            item.stadiumMatch = "Vidarbha Cricket Stadium,\n Nagpur";
            item.timeGMT = getMatchTiming(schedule.date, "14:00");
            schedule.scheduleItems.add(item);
            list.add(schedule);

            schedule = new Schedule();
            schedule.date = "Friday March 11th 2016";
            schedule.scheduleItems = new ArrayList<>();

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "NETHERLANDS";
            item.team2 = "OMAN";
            item.isNotified = false;
            item.matchTittle = "Match 7 Group A";
            item.stadiumMatch = "HPCA Stadium,\n Dharamsala";
            item.timeGMT = getMatchTiming(schedule.date, "09:30");
            schedule.scheduleItems.add(item);

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "BANGLADESH";
            item.team2 = "IRELAND";
            item.isNotified = false;
            item.matchTittle = "Match 8 Group A";
            item.stadiumMatch = "HPCA Stadium,\n Dharamsala";
            item.timeGMT = getMatchTiming(schedule.date, "14:00");
            schedule.scheduleItems.add(item);
            list.add(schedule);

            schedule = new Schedule();
            schedule.date = "Saturday March 12th 2016";
            schedule.scheduleItems = new ArrayList<>();

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "ZIMBABWE";
            item.team2 = "AFGHANISTAN";
            item.isNotified = false;
            item.matchTittle = "Match 9 Group B";
            item.stadiumMatch = "Vidarbha Cricket Stadium,\n Nagpur";
            item.timeGMT = getMatchTiming(schedule.date, "09:30");
            schedule.scheduleItems.add(item);

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "SCOTLAND";
            item.team2 = "HONG KONG";
            item.isNotified = false;
            item.matchTittle = "Match 10 Group B";
            item.stadiumMatch = "Vidarbha Cricket Stadium,\n Nagpur";
            item.timeGMT = getMatchTiming(schedule.date, "14:00");
            schedule.scheduleItems.add(item);
            list.add(schedule);

            schedule = new Schedule();
            schedule.date = "Sunday March 13th 2016";
            schedule.scheduleItems = new ArrayList<>();

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "NETHERLANDS";
            item.team2 = "IRELAND";
            item.isNotified = false;
            item.matchTittle = "Match 11 Group A";
            item.stadiumMatch = "HPCA Stadium,\n Dharamsala";
            item.timeGMT = getMatchTiming(schedule.date, "09:30");
            schedule.scheduleItems.add(item);

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "BANGLADESH";
            item.team2 = "OMAN";
            item.isNotified = false;
            item.matchTittle = "Match 12 Group A";
            item.stadiumMatch = "HPCA Stadium,\n Dharamsala";
            item.timeGMT = getMatchTiming(schedule.date, "14:00");
            schedule.scheduleItems.add(item);
            list.add(schedule);

            schedule = new Schedule();
            schedule.date = "Tuesday March 15th 2016";
            schedule.scheduleItems = new ArrayList<>();

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "NEW ZEALAND";
            item.team2 = "INDIA";
            item.isNotified = false;
            item.matchTittle = "Match 13 Group 2";
            item.stadiumMatch = "Vidarbha Cricket Stadium,\n Nagpur";
            item.timeGMT = getMatchTiming(schedule.date, "14:00");
            schedule.scheduleItems.add(item);
            list.add(schedule);

            schedule = new Schedule();
            schedule.date = "Wednesday March 16th 2016";
            schedule.scheduleItems = new ArrayList<>();

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "PAKISTAN";
            item.team2 = "BANGLADESH";
            item.isNotified = false;
            item.matchTittle = "Match 14 Group 2";
            item.stadiumMatch = "Eden Gardens,\n Kolkata";
            item.timeGMT = getMatchTiming(schedule.date, "09:30");
            schedule.scheduleItems.add(item);

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "WEST INDIES";
            item.team2 = "ENGLAND";
            item.isNotified = false;
            item.matchTittle = "Match 15 Group 1";
            item.stadiumMatch = "Wankhede Stadium,\nMumbai";
            item.timeGMT = getMatchTiming(schedule.date, "14:00");
            schedule.scheduleItems.add(item);
            list.add(schedule);

            schedule = new Schedule();
            schedule.date = "Thursday March 17th 2016";
            schedule.scheduleItems = new ArrayList<>();

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "SRI LANKA";
            item.team2 = "AFGHANISTAN";
            item.isNotified = false;
            item.matchTittle = "Match 16 Group 1";
            item.stadiumMatch = "Eden Gardens,\n Kolkata";
            item.timeGMT = getMatchTiming(schedule.date, "14:00");
            schedule.scheduleItems.add(item);
            list.add(schedule);

            schedule = new Schedule();
            schedule.date = "Friday March 18th 2016";
            schedule.scheduleItems = new ArrayList<>();

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "AUSTRALIA";
            item.team2 = "NEW ZEALAND";
            item.isNotified = false;
            item.matchTittle = "Match 17 Group 2";
            item.stadiumMatch = "HPCA Stadium,\nDharamsala";
            item.timeGMT = getMatchTiming(schedule.date, "09:30");
            schedule.scheduleItems.add(item);

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "SOUTH AFRICA";
            item.team2 = "ENGLAND";
            item.isNotified = false;
            item.matchTittle = "Match 18 Group 1";
            item.stadiumMatch = "Wankhede Stadium,\nMumbai";
            item.timeGMT = getMatchTiming(schedule.date, "14:00");
            schedule.scheduleItems.add(item);
            list.add(schedule);

            schedule = new Schedule();
            schedule.date = "Saturday March 19th 2016";
            schedule.scheduleItems = new ArrayList<>();

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "INDIA";
            item.team2 = "PAKISTAN";
            item.isNotified = false;
            item.matchTittle = "Match 19 Group 2";
            item.stadiumMatch = "Eden Gardens,\n Kolkata";
            item.timeGMT = getMatchTiming(schedule.date, "14:00");
            schedule.scheduleItems.add(item);
            list.add(schedule);

            schedule = new Schedule();
            schedule.date = "Sunday March 20th 2016";
            schedule.scheduleItems = new ArrayList<>();

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "SOUTH AFRICA";
            item.team2 = "AFGHANISTAN";
            item.isNotified = false;
            item.matchTittle = "Match 20 Group 1";
            item.stadiumMatch = "Wankhede Stadium,\n Mumbai";
            item.timeGMT = getMatchTiming(schedule.date, "09:30");
            schedule.scheduleItems.add(item);

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "SRI LANKA";
            item.team2 = "WEST INDIES";
            item.isNotified = false;
            item.matchTittle = "Match 21 Group 1";
            item.stadiumMatch = "Chinnaswamy, Bengaluru";
            item.timeGMT = getMatchTiming(schedule.date, "14:00");
            schedule.scheduleItems.add(item);
            list.add(schedule);

            schedule = new Schedule();
            schedule.date = "Monday March 21st 2016";
            schedule.scheduleItems = new ArrayList<>();

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "AUSTRALIA";
            item.team2 = "BANGLADESH";
            item.isNotified = false;
            item.matchTittle = "Match 22 Group 2";
            item.stadiumMatch = "Chinnaswamy, Bengaluru";
            item.timeGMT = getMatchTiming(schedule.date, "14:00");
            schedule.scheduleItems.add(item);
            list.add(schedule);

            schedule = new Schedule();
            schedule.date = "Tuesday March 22nd 2016";
            schedule.scheduleItems = new ArrayList<>();

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "NEW ZEALAND";
            item.team2 = "PAKISTAN";
            item.isNotified = false;
            item.matchTittle = "Match 23 Group 2";
            item.stadiumMatch = "PCA Stadium, Mohali";
            item.timeGMT = getMatchTiming(schedule.date, "14:00");
            schedule.scheduleItems.add(item);
            list.add(schedule);

            schedule = new Schedule();
            schedule.date = "Wednesday March 23rd 2016";
            schedule.scheduleItems = new ArrayList<>();

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "ENGLAND";
            item.team2 = "AFGHANISTAN";
            item.isNotified = false;
            item.matchTittle = "Match 24 Group 1";
            item.stadiumMatch = "Kotla, Delhi";
            item.timeGMT = getMatchTiming(schedule.date, "09:30");
            schedule.scheduleItems.add(item);

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "INDIA";
            item.team2 = "BANGLADESH";
            item.isNotified = false;
            item.matchTittle = "Match 25 Group 2";
            item.stadiumMatch = "Chinnaswamy, Bengaluru";
            item.timeGMT = getMatchTiming(schedule.date, "14:00");
            schedule.scheduleItems.add(item);
            list.add(schedule);

            schedule = new Schedule();
            schedule.date = "Friday March 25th 2016";
            schedule.scheduleItems = new ArrayList<>();

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "PAKISTAN";
            item.team2 = "AUSTRALIA";
            item.isNotified = false;
            item.matchTittle = "Match 26 Group 2";
            item.stadiumMatch = "PCA Stadium, Mohali";
            item.timeGMT = getMatchTiming(schedule.date, "09:30");
            schedule.scheduleItems.add(item);

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "SOUTH AFRICA";
            item.team2 = "WEST INDIES";
            item.isNotified = false;
            item.matchTittle = "Match 27 Group 1";
            item.stadiumMatch = "Vidarbha Cricket Stadium,\n Nagpur";
            item.timeGMT = getMatchTiming(schedule.date, "14:00");
            schedule.scheduleItems.add(item);
            list.add(schedule);

            schedule = new Schedule();
            schedule.date = "Saturday March 26th 2016";
            schedule.scheduleItems = new ArrayList<>();

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "BANGLADESH";
            item.team2 = "NEW ZEALAND";
            item.isNotified = false;
            item.matchTittle = "Match 28 Group 2";
            item.stadiumMatch = "Eden Gardens, Kolkata";
            item.timeGMT = getMatchTiming(schedule.date, "09:30");
            schedule.scheduleItems.add(item);

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "SRI LANKA";
            item.team2 = "ENGLAND";
            item.isNotified = false;
            item.matchTittle = "Match 29 Group 1";
            item.stadiumMatch = "Kotla, Delhi";
            item.timeGMT = getMatchTiming(schedule.date, "14:00");
            schedule.scheduleItems.add(item);
            list.add(schedule);

            schedule = new Schedule();
            schedule.date = "Sunday March 27th 2016";
            schedule.scheduleItems = new ArrayList<>();

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "AFGHANISTAN";
            item.team2 = "WEST INDIES";
            item.isNotified = false;
            item.matchTittle = "Match 30 Group 1";
            item.stadiumMatch = "Vidarbha Cricket Stadium,\n Nagpur";
            item.timeGMT = getMatchTiming(schedule.date, "09:30");
            schedule.scheduleItems.add(item);

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "INDIA";
            item.team2 = "AUSTRALIA";
            item.isNotified = false;
            item.matchTittle = "Match 31 Group 2";
            item.stadiumMatch = "Kotla, Delhi";
            item.timeGMT = getMatchTiming(schedule.date, "14:00");
            schedule.scheduleItems.add(item);
            list.add(schedule);

            schedule = new Schedule();
            schedule.date = "Monday March 28th 2016";
            schedule.scheduleItems = new ArrayList<>();

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "SOUTH AFRICA";
            item.team2 = "SRI LANKA";
            item.isNotified = false;
            item.matchTittle = "Match 32 Group 1";
            item.stadiumMatch = "Kotla, Delhi";
            item.timeGMT = getMatchTiming(schedule.date, "14:00");
            schedule.scheduleItems.add(item);
            list.add(schedule);

            schedule = new Schedule();
            schedule.date = "Wednesday March 30th 2016";
            schedule.scheduleItems = new ArrayList<>();

            item = new ScheduleItem();
            item.itemId = itemId++;
            // Knockout matches have no teams yet, so both sides are the placeholder "TBD". A
            // search for "tbd" would match all three.
            item.team1 = "TBD";
            item.team2 = "TBD";
            item.isNotified = false;
            item.matchTittle = "Semi-Final 1 Knockouts";
            item.stadiumMatch = "Kotla, Delhi";
            item.timeGMT = getMatchTiming(schedule.date, "13:30");
            schedule.scheduleItems.add(item);
            list.add(schedule);

            schedule = new Schedule();
            schedule.date = "Thursday March 31st 2016";
            schedule.scheduleItems = new ArrayList<>();

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "TBD";
            item.team2 = "TBD";
            item.isNotified = false;
            item.matchTittle = "Semi-Final 2 Knockouts";
            item.stadiumMatch = "Wankhede Stadium, Mumbai";
            item.timeGMT = getMatchTiming(schedule.date, "13:30");
            schedule.scheduleItems.add(item);
            list.add(schedule);

            schedule = new Schedule();
            // The day is written as "03rd" because getMatchTiming keeps only the first two
            // characters of the day word. "3rd" would give "3r" and fail to parse.
            schedule.date = "Sunday April 03rd 2016";
            schedule.scheduleItems = new ArrayList<>();

            item = new ScheduleItem();
            item.itemId = itemId++;
            item.team1 = "TBD";
            item.team2 = "TBD";
            item.isNotified = false;
            item.matchTittle = "Final Knockouts";
            item.stadiumMatch = "Kotla, Delhi";
            item.timeGMT = getMatchTiming(schedule.date, "13:30");
            schedule.scheduleItems.add(item);
            list.add(schedule);

            // The flag is set and the collected days are written in one pass. The list built here
            // is not returned directly: only the database read below supplies the result.
            AppPrefrenceManagerHandler.setFirstTimeLoadDone();
            sqliteHelper.insertSchedules(list);
        }

        // This read is reached on both first and later loads, so what is shown always reflects
        // what the database returns.
        ArrayList<Schedule> list = sqliteHelper.getScheduleList();

        return list;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Only the search icon is registered in
        // initResources, so the default branch does nothing.
        int id = view.getId();
        switch (id) {
            case R.id.img_schedule_search:
                // Filtering uses the field's current text, the same input afterTextChanged has
                // already filtered on, so a tap reapplies the current filter.
                searchSchedule(edit_scbedule_searcb.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Narrows the list to the matches whose card text (teams, title, stadium) contains the text,
     * ignoring case; days with no such match are left out, and an empty text shows every day.
     * The list read from the database is filtered, not read again.
     */
    private void searchSchedule(String text) {
        // Trimming means a query of only spaces becomes empty. An empty string is contained in
        // every card text, so every match passes and all days are shown.
        String query = text.trim().toLowerCase();
        ArrayList<Schedule> foundSchedules = new ArrayList<>();
        for (Schedule schedule : scheduleList) {
            // A fresh Schedule per day keeps scheduleList untouched. Only id and date are copied,
            // and the matching items are shared by reference, not copied.
            Schedule foundSchedule = new Schedule();
            foundSchedule.id = schedule.id;
            foundSchedule.date = schedule.date;
            foundSchedule.scheduleItems = new ArrayList<>();
            for (ScheduleItem item : schedule.scheduleItems) {
                // The haystack joins both teams with " V ", so a query can span them. For example,
                // "india v" matches only the three cards with INDIA as the first team. Stadium
                // text keeps any line break it was stored with.
                String cardText = item.team1 + " V " + item.team2 + " " + item.matchTittle + " " + item.stadiumMatch;
                // Both sides are lower-cased, so "oman" matches the OMAN cards. Those are one
                // match on each of two days, so the result holds those two days.
                if (cardText.toLowerCase().contains(query)) {
                    foundSchedule.scheduleItems.add(item);
                }
            }
            // Days whose matches all fail the query are dropped entirely rather than shown empty.
            if (!foundSchedule.scheduleItems.isEmpty()) {
                foundSchedules.add(foundSchedule);
            }
        }
        // A new adapter is created and set rather than updating the old one, so the ListView
        // redraws from the filtered list and starts at its top.
        scheduleAdapter = new ScheduleAdapter(getActivity(), foundSchedules);
        list_schedule_matches.setAdapter(scheduleAdapter);
    }

    /**
     * Required by TextWatcher and unused, because filtering waits until the edit is applied.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Also required by TextWatcher and unused. afterTextChanged alone drives the search.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs on every edit, including deletions, so the list follows each keystroke. Emptying
        // the field restores every day.
        searchSchedule(editable.toString());
    }

    /**
     * Converts a GMT "HH:mm" time on the given match day to the device's local time and builds
     * the display text, e.g. "Play Starts 15:00 IST(09:30 GMT)". Returns an empty
     * string if the time cannot be parsed.
     */
    private String getMatchTiming(String matchDate, String strTime) {

        // Starting from an empty string is what lets a failed parse return "" instead of null.
        String time = "";
        // The day is read as SqliteHelper reads it: "Thursday March 10th 2016" gives
        // "March 10 2016". The local time is then computed with the default zone's offset on
        // that day, daylight saving included.
        String[] dateSplits = matchDate.split(" ");
        // An English locale is needed because the month word must parse as English whatever the
        // device language. With this locale the full name "March" is accepted by the MMM field.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy HH:mm", Locale.ENGLISH);
        // Parsing in UTC treats the given clock time as GMT, so the Date is the true instant of
        // the start.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // For "Thursday March 10th 2016" and "09:30", this builds "March 10 2016 09:30". A
            // date with fewer than four words throws an index exception here, which the catch
            // below does not handle.
            Date date = sdf.parse(dateSplits[1] + " " + dateSplits[2].substring(0, 2) + " " + dateSplits[3] + " " + strTime);
            // The same formatter is reused for output. Switching the pattern to hours and minutes
            // and the zone to the default converts the instant to local clock time. For example,
            // 09:30 GMT becomes 15:00 at GMT+05:30.
            sdf.applyPattern("HH:mm");
            sdf.setTimeZone(TimeZone.getDefault());
            String localTime = sdf.format(date);

            // The no-argument getDisplayName gives the long standard-time name in the default
            // locale, even when daylight saving is in force.
            String zoneShortName = TimeZone.getDefault().getDisplayName();
            String zoneName = "";
            String[] splits = zoneShortName.split(" ");
            // Abbreviate three-word zone names to their initials
            if (splits.length == 3) {
                // The empty string forces string concatenation. Without it, the first two chars
                // would be added as numbers and the result would be digits, not initials.
                zoneName += splits[0].charAt(0) + "" + splits[1].charAt(0) + splits[2].charAt(0);
            }
            // When the zone name does not have exactly three words, zoneName stays empty. The text
            // then reads "Play Starts 15:00 (09:30 GMT)", with no abbreviation before the bracket.
            time += "Play Starts " + localTime + " " + zoneName + "(" + strTime + " GMT)";
            Log.i("Time Zone", time);

        } catch (ParseException e) {
            // On a ParseException the trace is printed and the method falls through to return the
            // empty string, so that match has no timing text.
            e.printStackTrace();
        }

        return time;
    }

}
