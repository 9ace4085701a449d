/*
 * Serializable, cloneable holder for one assessment record. It stores a record id, a uid and an
 * assessTime string, nine doubles pa through pd1, four ints ya through yd, a double y, four grade
 * ints and the dataAllPFM string. Every field has a plain getter and setter with no validation,
 * and clone copies all values into a separate object.
 */
package com.meltadex.m8.bean;

import java.io.Serializable;

public class AssessRecord implements Serializable,Cloneable {

    /**
     * Defaults to 0 until setRecordId is called.
     */
    private int recordId;
    private String uid;
    /**
     * Kept as text; no format is parsed or checked here.
     */
    private String assessTime;
    /**
     * pa through pd1 are stored exactly as given; nothing here relates them to each other or to y.
     */
    private double pa;
    private double pa1;
    private double pb;
    private double pb1;
    private double pb2;
    private double pc;
    private double pc1;
    private double pd;
    private double pd1;
    private int ya;
    private int yb;
    private int yc;
    private int yd;
    /**
     * A double, unlike the int values ya through yd.
     */
    private double y;
    private int gradeRelax;//静息状态
    private int gradeEndure;//肌肉耐力
    private int gradePower;//肌肉爆发力
    private int gradeStable;//肌肉稳定性
    /**
     * Stored as one string that this class never parses.
     */
    private String dataAllPFM;

    /**
     * Object.clone copies the fields one by one: primitives are duplicated and the String fields
     * share immutable instances, so changing the copy never alters this record.
     */
    @Override
    public AssessRecord clone() {
        try {
            return (AssessRecord) super.clone();
        } catch (CloneNotSupportedException e) {
            // Reached only if Object.clone refused, which cannot happen since the class implements
            // Cloneable; the error makes such a failure loud rather than silent.
            throw new AssertionError();
        }
    }

    /**
     * Leaves every number at 0 and every string null until the setters run.
     */
    public AssessRecord() {

    }

    public String getAssessTime() {
        return assessTime;
    }

    public String getDataAllPFM() {
        return dataAllPFM;
    }

    public int getGradeEndure() {
        return gradeEndure;
    }

    public int getGradePower() {
        return gradePower;
    }

    public int getGradeRelax() {
        return gradeRelax;
    }

    public int getGradeStable() {
        return gradeStable;
    }

    public double getPa() {
        return pa;
    }

    public double getPa1() {
        return pa1;
    }

    public double getPb() {
        return pb;
    }

    public double getPb1() {
        return pb1;
    }

    public double getPb2() {
        return pb2;
    }

    public double getPc() {
        return pc;
    }

    public double getPc1() {
        return pc1;
    }

    public double getPd() {
        return pd;
    }

    public double getPd1() {
        return pd1;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getUid() {
        return uid;
    }

    public double getY() {
        return y;
    }

    public int getYa() {
        return ya;
    }

    public int getYb() {
        return yb;
    }

    public int getYc() {
        return yc;
    }

    public int getYd() {
        return yd;
    }

    public void setAssessTime(String assessTime) {
        this.assessTime = assessTime;
    }

    public void setDataAllPFM(String dataAllPFM) {
        this.dataAllPFM = dataAllPFM;
    }

    public void setGradeEndure(int gradeEndure) {
        this.gradeEndure = gradeEndure;
    }

    public void setGradePower(int gradePower) {
        this.gradePower = gradePower;
    }

    public void setGradeRelax(int gradeRelax) {
        this.gradeRelax = gradeRelax;
    }

    public void setGradeStable(int gradeStable) {
        this.gradeStable = gradeStable;
    }

    public void setPa(double pa) {
        this.pa = pa;
    }

    public void setPa1(double pa1) {
        this.pa1 = pa1;
    }

    public void setPb(double pb) {
        this.pb = pb;
    }

    public void setPb1(double pb1) {
        this.pb1 = pb1;
    }

    public void setPb2(double pb2) {
        this.pb2 = pb2;
    }

    public void setPc(double pc) {
        this.pc = pc;
    }

    public void setPc1(double pc1) {
        this.pc1 = pc1;
    }

    public void setPd(double pd) {
        this.pd = pd;
    }

    public void setPd1(double pd1) {
        this.pd1 = pd1;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void setYa(int ya) {
        this.ya = ya;
    }

    public void setYb(int yb) {
        this.yb = yb;
    }

    public void setYc(int yc) {
        this.yc = yc;
    }

    public void setYd(int yd) {
        this.yd = yd;
    }

    /**
     * Lists every field; strings are wrapped in quotes, so a null one shows as 'null'.
     */
    @Override
    public String toString() {
        return "AssessRecord{" +
                "recordId=" + recordId +
                ", uid='" + uid + '\'' +
                ", assessTime='" + assessTime + '\'' +
                ", pa=" + pa +
                ", pa1=" + pa1 +
                ", pb=" + pb +
                ", pb1=" + pb1 +
                ", pb2=" + pb2 +
                ", pc=" + pc +
                ", pc1=" + pc1 +
                ", pd=" + pd +
                ", pd1=" + pd1 +
                ", ya=" + ya +
                ", yb=" + yb +
                ", yc=" + yc +
                ", yd=" + yd +
                ", y=" + y +
                ", gradeRelax=" + gradeRelax +
                ", gradeEndure=" + gradeEndure +
                ", gradePower=" + gradePower +
                ", gradeStable=" + gradeStable +
                ", dataAllPFM='" + dataAllPFM + '\'' +
                '}';
    }
}
