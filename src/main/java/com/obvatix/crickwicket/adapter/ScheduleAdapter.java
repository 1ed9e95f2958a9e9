/*
 * Binds a list of schedule days to rows that each show a date heading and one or two match cards,
 * and turns each card's checkbox into a match reminder. A click on a checkbox writes the new state
 * to SQLite through SqliteHelper and copies it into the in-memory ScheduleItem. It then either
 * schedules or cancels an AlarmManager broadcast to AlarmReceiver on a background thread. Alarms
 * use the item's id as the PendingIntent request code, so setting and cancelling for one item
 * address the same PendingIntent. Row positions index into allSchedules, which the adapter reads
 * but never resizes.
 */
package com.obvatix.crickwicket.adapter;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvatix.crickwicket.R;
import com.obvatix.crickwicket.helper.SqliteHelper;
import com.obvatix.crickwicket.models.Schedule;
import com.obvatix.crickwicket.models.ScheduleItem;
import com.obvatix.crickwicket.reciever.AlarmReceiver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ScheduleAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {

    /**
     * Backing list; a position passed to getView, getItem or setAlarmForMatch is an index into it,
     * and each Schedule must hold at least one ScheduleItem because getView reads item 0
     * unconditionally.
     */
    ArrayList<Schedule> allSchedules;
    Activity context;
    LayoutInflater inflater;
    /**
     * Obtained once in the constructor and shared by the alarm threads started from the click
     * handlers.
     */
    AlarmManager alarmMgr;
    /**
     * Every notify toggle, from a click or from onCheckedChanged, is persisted through this
     * helper.
     */
    SqliteHelper sqliteHelper;

    public ScheduleAdapter(Activity context, ArrayList<Schedule> allSchedules) {
        this.context = context;
        this.allSchedules = allSchedules;
        inflater = context.getLayoutInflater();
        alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        sqliteHelper = SqliteHelper.getSqliteHelper(context);
    }

    @Override
    public int getCount() {
        return allSchedules.size();
    }

    @Override
    public Object getItem(int position) {
        return allSchedules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row inflates the layout and caches both cards' child views; first_item and
        // second_item contain the same ids, so each lookup is scoped to its own card to get
        // distinct widgets.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.schedule_match_list, parent, false);
            viewHolder.txt_date_tittle = (TextView) convertView.findViewById(R.id.txt_date_tittle);

            viewHolder.first_item = convertView.findViewById(R.id.first_item);
            viewHolder.check_schedule_alarm_notify1 = (CheckBox) viewHolder.first_item.findViewById(R.id.check_schedule_alarm_notify);
            viewHolder.img_schedule_card_team1_1 = (ImageView) viewHolder.first_item.findViewById(R.id.img_schedule_card_team1);
            viewHolder.img_schedule_card_team2_1 = (ImageView) viewHolder.first_item.findViewById(R.id.img_schedule_card_team2);
            viewHolder.txt_schedule_card_stadium1 = (TextView) viewHolder.first_item.findViewById(R.id.txt_schedule_card_stadium);
            viewHolder.txt_schedule_card_team_names1 = (TextView) viewHolder.first_item.findViewById(R.id.txt_schedule_card_team_names);
            viewHolder.txt_schedule_card_time1 = (TextView) viewHolder.first_item.findViewById(R.id.txt_schedule_card_time);
            viewHolder.txt_schedule_card_tittle1 = (TextView) viewHolder.first_item.findViewById(R.id.txt_schedule_card_tittle);

            viewHolder.second_item = convertView.findViewById(R.id.second_item);
            viewHolder.check_schedule_alarm_notify2 = (CheckBox) viewHolder.second_item.findViewById(R.id.check_schedule_alarm_notify);
            viewHolder.img_schedule_card_team1_2 = (ImageView) viewHolder.second_item.findViewById(R.id.img_schedule_card_team1);
            viewHolder.img_schedule_card_team2_2 = (ImageView) viewHolder.second_item.findViewById(R.id.img_schedule_card_team2);
            viewHolder.txt_schedule_card_stadium2 = (TextView) viewHolder.second_item.findViewById(R.id.txt_schedule_card_stadium);
            viewHolder.txt_schedule_card_team_names2 = (TextView) viewHolder.second_item.findViewById(R.id.txt_schedule_card_team_names);
            viewHolder.txt_schedule_card_time2 = (TextView) viewHolder.second_item.findViewById(R.id.txt_schedule_card_time);
            viewHolder.txt_schedule_card_tittle2 = (TextView) viewHolder.second_item.findViewById(R.id.txt_schedule_card_tittle);

        } else {
            // Recycled rows reuse the holder stored by setTag at the end of an earlier bind.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every bind rewrites all texts, images, tags and listeners because a recycled row may
        // still show another day's matches.
        Schedule schedule = allSchedules.get(position);
        viewHolder.txt_date_tittle.setText(schedule.date);

        // first item...
        final ScheduleItem scheduleItemFirst = schedule.scheduleItems.get(0);
        viewHolder.img_schedule_card_team1_1.setImageResource(getFlagId(scheduleItemFirst.team1.toLowerCase()));
        viewHolder.img_schedule_card_team2_1.setImageResource(getFlagId(scheduleItemFirst.team2.toLowerCase()));
        // setChecked does not fire the OnClickListener attached below, so restoring the stored
        // state here writes nothing to the database.
        viewHolder.check_schedule_alarm_notify1.setChecked(scheduleItemFirst.isNotified);
        viewHolder.txt_schedule_card_tittle1.setText(scheduleItemFirst.matchTittle);
        viewHolder.txt_schedule_card_time1.setText(scheduleItemFirst.timeGMT);
        viewHolder.txt_schedule_card_team_names1.setText(scheduleItemFirst.team1.toUpperCase() + " V " + scheduleItemFirst.team2.toUpperCase());
        viewHolder.txt_schedule_card_stadium1.setText(scheduleItemFirst.stadiumMatch);

        // Tag layout read by onCheckedChanged: item id, list position, then card slot, 0 for the
        // first card and 1 for the second.
        int[] tag = {scheduleItemFirst.itemId, position, 0};
        viewHolder.check_schedule_alarm_notify1.setTag(tag);
        final ViewHolder holder = viewHolder;
        // When onClick runs the checkbox has already toggled, so isChecked is the new state; the
        // database, the model and the alarm are updated in that order. The listener captures this
        // bind's item and position and replaces any listener from an earlier bind of the same
        // view.
        viewHolder.check_schedule_alarm_notify1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean ischecked = holder.check_schedule_alarm_notify1.isChecked();
                sqliteHelper.updateNotifyScheduleItem(scheduleItemFirst.itemId, ischecked);
                holder.check_schedule_alarm_notify1.setChecked(ischecked);
                scheduleItemFirst.isNotified = ischecked;
                if(ischecked){
                    setAlarmForMatch(position, scheduleItemFirst.itemId, scheduleItemFirst.timeGMT,scheduleItemFirst.team1+" V "+scheduleItemFirst.team2);
                }else{
                    cancelAlarm(scheduleItemFirst.itemId);
                }
            }
        });


        // Only the first two items of a day are shown; a one-item day hides the second card with
        // GONE so it takes no space in a recycled row.
        if (schedule.scheduleItems.size() > 1) {
            viewHolder.second_item.setVisibility(View.VISIBLE);
            // second item
            final ScheduleItem scheduleItemSecond = schedule.scheduleItems.get(1);
            viewHolder.img_schedule_card_team1_2.setImageResource(getFlagId(scheduleItemSecond.team1.toLowerCase()));
            viewHolder.img_schedule_card_team2_2.setImageResource(getFlagId(scheduleItemSecond.team2.toLowerCase()));
            viewHolder.check_schedule_alarm_notify2.setChecked(scheduleItemSecond.isNotified);
            viewHolder.txt_schedule_card_tittle2.setText(scheduleItemSecond.matchTittle);
            viewHolder.txt_schedule_card_time2.setText(scheduleItemSecond.timeGMT);
            viewHolder.txt_schedule_card_team_names2.setText(scheduleItemSecond.team1.toUpperCase() + " V " + scheduleItemSecond.team2.toUpperCase());
            viewHolder.txt_schedule_card_stadium2.setText(scheduleItemSecond.stadiumMatch);

            int[] tag1 = {scheduleItemSecond.itemId, position, 1};
            viewHolder.check_schedule_alarm_notify2.setTag(tag1);
            viewHolder.check_schedule_alarm_notify2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean ischecked = holder.check_schedule_alarm_notify2.isChecked();
                    sqliteHelper.updateNotifyScheduleItem(scheduleItemSecond.itemId, ischecked);
                    holder.check_schedule_alarm_notify2.setChecked(ischecked);
                    scheduleItemSecond.isNotified = ischecked;
                    if(ischecked){
                        setAlarmForMatch(position, scheduleItemSecond.itemId, scheduleItemSecond.timeGMT,scheduleItemSecond.team1 + " V " + scheduleItemSecond.team2);
                    }else{
                        cancelAlarm(scheduleItemSecond.itemId);
                    }
                }
            });

        } else {
            viewHolder.second_item.setVisibility(View.GONE);
        }

        // Stored on every pass so a newly inflated row has its holder ready when it is recycled.
        convertView.setTag(viewHolder);
        return convertView;
    }

    /**
     * Caches one row's views so recycled rows skip findViewById; suffix 1 or 2 marks which card a
     * widget belongs to.
     */
    static class ViewHolder {
        View first_item, second_item;

        TextView txt_date_tittle;
        CheckBox check_schedule_alarm_notify1, check_schedule_alarm_notify2;
        TextView txt_schedule_card_time1, txt_schedule_card_tittle1, txt_schedule_card_team_names1, txt_schedule_card_stadium1;
        TextView txt_schedule_card_time2, txt_schedule_card_tittle2, txt_schedule_card_team_names2, txt_schedule_card_stadium2;
        ImageView img_schedule_card_team1_1, img_schedule_card_team2_1;
        ImageView img_schedule_card_team1_2, img_schedule_card_team2_2;
    }

    /**
     * Uses the tag's three indexes to update only the database and the model; unlike the click
     * handlers it neither sets nor cancels an alarm. A button without a tag is ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Object object = buttonView.getTag();
        if (object != null) {
            int[] itemId = (int[]) object;

            sqliteHelper.updateNotifyScheduleItem(itemId[0], isChecked);

            allSchedules.get(itemId[1]).
                    scheduleItems.get(itemId[2]).isNotified = isChecked;
        }
    }

    /**
     * Compares case-insensitively against sixteen fixed team names, with exactly one space in the
     * two-word ones; anything else, including an empty string, falls back to img_flag_tbd. For
     * example "Sri Lanka" and "sri lanka" both give img_flag_srilanka.
     */
    public int getFlagId(String country) {
        int countryId;
        if (country.equalsIgnoreCase("pakistan")) {
            countryId = R.drawable.img_flag_pakistan;
        } else if (country.equalsIgnoreCase("india")) {
            countryId = R.drawable.img_flag_india;
        } else if (country.equalsIgnoreCase("australia")) {
            countryId = R.drawable.img_flag_australia;
        } else if (country.equalsIgnoreCase("afghanistan")) {
            countryId = R.drawable.img_flag_afghanistan;
        } else if (country.equalsIgnoreCase("bangladesh")) {
            countryId = R.drawable.img_flag_bangladesh;
        } else if (country.equalsIgnoreCase("sri lanka")) {
            countryId = R.drawable.img_flag_srilanka;
        } else if (country.equalsIgnoreCase("oman")) {
            countryId = R.drawable.img_flag_oman;
        } else if (country.equalsIgnoreCase("ireland")) {
            countryId = R.drawable.img_flag_ireland;
        } else if (country.equalsIgnoreCase("netherlands")) {
            countryId = R.drawable.img_flag_netherland;
        } else if (country.equalsIgnoreCase("zimbabwe")) {
            countryId = R.drawable.img_flag_zimbabwe;
        } else if (country.equalsIgnoreCase("hong kong")) {
            countryId = R.drawable.img_flag_hongkong;
        } else if (country.equalsIgnoreCase("scotland")) {
            countryId = R.drawable.img_flag_scotland;
        } else if (country.equalsIgnoreCase("england")) {
            countryId = R.drawable.img_flag_england;
        } else if (country.equalsIgnoreCase("south africa")) {
            countryId = R.drawable.img_flag_south_africa;
        } else if (country.equalsIgnoreCase("west indies")) {
            countryId = R.drawable.img_flag_westindies;
        } else if (country.equalsIgnoreCase("new zealand")) {
            countryId = R.drawable.img_flag_newzealand;
        } else {
            countryId = R.drawable.img_flag_tbd;
        }
        return countryId;
    }

    /**
     * scheduleId is a list position used to look up the day's date; itemId identifies the alarm.
     * The work runs on a new thread and the method returns at once, so callers cannot tell whether
     * the alarm was set.
     */
    public void setAlarmForMatch(final int scheduleId, final int itemId, final String timeGMT,final String teamsForNotifcation) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Calendar cal = Calendar.getInstance();
                // The pattern must match the string built below, for example "Jun 05 2016 14:30".
                // Month names are parsed in English, the language the schedule's dates are stored
                // in, whatever the device's language.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy HH:mm", Locale.ENGLISH);
                Schedule schedule = (Schedule) getItem(scheduleId);
                // Takes the second, third and fourth space-separated words as month, day and year,
                // keeping only the first two characters of the day word. The date therefore needs
                // at least four words, and a shorter one throws an index exception that the
                // ParseException catch does not handle.
                String tokens[] = schedule.date.split(" ");
                // Characters 12 to 16 of timeGMT are taken as the HH:mm part; a string shorter
                // than 17 characters throws StringIndexOutOfBoundsException.
                String localTime = timeGMT.substring(12, 17);
                // A third word such as "05," is cut to "05", giving a string like "Jun 05 2016
                // 14:30".
                String newDate = tokens[1] + " " + tokens[2].charAt(0) + tokens[2].charAt(1) + " " + tokens[3] + " " + localTime;
                try {
                    // No time zone is set on the formatter, so the parsed time is read in the
                    // device's default zone.
                    cal.setTime(sdf.parse(newDate));
                    Intent intent = new Intent(context, AlarmReceiver.class);
                    intent.putExtra("id", itemId);
                    intent.putExtra("teams", teamsForNotifcation);
                    // The request code is itemId and FLAG_UPDATE_CURRENT refreshes the extras, so
                    // setting the same item again replaces its pending alarm instead of adding a
                    // second one.
                    PendingIntent alarmIntent = PendingIntent.getBroadcast(context,
                            itemId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    // Fires 600,000 ms (10 minutes) before the parsed time and wakes the device;
                    // if that moment has already passed, AlarmManager delivers the broadcast right
                    // away.
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() - (10 * 60 * 1000), alarmIntent); // 10 minute
                } catch (ParseException e) {
                    // A date that fails to parse leaves no alarm set, while the checkbox, model
                    // and database still mark the item as notified.
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Rebuilds a PendingIntent with the same receiver and request code as setAlarmForMatch. Extras
     * do not count when PendingIntents are matched, so this one matches the registered alarm and
     * cancelling it stops that alarm. Cancelling an item with no alarm leaves other items' alarms
     * untouched.
     */
    public void cancelAlarm(final int itemId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, AlarmReceiver.class);
                PendingIntent alarmIntent = PendingIntent.getBroadcast(context, itemId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmMgr.cancel(alarmIntent);
            }
        }).start();
    }
}
