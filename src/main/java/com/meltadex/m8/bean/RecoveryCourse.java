/*
 * Serializable description of one course, holding an id, a name, a duration, a list of integer
 * lists in hzList and a completion count, with no checks on any value.
 */
package com.meltadex.m8.bean;

import java.io.Serializable;
import java.util.List;

public class RecoveryCourse implements Serializable {

    //课程ID
    private int trainId;
    //课程名
    private String trainName;
    //课程时长
    private int trainDuration;
    //频率队列
    private List<List<Integer>> hzList;
    //完成次数
    private int finishTimes;

    /**
     * Leaves hzList null and the numbers at 0 until set.
     */
    public RecoveryCourse() {

    }

    public int getFinishTimes() {
        return finishTimes;
    }

    public List<List<Integer>> getHzList() {
        return hzList;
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

    public void setFinishTimes(int finishTimes) {
        this.finishTimes = finishTimes;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show in this course.
     */
    public void setHzList(List<List<Integer>> hzList) {
        this.hzList = hzList;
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

    /**
     * Nested lists print through List.toString, for example [[1, 2], [3]].
     */
    @Override
    public String toString() {
        return "RecoveryCourse{" +
                "trainId=" + trainId +
                ", trainName='" + trainName + '\'' +
                ", trainDuration=" + trainDuration +
                ", hzList=" + hzList +
                ", finishTimes=" + finishTimes +
                '}';
    }

    /**
     * finishTimes is not a parameter and stays 0 until setFinishTimes is called.
     */
    public RecoveryCourse(int trainId, String trainName, int trainDuration, List<List<Integer>> hzList) {
        this.trainId = trainId;
        this.trainName = trainName;
        this.trainDuration = trainDuration;
        this.hzList = hzList;
    }
}
