/*
 * Holds one batsman's entry in a LiveScore, with every figure kept as a String.
 */
package com.obvatix.crickwicket.models;

public class Batsmen {

    public String batsmenName;
    public String batsmenRun;
    public String batsmenFours;
    public String batsmenSixs;
    public String batsmenBall;
    public String batsmen_SR;
    public String batsmen_HS;

}
