/*
 * Stores match schedules in a local SQLite database named Cricket, as schedule rows that each own
 * scheduleItem rows linked through the id column. One shared instance comes from getSqliteHelper,
 * and onCreate runs both CREATE statements from DatabaseTables when the database is first made.
 * Each public method opens the writable database into the shared dbObejct field, does its work and
 * closes it. The private helpers reuse that open handle, so they only work when called inside such
 * a method. Reads skip schedules dated before yesterday.
 */
package com.obvatix.crickwicket.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.obvatix.crickwicket.models.Schedule;
import com.obvatix.crickwicket.models.ScheduleItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class SqliteHelper extends SQLiteOpenHelper {


    private static final String name = "Cricket";
    private static final SQLiteDatabase.CursorFactory factory = null;
    private static final int version = 1;

    /**
     * Set by each public method and closed at its end. insertScheduleItems and
     * getAllScheduleListItems depend on it being open when they run.
     */
    private SQLiteDatabase dbObejct;

    static volatile SqliteHelper sqliteHelper;

    /**
     * The context from the first call builds the single instance, and contexts passed later are
     * ignored.
     */
    public static SqliteHelper getSqliteHelper(Context context) {
        if (sqliteHelper == null) {
            sqliteHelper = new SqliteHelper(context);
        }
        return sqliteHelper;
    }

    private SqliteHelper(Context context) {

        super(context, name, factory, version);

    }


    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(DatabaseTables.createTableSchedule);
        db.execSQL(DatabaseTables.createScheduleItemTable);
    }

    /**
     * With version fixed at 1, this only runs if the version is raised, and then it leaves the
     * existing tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Inserts each schedule's date, then inserts that schedule's items tagged with the new row id.
     * One ContentValues is reused and cleared after each schedule.
     */
    public void insertSchedules(ArrayList<Schedule> allSchedules) {

        dbObejct = getWritableDatabase();
        ContentValues values = new ContentValues();
        for (Schedule scheduleObj : allSchedules) {

            values.put(DatabaseTables.colScheduleDate, scheduleObj.date);
            long scheduleId = dbObejct.insert(DatabaseTables.tableSchedule, null, values);
            // insert returns -1 on failure, so the items of a schedule that failed to insert are
            // skipped.
            if (scheduleId > 0) {

                insertScheduleItems(scheduleObj.scheduleItems, scheduleId);
            }
            values.clear();


        }
        dbObejct.close();

    }


    /**
     * scheduleItemId is the parent schedule's row id and is written into the items' id column. The
     * caller must already have opened dbObejct.
     */
    private void insertScheduleItems(ArrayList<ScheduleItem> allScheduleItems, long scheduleItemId) {

        ContentValues values = new ContentValues();
        for (ScheduleItem scheduleItemObj : allScheduleItems) {

            // The model's itemId goes into the autoincrement primary key, so an itemId that is
            // already stored makes insertOrThrow throw.
            values.put(DatabaseTables.colSceduleItemId, scheduleItemObj.itemId);
            values.put(DatabaseTables.colScheduleId, scheduleItemId);
            values.put(DatabaseTables.colScheduleItemMatchTittle, scheduleItemObj.matchTittle);
            values.put(DatabaseTables.colScheduleItemTimeGMT, scheduleItemObj.timeGMT);
            values.put(DatabaseTables.colScheduleItemTeam1, scheduleItemObj.team1);
            values.put(DatabaseTables.colScheduleItemTeam2, scheduleItemObj.team2);
            values.put(DatabaseTables.colScheduleItemStadium, scheduleItemObj.stadiumMatch);
            values.put(DatabaseTables.colScheduleItemNotify, scheduleItemObj.isNotified);

            // Unlike insert, this throws SQLException on failure, and the exception leaves
            // insertSchedules.
            long scheduleItemInsertId = dbObejct.insertOrThrow(DatabaseTables.tableScheduleItem, null, values);

            if (scheduleItemInsertId > 0) {

                //schedule item inserted
            }

            values.clear();
        }
    }


    /**
     * Returns only schedules that pass isValidMatch, each with its items loaded. Schedules that
     * fail are skipped without querying their items. An empty table gives an empty list.
     */
    public ArrayList<Schedule> getScheduleList() {

        ArrayList<Schedule> allSchedules = new ArrayList<>();
        dbObejct = getWritableDatabase();
        String sql = "select * from " + DatabaseTables.tableSchedule;
        Cursor cursor = dbObejct.rawQuery(sql, null);
        if (cursor.moveToFirst()) {

            do {

                Schedule tempSchedule = new Schedule();
                tempSchedule.date = cursor.getString(cursor.getColumnIndex(DatabaseTables.colScheduleDate));

                if(isValidMatch(tempSchedule.date)){
                    int idForSchedule = cursor.getInt(cursor.getColumnIndex(DatabaseTables.colScheduleId));
                    tempSchedule.id = idForSchedule;
                    // Runs while dbObejct is still open, since the item query uses that handle and
                    // the close comes after the loop.
                    tempSchedule.scheduleItems = getAllScheduleListItems(idForSchedule);
                    allSchedules.add(tempSchedule);
                }

            } while (cursor.moveToNext());
        }

        cursor.close();
        dbObejct.close();
        return allSchedules;
    }
    /**
     * Builds an "MMM dd yyyy" string from the second, third and fourth space-separated tokens,
     * keeping only the first two characters of the third. For "Sat Mar 05, 2016" this gives "Mar
     * 05 2016". Fewer than four tokens, or a third token shorter than two characters, makes the
     * indexing throw instead of returning false.
     */
    private boolean isValidMatch(String date){
        Calendar matchCalendar = Calendar.getInstance();
        Calendar currentCalender= Calendar.getInstance();
        SimpleDateFormat sdf=new SimpleDateFormat("MMM dd yyyy", Locale.ENGLISH);
        String[] dateSplits = date.split(" ");
        String newDate;
        newDate = dateSplits[1]+" "+dateSplits[2].charAt(0)+dateSplits[2].charAt(1)+" "+dateSplits[3];
        try {
             matchCalendar.setTime(sdf.parse(newDate));
            // A match passes when its whole date, year included, is yesterday or later.
            currentCalender.add(Calendar.DATE, -1);
            // Formatting and reparsing yesterday with the same pattern drops the time of day, so
            // the cutoff is the start of yesterday: with today 10 Mar 2016, "Mar 09 2016" passes
            // and "Mar 08 2016" fails.
            if(!matchCalendar.getTime().before(sdf.parse(sdf.format(currentCalender.getTime())))){

                return true;
            }else{

                return false;
            }
        } catch (ParseException e) {
            // A date string that the pattern cannot parse counts as not valid.
            e.printStackTrace();
            return false;

        }
    }


    /**
     * Selects items whose id column equals the parent schedule id. It uses the already open
     * dbObejct and leaves it open for the caller to close.
     */
    private ArrayList<ScheduleItem> getAllScheduleListItems(int idForSchedule) {

        ArrayList<ScheduleItem> allScheduleItems = new ArrayList<>();
        String sql = "select * from " + DatabaseTables.tableScheduleItem + " where " + DatabaseTables.colScheduleId + "=" + idForSchedule + ";";
        Cursor cursor = dbObejct.rawQuery(sql, null);
        if (cursor.moveToFirst()) {

            do {

                ScheduleItem tempSchedule = new ScheduleItem();
                tempSchedule.itemId = cursor.getInt(cursor.getColumnIndex(DatabaseTables.colSceduleItemId));
                Log.d("itemid", "" + tempSchedule.itemId);
                tempSchedule.matchTittle = cursor.getString(cursor.getColumnIndex(DatabaseTables.colScheduleItemMatchTittle));
                tempSchedule.timeGMT = cursor.getString(cursor.getColumnIndex(DatabaseTables.colScheduleItemTimeGMT));
                tempSchedule.team1 = cursor.getString(cursor.getColumnIndex(DatabaseTables.colScheduleItemTeam1));
                tempSchedule.team2 = cursor.getString(cursor.getColumnIndex(DatabaseTables.colScheduleItemTeam2));
                tempSchedule.stadiumMatch = cursor.getString(cursor.getColumnIndex(DatabaseTables.colScheduleItemStadium));
                // The notify flag is stored as an integer, so any value above 0 reads back as
                // true.
                tempSchedule.isNotified = cursor.getInt(cursor.getColumnIndex(DatabaseTables.colScheduleItemNotify)) > 0;
                allScheduleItems.add(tempSchedule);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return allScheduleItems;
    }

    /**
     * Sets the notify flag of the item whose itemid matches, passing the id as a bound argument. A
     * missing id changes no rows.
     */
    public void updateNotifyScheduleItem(int itemId, boolean notyfyStatus) {

        dbObejct = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(DatabaseTables.colScheduleItemNotify, notyfyStatus);

        String[] preparedRes = {itemId + ""};
        long updatedRows = dbObejct.update(DatabaseTables.tableScheduleItem, values, DatabaseTables.colSceduleItemId + "=?", preparedRes);
        dbObejct.close();
    }

    /**
     * Returns the item whose itemid equals id. If none exists, a new ScheduleItem with default
     * field values is returned instead of null.
     */
    public ScheduleItem getScheduleList(int id) {

        ScheduleItem scheduleItem = new ScheduleItem();
        dbObejct = getWritableDatabase();
        String sql = "select * from " + DatabaseTables.tableScheduleItem + " where " + DatabaseTables.colSceduleItemId + "=" + id + ";";
        Cursor cursor = dbObejct.rawQuery(sql, null);
        if (cursor.moveToFirst()) {


            scheduleItem.itemId = cursor.getInt(cursor.getColumnIndex(DatabaseTables.colSceduleItemId));
            scheduleItem.matchTittle = cursor.getString(cursor.getColumnIndex(DatabaseTables.colScheduleItemMatchTittle));
            scheduleItem.timeGMT = cursor.getString(cursor.getColumnIndex(DatabaseTables.colScheduleItemTimeGMT));
            scheduleItem.team1 = cursor.getString(cursor.getColumnIndex(DatabaseTables.colScheduleItemTeam1));
            scheduleItem.team2 = cursor.getString(cursor.getColumnIndex(DatabaseTables.colScheduleItemTeam2));
            scheduleItem.stadiumMatch = cursor.getString(cursor.getColumnIndex(DatabaseTables.colScheduleItemStadium));
            scheduleItem.isNotified = cursor.getInt(cursor.getColumnIndex(DatabaseTables.colScheduleItemNotify)) > 0;
        }

        cursor.close();
        dbObejct.close();
        return scheduleItem;

    }

    /**
     * Overwrites both team names of one item, upper-cased with the default locale. Both names must
     * be non-null, since toUpperCase is called on them.
     */
    public void updateTBDinSchedule(int id, String team1, String team2) {

        dbObejct = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(DatabaseTables.colScheduleItemTeam1, team1.toUpperCase());
        values.put(DatabaseTables.colScheduleItemTeam2, team2.toUpperCase());

        String[] arr = {id + ""};
        dbObejct.update(DatabaseTables.tableScheduleItem, values, DatabaseTables.colSceduleItemId + "=?", arr);
        dbObejct.close();

    }
}
