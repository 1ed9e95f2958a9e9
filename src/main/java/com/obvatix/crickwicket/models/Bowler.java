/*
 * Holds one bowler's entry in a LiveScore's bowler list; all eight fields are public Strings, so
 * figures stay as text.
 */
package com.obvatix.crickwicket.models;

public class Bowler {

    public String bowlersName;
    public String bowlersOver;
    public String bowlers_os;
    public String bowlersRun;
    public String bowlersFourss;
    public String bowlersSixs;
    public String bowlersWicket;
    public String bowlers_eCon;

}
