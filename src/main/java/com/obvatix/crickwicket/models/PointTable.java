/*
 * One team's points-table row; match counts are ints, totalPoints is text and netNR is a boxed
 * Double.
 */
package com.obvatix.crickwicket.models;

public class PointTable {
    public String categoryTitle;
    public String groupTitle;
    public String teamTitle;
    public int wonMatches;
    public int totalMatches;
    public int lostMatches;
    public int NRMatches;
    public int tiedMatches;
    public String totalPoints;
    public Double netNR;


}
