package com.obvatix.crickwicket.models;

import java.util.ArrayList;

/**
 * One live match entry as parsed from the scores array, with its batsmen and bowlers.
 */
public class LiveScore {

    public String complete;
    public String inprogress;
    public String matchTitle;
    public String teamATarget;
    public String teamNameLeft;
    public String teamNameRight;
    public String currentScores;
    public String stadium;
    public String timestamp;

    /**
     * Per-innings player lists; Gson fills these by field name through reflection.
     */
    public ArrayList<Batsmen> batsmenArrayList;
    public ArrayList<Bowler> bowlerArrayList;

}
