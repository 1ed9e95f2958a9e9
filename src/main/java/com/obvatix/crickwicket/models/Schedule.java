/*
 * A dated list of ScheduleItem entries under an integer id.
 */
package com.obvatix.crickwicket.models;

import java.util.ArrayList;

public class Schedule {
    public int id;
    public String date;
    public ArrayList<ScheduleItem> scheduleItems;

}
