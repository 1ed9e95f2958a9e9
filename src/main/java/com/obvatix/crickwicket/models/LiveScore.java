package com.obvatix.crickwicket.models;

import java.util.ArrayList;

/**
 * One live match entry as parsed from the scores array; the two lists are package-private, so
 * outside code cannot reach them directly.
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
    ArrayList<Batsmen> batsmenArrayList;
    ArrayList<Bowler> bowlerArrayList;

}
