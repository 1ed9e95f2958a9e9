/*
 * Holds SQL keyword fragments plus table and column names, and builds the CREATE TABLE statements
 * for the schedule and scheduleItem tables by joining them. Most fragments carry their own
 * surrounding spaces so that plain concatenation keeps tokens apart.
 */
package com.obvatix.crickwicket.helper;

public class DatabaseTables {

    public static final String SELECT = "SELECT ";
    public static final String LIKE = " LIKE ";
    public static final String NULL = " NULL ";
    public static final String ALL = " * ";
    public static final String FROM = " FROM ";
    public static final String WHERE = " WHERE ";
    public static final String ORDERBY = " ORDER BY ";
    public static final String DESC = " DESC ";
    public static final String ASC = " ASC ";
    public static final String EQUALS = " = ";
    public static final String NOT_EQUALS = " <>";
    public static final String GREATER_EQUALS = " >= ";
    public static final String LESS_EQUALS = " <= ";
    public static final String NOT = " NOT ";
    public static final String OR = " OR ";
    public static final String AND = " AND ";
    public static final String IS = " IS ";
    public static final String LIMIT = " LIMIT ";
    public static final String ID = "_id";
    public static final String CREATE_TABLE = "create table ";
    public static final String IF_NOT_EXIST = " IF NOT EXISTS ";
    public static final String OPEN_BRACKET = " ( ";
    public static final String CLOSE_BRACKET = " ) ";
    public static final String COMMA = " , ";
    public static final String END_TERMINATOR = " ; ";
    public static final String TYPE_INTEGER = " integer";
    public static final String TYPE_INTEGER_PRIMARY = " integer primary key";
    public static final String TYPE_INTEGER_PRIMARY_AUTOINCREMENT = " integer primary key AUTOINCREMENT ";
    public static final String TYPE_TEXT = " text";
    public static final String TYPE_DATE = " timeForMatch ";
    public static final String TYPE_TIME = " time";
    public static final String TYPE_FLOAT = " float";
    public static final String TYPE_BOOLEAN_TRUE = " boolean default 'TRUE'";
    public static final String TYPE_BOOLEAN_FALSE = " boolean default 'FALSE'";
    public static final String FORIEGN_KEY = " FOREIGN KEY ";
    public static final String REFRENCES = " REFERENCES ";

    public static String tableSchedule = "schedule";
    public static String colScheduleId = "id";
    public static String colScheduleDate = "date";

    /**
     * Concatenation gives "create table schedule ( id integer primary key AUTOINCREMENT  , date
     * text ) ;", which SqliteHelper.onCreate runs.
     */
    public static String createTableSchedule = CREATE_TABLE + tableSchedule + OPEN_BRACKET + colScheduleId
            + TYPE_INTEGER_PRIMARY_AUTOINCREMENT + COMMA + colScheduleDate + TYPE_TEXT + CLOSE_BRACKET + ";";

    /**
     * The column name strings are not final. SqliteHelper uses them both in these CREATE
     * statements and in its inserts and queries, so the two must agree.
     */
    public static String tableScheduleItem = "scheduleItem";
    public static String colSceduleItemId = "itemid";
    public static String colScheduleItemMatchTittle = "matchTitile";
    public static String colScheduleItemTeam1 = "team1";
    public static String colScheduleItemTeam2 = "team2";
    public static String colScheduleItemStadium = "stadium";
    public static String colScheduleItemTimeGMT = "TimeGMt";
    public static String colScheduleItemNotify = "notify";

    /**
     * The last column reuses colScheduleId, so each item row stores its parent schedule's id in a
     * plain integer column named id. No FOREIGN KEY clause is added, so SQLite does not check the
     * link. notify defaults to 'FALSE' when an insert omits it. Column order here does not matter
     * to SqliteHelper, because it inserts through ContentValues by name.
     */
    public static String createScheduleItemTable = CREATE_TABLE + tableScheduleItem + OPEN_BRACKET + colSceduleItemId
            + TYPE_INTEGER_PRIMARY_AUTOINCREMENT + COMMA + colScheduleItemMatchTittle + TYPE_TEXT + COMMA
            + colScheduleItemTimeGMT + TYPE_TEXT + COMMA + colScheduleItemTeam1 + TYPE_TEXT + COMMA + colScheduleItemTeam2 + TYPE_TEXT
            + COMMA + colScheduleItemStadium+TYPE_TEXT + COMMA + colScheduleItemNotify +TYPE_BOOLEAN_FALSE+COMMA + colScheduleId + TYPE_INTEGER +
            CLOSE_BRACKET + ";";


}
