/*
 * Serializable course definition holding an id, a name, a duration, a trainType int, a completion
 * count and a list of TrainCourseItem entries. All of them are set through plain setters with no
 * checks.
 */
package com.meltadex.m8.bean;

import java.io.Serializable;
import java.util.List;

public class TrainCourse implements Serializable {

    //课程ID
    private int trainId;
    //课程名
    private String trainName;
    //课程时长
    private int trainDuration;
    //训练模式
    private int trainType;
    //完成次数
    private int finishTimes;
    //课程项列表
    private List<TrainCourseItem> itemList;


    /**
     * Leaves itemList null, so callers must set it before iterating.
     */
    public TrainCourse() {

    }

    public int getFinishTimes() {
        return finishTimes;
    }

    public List<TrainCourseItem> getItemList() {
        return itemList;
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

    public int getTrainType() {
        return trainType;
    }

    public void setFinishTimes(int finishTimes) {
        this.finishTimes = finishTimes;
    }

    /**
     * Stores the given list reference, not a copy.
     */
    public void setItemList(List<TrainCourseItem> itemList) {
        this.itemList = itemList;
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

    public void setTrainType(int trainType) {
        this.trainType = trainType;
    }

    /**
     * itemList prints through each TrainCourseItem's toString; that class defines none, so items
     * appear as class name plus hash code.
     */
    @Override
    public String toString() {
        return "TrainCourse{" +
                "trainId=" + trainId +
                ", trainName='" + trainName + '\'' +
                ", trainDuration=" + trainDuration +
                ", trainType=" + trainType +
                ", finishTimes=" + finishTimes +
                ", itemList=" + itemList +
                '}';
    }

    /**
     * Leaves itemList null and finishTimes 0; items are added later through setItemList.
     */
    public TrainCourse(int trainId, String trainName, int trainDuration, int trainType) {
        this.trainId = trainId;
        this.trainName = trainName;
        this.trainDuration = trainDuration;
        this.trainType = trainType;
    }
}
