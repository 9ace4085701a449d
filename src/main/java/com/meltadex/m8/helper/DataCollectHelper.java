/*
 * Turns raw sample packets into a 0–100 score and builds simulated packets in the same two
 * layouts. The NEW path scores each packet at once from a moving window of three scores. The OLD
 * path first runs a calibration state machine held in Calibration (skip, baseline, threshold) and
 * only then emits a score for every ninth packet. collectScore must get packets in arrival order,
 * and reset must run before each new session so calibration starts again. buildPacket adds the
 * same 512 offset that the OLD path of collectScore subtracts.
 */
package com.meltadex.m8.helper;

import ble.protocol.BleProtocol;
import app.media.ScoreUtils;
import app.util.AppUtils;
import app.util.SessionStore;

import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class DataCollectHelper {

    /**
     * Holds at most the last three NEW-path scores; collectScore reports their average.
     */
    public RecentWindow window = new RecentWindow();
    /**
     * OLD-path calibration and measurement state. It persists across calls, so each packet moves
     * the same state machine forward until reset.
     */
    public Calibration calibration = new Calibration();
    /**
     * Multiplies every score before it is capped. The constructor replaces it with a value read
     * from SessionStore.
     */
    public float scale = 1.0F;
    //数据格式化工具
    public DecimalFormat pfmFormat = new DecimalFormat(".0", DecimalFormatSymbols.getInstance(Locale.ROOT));

    //场景类型
    public enum SceneType {
        ASSESS, GAME
    }

    //数据类型，0:旧版本，1:新版本
    public enum DataType {
        OLD, NEW
    }

    /**
     * Every SceneType loads scale from SessionStore.getParameterAssess(). A null type throws
     * NullPointerException from the switch.
     */
    public DataCollectHelper(SceneType type) {
        switch (type) {
            case ASSESS:
                this.scale = SessionStore.getParameterAssess();
                break;
            case GAME:
                this.scale = SessionStore.getParameterAssess();
                break;
        }
    }

    /**
     * Returns a map with "pfm" (a float from 0 to 100, rounded to one decimal) and "pfmTip" (a
     * trace of the inputs). It returns null while the OLD path is calibrating or buffering, and
     * also for a null dataType. NEW reads indexes 0–2 of rawSample; OLD reads indexes 0–9 once
     * past the skip phase, so shorter lists throw.
     */
    public Map<String, Object> collectScore(DataType dataType, List<Integer> rawSample) {
        Map<String, Object> result = null;
        if (dataType == DataType.NEW) {
            // The score averages indexes 1 and 2 with integer division, rounds to one decimal,
            // floors at 0, scales, then caps at 100. For example, 41 and 60 give 50, and with
            // scale 1.5 the score is 75.0. pfmFormat uses Locale.ROOT so its '.' separator parses
            // back with Float.parseFloat.
            result = new HashMap<>();
            //取后两路平均值并缩放
            float score = Math.min(100.0F, Math.max(0.0F, Float.parseFloat(this.pfmFormat.format((rawSample.get(1) + rawSample.get(2)) / 2))) * this.scale);
            //只保留最近3个值
            while (this.window.values.size() >= 3) {
                // Trimming before the add keeps the window at three. With 10, 20 and 30 held, a
                // new 60 drops the 10 and pfm becomes 110 / 3, rounded to 36.7.
                this.window.values.remove(0);
            }
            this.window.values.add(score);
            float pfm = Float.parseFloat(this.pfmFormat.format(ScoreUtils.average(this.window.values)));
            result.put("pfm", pfm);
            result.put("pfmTip", rawSample.get(0) + " - " + rawSample.get(1) + " - " + rawSample.get(2) + " - " + this.scale + " - " + pfm);
        } else if (dataType == DataType.OLD) {
            // While running is true, packets only feed calibration and no map is returned. The
            // threshold step below turns running off.
            if (this.calibration.running) {
                //基线校准数据
                if (!this.calibration.baselineDone) {
                    // skipCount starts at 1000 and drops by 10 per packet, so the first 100
                    // packets after reset are ignored.
                    if (this.calibration.skipCount == 0) {
                        //收集基线
                        if (this.calibration.baselineSamples.size() < 1000) {
                            // Ten samples per packet over 100 packets make exactly 1000. The size
                            // check above stops further adds once that is reached.
                            for (int i = 0; i < 10; i++) {
                                this.calibration.baselineSamples.add(rawSample.get(i));
                            }
                        }
                        //基线完成
                        if (this.calibration.baselineSamples.size() == 1000 && this.calibration.baselineMean == -1.0F) {
                            Objects.toString(this.calibration.baselineSamples.subList(0, 1000));
                            // sorted is the same list, so the sort reorders baselineSamples in
                            // place. subList(100, 900) then keeps the middle 800 values, dropping
                            // the lowest 100 and the highest 100.
                            List<Integer> sorted = this.calibration.baselineSamples;
                            //排序
                            Collections.sort(sorted, ScoreUtils.integerComparator);
                            //丢弃两边数据
                            sorted = this.calibration.baselineSamples.subList(100, 900);
                            //计算平均值
                            int sum = 0;
                            for (int value : sorted) {
                                sum += value;
                            }
                            // The mean is truncated before it is stored: a sum of 409900 over 800
                            // is 512.375 and is stored as 512.0. Setting baselineDone sends later
                            // packets to threshold collection.
                            this.calibration.baselineMean = (int) (sorted.size() > 0 ? (double) sum / (double) sorted.size() : 0);
                            this.calibration.baselineDone = true;
                        }
                    }
                    //跳过前1000个样本
                    else {
                        this.calibration.skipCount = this.calibration.skipCount - 10;
                    }
                }
                //提起校准数据
                else {
                    // After reset the list grows from empty by 10 per packet, so it reaches
                    // exactly 200 after 20 packets. Calibration then ends and the list stops
                    // growing.
                    for (int i = 0; i < 10; i++) {
                        this.calibration.thresholdSamples.add(rawSample.get(i));
                    }
                    //提起完成
                    if (this.calibration.thresholdSamples.size() == 200 && this.calibration.threshold == -1.0F) {
                        Objects.toString(this.calibration.thresholdSamples);
                        List<Integer> sorted = this.calibration.thresholdSamples;
                        List<Float> averages = new ArrayList<>();
                        //收集平均值
                        for (int i = 0; i < 20; i++) {
                            int sum = 0;
                            for (int j = 0; j < 10; j++) {
                                // Each of the 20 blocks is one packet of ten samples. Its value is
                                // the mean distance from 512, so samples alternating 502 and 522
                                // give 10.0.
                                sum += Math.abs(sorted.get(i * 10 + j) - 512);
                            }
                            averages.add((float) sum / 10.0F);
                        }
                        //排序
                        Collections.sort(averages, ScoreUtils.floatComparator);
                        //计算阈值并缩小
                        // Sorted in descending order, so the threshold is 0.9 times the mean of
                        // the ten smaller block averages.
                        float mean = ScoreUtils.average(averages.subList(10, 20)) * 0.9F;
                        this.calibration.threshold = Float.parseFloat(this.pfmFormat.format(mean));
                        // Clearing running sends the next packet to the measurement branch.
                        this.calibration.running = false;
                        this.calibration.baselineDone = false;
                    }
                }
            } else {
                //采集数据
                float sum = 0.0F;
                for (int i = 0; i < 10; i++) {
                    sum += Math.abs(rawSample.get(i) - 512);
                }
                // Takes the packet's mean distance from 512, subtracts the threshold and scales
                // the result. A distance of 30 with threshold 10.0 and scale 2 gives 40. Negative
                // values are kept here and clamped only after averaging.
                float raw = (float) (((sum / 10.0) - this.calibration.threshold) * scale);
                //计算平均值
                if (this.calibration.recentAverages.size() == 8) {
                    // Once eight raw values are buffered, the next packet outputs their average
                    // and its own raw value is not stored, so a score appears every nine packets.
                    float pfm = ScoreUtils.average(calibration.recentAverages);
                    //自动重置平均
                    this.calibration.recentAverages.clear();
                    pfm = Float.parseFloat(this.pfmFormat.format(Math.min(100, Math.max(0, pfm))));
                    result = new HashMap<>();
                    result.put("pfm", pfm);
                    result.put("pfmTip", this.calibration.baselineMean + " - " + scale + " - " + this.calibration.threshold + " - " + pfm);
                } else {
                    // The result stays null while values are only being buffered.
                    this.calibration.recentAverages.add(raw);
                }
            }
        }
        return result;
    }

    /**
     * NEW packets are 12 bytes and OLD packets 26. The length byte counts the bytes after the
     * two-byte header and itself (12 − 3 = 9, 26 − 3 = 23). Each %04X field must be 0 to 65535 so
     * it gives the two bytes the buffer size allows for. Any other dataType returns null.
     */
    public byte[] buildPacket(DataType dataType, int value) {
        //新版协议
        if (dataType == DataType.NEW) {
            ByteBuffer packet = ByteBuffer.allocate(12);
            //包头
            packet.put(BleProtocol.shortToBytes((short) 23205));
            //长度
            packet.put((byte) 9);
            packet.put((byte) 130);
            packet.put(BleProtocol.shortToBytes((short) 28672));
            //P
            packet.put(AppUtils.hexToBytes(String.format("%04X", 0)));
            //FM
            for (int i = 0; i < 2; i++) {
                // The same value fills both trailing two-byte fields.
                packet.put(AppUtils.hexToBytes(String.format("%04X", value)));
            }
            return packet.array();
        } else if (dataType == DataType.OLD) {
            //旧版协议
            ByteBuffer packet = ByteBuffer.allocate(26);
            //包头
            packet.put(BleProtocol.shortToBytes((short) 23205));
            //长度
            packet.put((byte) 23);
            packet.put((byte) 130);
            packet.put(BleProtocol.shortToBytes((short) 9472));
            //FM
            for (int i = 0; i < 10; i++) {
                // Ten copies of value + 512. collectScore subtracts 512 again, so a value of 30
                // reads back as a distance of 30.
                packet.put(AppUtils.hexToBytes(String.format("%04X", value + 512)));
            }
            return packet.array();
        }
        return null;
    }

    /**
     * Returns every Calibration field to its starting value and empties the NEW window, so the OLD
     * path restarts with the 1000-sample skip. scale is kept.
     */
    public void reset() {
        this.window.values.clear();
        this.calibration.recentAverages.clear();
        this.calibration.baselineSamples.clear();
        this.calibration.discardedSamples.clear();
        this.calibration.thresholdSamples.clear();
        this.calibration.skipCount = 1000;
        this.calibration.baselineMean = -1.0F;
        this.calibration.threshold = -1.0F;
        this.calibration.running = true;
        this.calibration.baselineDone = false;
    }

    public class RecentWindow {
        public List<Float> values = new ArrayList<>();

        public RecentWindow() {
        }
    }

    public class Calibration {
        public boolean running = true;
        public boolean baselineDone = false;
        /**
         * Counted in samples, not packets; decreased by 10 per skipped packet.
         */
        public int skipCount = 1000;
        /**
         * -1.0 means the mean has not been computed yet. The baseline mean is computed only while
         * it still holds -1.
         */
        public float baselineMean = -1.0F;
        /**
         * -1.0 until the threshold step sets it; the threshold is computed only while it holds -1.
         */
        public float threshold = -1.0F;
        public List<Integer> baselineSamples = new ArrayList<>();
        public List<Integer> discardedSamples = new ArrayList<>();
        public List<Integer> thresholdSamples = new ArrayList<>();
        /**
         * Raw measurement values waiting to be averaged; the list never holds more than eight.
         */
        public List<Float> recentAverages = new ArrayList<>();

        public Calibration() {
        }
    }

}
