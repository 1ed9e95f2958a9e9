/*
 * One scheduled match between two teams, with an item id and an isNotified flag.
 */
package com.obvatix.crickwicket.models;

public class ScheduleItem {
    public String team1;
    public String team2;
    public String timeGMT;
    public String matchTittle;
    public String stadiumMatch;
    public int itemId;
    public boolean isNotified;
}
