/*
 * One course segment with a type, a duration and two point tables that the setters build from
 * float arrays, turning baseline points into chart Entry objects and shifting trajectory points.
 */
package com.meltadex.m8.bean;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class TrainCourseItem {

    //类型
    private int type;
    //时长
    private int duration;
    //基准阈值线
    private List<List<Entry>> baseLineList = new ArrayList<>();
    //动画轨迹表
    private List<List<Float>> mediaList = new ArrayList<>();

    public TrainCourseItem(int type, int duration) {
        this.type = type;
        this.duration = duration;
    }

    public List<List<Entry>> getBaseLineList() {
        return baseLineList;
    }

    public int getDuration() {
        return duration;
    }

    public List<List<Float>> getMediaList() {
        return mediaList;
    }

    public int getType() {
        return type;
    }

    /**
     * Replaces the whole list: each inner float[][] becomes one Entry list with e[0] as x and e[1]
     * as y, so {{{0,1},{2,3}}} gives one list holding Entry(0,1) and Entry(2,3).
     */
    public void setBaseLineList(float[][][] baseLineList) {
        this.baseLineList = new ArrayList<>();
        for (float[][] bl:baseLineList){
            List<Entry> list = new ArrayList<>();
            for(float[] e:bl){
                list.add(new Entry(e[0],e[1]));
            }
            this.baseLineList.add(list);
        }
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setMediaList(float[][] mediaList) {
        this.mediaList = new ArrayList<>();
        for (float[] ml : mediaList)  {
            List<Float> mlList = new ArrayList<>();
            // The first value drops by 1 and is clamped at 0, so {3, 0.5} becomes [2.0, 0.5] and
            // {0.5, 0.7} becomes [0.0, 0.7].
            mlList.add(Math.max(0,ml[0]-1f));
            mlList.add(ml[1]);
            this.mediaList.add(mlList);
        }
    }

    public void setType(int type) {
        this.type = type;
    }
}
