/*
 * Serializable training record holding a record id, a uid, the course id and name, a trainTime
 * string and a duration, with plain getters and setters.
 */
package com.meltadex.m8.bean;

import java.io.Serializable;

public class TrainRecord implements Serializable {

    private int recordId;
    private String uid;
    /**
     * Only the course id is kept, not a TrainCourse object.
     */
    private int trainId;
    private String trainName;
    private String trainTime;
    private int trainDuration;

    /**
     * Leaves the ints at 0 and the strings null until the setters run.
     */
    public TrainRecord() {

    }

    public int getRecordId() {
        return recordId;
    }

    public int getTrainDuration() {
        return trainDuration;
    }

    public int getTrainId() {
        return trainId;
    }

    public String getTrainName() {
        return trainName;
    }

    /**
     * Kept as text; no format is parsed here.
     */
    public String getTrainTime() {
        return trainTime;
    }

    public String getUid() {
        return uid;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setTrainDuration(int trainDuration) {
        this.trainDuration = trainDuration;
    }

    public void setTrainId(int trainId) {
        this.trainId = trainId;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public void setTrainTime(String trainTime) {
        this.trainTime = trainTime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Quotes the string fields, so a null name or time prints as 'null'.
     */
    @Override
    public String toString() {
        return "TrainRecord{" +
                "recordId=" + recordId +
                ", uid='" + uid + '\'' +
                ", trainId=" + trainId +
                ", trainName='" + trainName + '\'' +
                ", trainTime='" + trainTime + '\'' +
                ", trainDuration=" + trainDuration +
                '}';
    }

    /**
     * Sets all six fields at once, in declaration order.
     */
    public TrainRecord(int recordId, String uid, int trainId, String trainName, String trainTime, int trainDuration) {
        this.recordId = recordId;
        this.uid = uid;
        this.trainId = trainId;
        this.trainName = trainName;
        this.trainTime = trainTime;
        this.trainDuration = trainDuration;
    }
}
