/*
 * Serializable value holder with hz, us and seven time fields, each exposed by a getter and
 * setter; nothing here computes one time from another.
 */
package com.meltadex.m8.bean;

import java.io.Serializable;

public class RecoveryItem implements Serializable {


    private int hz;
    private int us;
    private int timeIrritate;
    private int timeUp;
    private int timeHorizontal;
    private int timeDown;
    private int timeRelax;
    private int timeSingle;
    private int timeAll;


    /**
     * Sets only hz, us and timeAll; the other six time fields stay 0 until their setters run, so
     * timeSingle is never derived from the phase times.
     */
    public RecoveryItem(int hz, int us, int timeAll) {
        this.hz = hz;
        this.us = us;
        this.timeAll = timeAll;
    }

    public int getHz() {
        return hz;
    }

    public int getTimeAll() {
        return timeAll;
    }

    public int getTimeDown() {
        return timeDown;
    }

    public int getTimeHorizontal() {
        return timeHorizontal;
    }

    public int getTimeIrritate() {
        return timeIrritate;
    }

    public int getTimeRelax() {
        return timeRelax;
    }

    public int getTimeSingle() {
        return timeSingle;
    }

    public int getTimeUp() {
        return timeUp;
    }

    public int getUs() {
        return us;
    }

    public void setHz(int hz) {
        this.hz = hz;
    }

    /**
     * Replaces the value passed to the constructor; nothing checks it against the other times.
     */
    public void setTimeAll(int timeAll) {
        this.timeAll = timeAll;
    }

    public void setTimeDown(int timeDown) {
        this.timeDown = timeDown;
    }

    public void setTimeHorizontal(int timeHorizontal) {
        this.timeHorizontal = timeHorizontal;
    }

    public void setTimeIrritate(int timeIrritate) {
        this.timeIrritate = timeIrritate;
    }

    public void setTimeRelax(int timeRelax) {
        this.timeRelax = timeRelax;
    }

    public void setTimeSingle(int timeSingle) {
        this.timeSingle = timeSingle;
    }

    public void setTimeUp(int timeUp) {
        this.timeUp = timeUp;
    }

    public void setUs(int us) {
        this.us = us;
    }

    /**
     * Prints every field, including the zero values the constructor left unset.
     */
    @Override
    public String toString() {
        return "RecoveryItem{" +
                "hz=" + hz +
                ", us=" + us +
                ", timeIrritate=" + timeIrritate +
                ", timeUp=" + timeUp +
                ", timeHorizontal=" + timeHorizontal +
                ", timeDown=" + timeDown +
                ", timeRelax=" + timeRelax +
                ", timeSingle=" + timeSingle +
                ", timeAll=" + timeAll +
                '}';
    }
}
