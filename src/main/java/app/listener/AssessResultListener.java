/*
 * Completion listener with two modes, fixed by the constructor used. For an assessment
 * SequenceTask, it copies the sampled force data and scores it in calcScore. If scoring succeeds
 * and a current user is set, it fills the AssessRecord and uploads it, then ends the run on the UI
 * thread. For a game fragment, it closes the loading dialog and starts the sound thread, the
 * countdown thread and the game view. calcScore reads fixed windows of the first 1500 samples and
 * combines them into one overall score and four radar grades.
 */
package app.listener;

import android.media.MediaPlayer;

import com.meltadex.m8.R;
import com.meltadex.m8.bean.AssessRecord;
import com.meltadex.m8.bean.User;
import com.meltadex.m8.ui.assess.AssessActivity;
import com.meltadex.m8.ui.game.BaseGameFragment;
import app.media.ScoreUtils;
import app.media.TimeUtils;
import app.util.AppUtils;
import app.util.SessionStore;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * 监听语音播放结束。
 */
public final class AssessResultListener implements MediaPlayer.OnCompletionListener {
    /**
     * Kind 0 means owner is an AssessActivity.SequenceTask and kind 1 means owner is a
     * BaseGameFragment; onCompletion casts owner according to this value.
     */
    public final int kind;
    public final Object owner;

    public AssessResultListener(AssessActivity.SequenceTask task) {
        kind = 0;
        owner = task;
    }

    public AssessResultListener(BaseGameFragment fragment) {
        kind = 1;
        owner = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        switch (kind) {
            case 0: {
                AssessActivity activity = ((AssessActivity.SequenceTask) owner).activity;
                activity.finished = false;
                // A new record is created before scoring, so calcScore always writes into a new
                // object.
                activity.assessRecord = new AssessRecord();
                if (activity.device != null) {
                    activity.device.sendCommand((short) 12288, (short) 0);
                    activity.device.enabled = true;
                }
                // 复制一份采样数据
                List<Float> resultSamples = new ArrayList<>();
                // Scoring works on a copy, so calcScore's fixed indices read a stable list even if
                // the activity's sample list changes afterwards.
                resultSamples.addAll(activity.resultSamples);
                resultSamples.size();

                final int dataSize = resultSamples.size();
                final AssessRecord assessRecord = activity.assessRecord;
                // Upload needs all three: scoring succeeded, a record exists and SessionStore has
                // a current user. The uid is set and the view refreshed before the upload call.
                if (calcScore(activity, dataSize, resultSamples, assessRecord)) {
                    AssessRecord record = activity.assessRecord;
                    if (record != null) {
                        User user = SessionStore.currentUser;
                        if (user != null) {
                            // 上传记录
                            record.setUid(user.getUid());
                            activity.refreshView();
                            activity.presenter.uploadAssessRecord(activity.assessRecord);
                        }
                    }
                }

                // This runs whether or not scoring succeeded; the running flag is cleared once and
                // an ActivityRunnable of kind 2 is posted to the UI thread.
                if (activity.running) {
                    activity.running = false;
                    activity.runOnUiThread(new ActivityRunnable(activity, 2));
                }
                return;
            }
            default: {
                BaseGameFragment fragment = (BaseGameFragment) owner;
                fragment.loadingDialog.dismiss();
                (fragment.soundThread = new BaseGameFragment.SoundDelayThread()).start();
                (fragment.countdownThread = new Thread(fragment.tickRunnable)).start();
                fragment.gameView.start();
                return;
            }
        }
    }

    /**
     * 计算心力评分
     *
     * @param activity 评估界面
     * @param dataSize 采样点数量
     * @param dlt      采样点
     * @param record   评估记录
     * @return 是否有效评估结果。
     */
    private boolean calcScore(AssessActivity activity, int dataSize, List<Float> dlt, AssessRecord record) {
        Comparator<Integer> comparator = ScoreUtils.integerComparator;
        DecimalFormat format1 = new DecimalFormat(".0", DecimalFormatSymbols.getInstance(Locale.ROOT));
        DecimalFormat format2 = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        // Every index read later is below 1500, so this check covers all list accesses; with fewer
        // samples, a toast is posted to the UI thread and the record stays empty.
        if (dataSize < 1500) {
            // 采样点不足
            activity.runOnUiThread(() -> AppUtils.showToast(activity.getString(R.string.toast_assess_insufficient_data)));
            return false;
        }

        // 放松：选取前100个采样点算平均值
        List<Float> pa_lst = dlt.subList(0, 100);
        // The average is rounded to one decimal by format1 and then parsed back (for example 3.46
        // becomes 3.5); the rest of the method uses this rounded value.
        double pa = Double.parseDouble(format1.format(ScoreUtils.average(pa_lst)));
        double pa1;
        int ya; // 放松评分
        // A rounded average of exactly 0 would divide the deviation by zero, so a random score
        // from 70 to 78 is used instead.
        if (pa == 0) {
            // 平均力为0时，ya取70-78之间的随机值
            ya = new Random().nextInt(9) + 70;
            pa1 = 0.0;
        } else {
            pa1 = Double.parseDouble(format2.format(ScoreUtils.standardDeviation(pa_lst, pa) / pa));
            double relax = Math.max(0.0, 100.0 - pa * 5.0);
            //放松时平均力大于等于4之后，第一部分加权评分平滑变化
            ya = (int) (Math.max(0.0, 100.0 - pa1 * 100.0) * 0.1 + (pa < 4.0 ? relax * 0.9 : relax * 3.6 / pa));
        }

        // PB 评估
        int[] startPb = new int[]{110, 180, 230, 290, 350};
        int[] baseStart = new int[]{100, 100, 200, 200, 300};
        double pbUp = 2.5;
        double pbDown = 2.5;
        int pbSum = 0;
        int maxForce = 0; // 最大力
        for (int i = 0; i < 5; i++) {
            int maxIndex = startPb[i];
            int endIndex = startPb[i];
            float tempMax = 0;
            // maxIndex marks the first sample at the window maximum and endIndex the last sample
            // equal to it, so a flat top is measured from its two ends.
            for (int j = 0; j < 10; j++) { // 取局部最大值。
                float tmp = dlt.get(startPb[i] + j);
                if (tmp > tempMax) {
                    maxIndex = startPb[i] + j;
                    endIndex = startPb[i] + j;
                    tempMax = tmp;
                } else if (tmp == tempMax) {
                    endIndex = startPb[i] + j;
                }
            }

            // 基线取区间内最小值
            List<Float> subList = dlt.subList(baseStart[i], baseStart[i] + 100);
            float low = subList.get(0);
            for (float t : subList) {
                low = Math.min(low, t);
            }
            // For example, a baseline of 3 and a peak of 30 give (27*2/3)+3 = 21.
            float pb2 = (tempMax - low) * 2.0f / 3.0f + low; // 音频提示判定2/3处的值
            float rate = 10;
            float base = 2.5f * rate;
            double up = 2.5;
            // With base 25, the search checks at most 24 samples, each worth 0.1. up and down stay
            // at 2.5 when the level never drops below pb2 within that range.
            for (int j = 1; j < base; j++) {
                // The search walks back from the first maximum; the first sample below pb2 at
                // distance 3 gives up = 0.3.
                if (dlt.get(maxIndex - j) < pb2) { // 检测音频提示时间与判定时间的差，2/3处
                    up = Double.parseDouble(format2.format(1.0f / rate * j));
                    break;
                }
            }
            double down = 2.5;
            for (int j = 1; j < base; j++) {
                // The search walks forward from the last sample equal to the maximum, so a flat
                // top does not count toward the fall.
                if (dlt.get(endIndex + j) < pb2) { // 检测音频提示时间与判定时间的差，2/3处
                    down = Double.parseDouble(format2.format(1.0f / rate * j));
                    break;
                }
            }

            double peak = tempMax;
            // Peak force scores 2.5 per unit, capped at 100 and weighted 0.8. Peaks under 20 are
            // then scaled by peak/40, so a peak of 10 gives 25*0.8 = 20 and then 20*10/40 = 5.
            double pb = Math.min(100.0, peak * 2.5) * 0.8; // 最大力评分
            if (tempMax < 20.0f) {
                // 过小扣分
                pb = pb * peak / 40.0;
            }
            // Rise and fall each add up to 10 points, losing 40 per unit: a time of 0.3 gives
            // 88*0.1 = 8.8. These are added to pb and the sum is truncated to an int.
            pbSum += (int) (Math.max(0.0, 100.0 - down * 40.0) * 0.1 + (Math.max(0.0, 100.0 - up * 40.0) * 0.1 + pb));
            // 最大力点
            if (maxForce < tempMax) {
                maxForce = (int) tempMax;
                pbDown = down;
                pbUp = up;
            }
        }
        int yb = pbSum / 5; // PB评分
        // maxForce stays 0 only when every peak is below 1 after truncation; the burst score and
        // both times are then forced to 0.
        if (maxForce == 0) {
            //如果最大力为0，评分及上升、下降时间都为0
            pbUp = 0.0;
            pbDown = 0.0;
            yb = 0;
        }

        // 计算PE
        int v1 = 0, v2 = 0;
        for (int i = 0; i < 10; i++) {
            v1 = (int) Math.max(v1, dlt.get(startPb[0] + i));
            v2 = (int) Math.max(v2, dlt.get(startPb[4] + i));
        }
        // Compares the maxima of the first and fifth peak windows: 30 and 25 give 105, clamped to
        // 100; 25 and 30 give 95.
        int pe = Math.max(0, Math.min(100, v1 + 100 - v2));

        // PC评估
        List<Float> pc_lst = new ArrayList<>();
        // The segments start at 450, 650, 850, 1050 and 1250, so segment i holds pc_lst indices
        // i*100 to i*100+99.
        for (int i = 0; i < 5; i++) {
            int index = i * 200;
            pc_lst.addAll(dlt.subList(index + 450, index + 550));
        }
        double pc = Double.parseDouble(format1.format(ScoreUtils.average(pc_lst)));
        double pc1 = 0.0;
        int yc; // 耐力评分
        // A zero average gives an endurance score of 0 and skips the division.
        if (pc == 0) {
            yc = 0;
        } else {
            pc1 = Double.parseDouble(format2.format(ScoreUtils.standardDeviation(pc_lst, pc) / pc));
            double endure = Math.min(100.0, pc * 2.5);
            // For example, pc 30 and pc1 0.2 give endure 75 and yc = 8 + 67.5, truncated to 75.
            yc = (int) (Math.max(0.0, 100.0 - pc1 * 100.0) * 0.1 + endure * 0.9);
        }

        // Pf
        int pfSum = 0;
        for (int i = 0; i < 5; i++) {
            int index = 0;
            float peak = -1f;
            // Searches offsets 10 to 19 of each segment, and the strict comparison keeps the first
            // highest sample. index+70 then stays inside the same segment.
            for (int j = 10; j < 20; j++) {
                int k = i * 100 + j;
                float tmp = pc_lst.get(k);
                if (tmp > peak) {
                    index = k;
                    peak = tmp;
                }
            }
            // Any drop from the peak to the sample 70 later lowers this from 100, and the result
            // is clamped to 0..100.
            pfSum += (int) Math.max(0.0f, Math.min(100.0f, pc_lst.get(index + 70) + 100.0f - peak));
        }
        int pf = pfSum / 5;

        // PD：结束放松度
        List<Float> pd_lst = dlt.subList(1400, 1500);
        double pd = Double.parseDouble(format1.format(ScoreUtils.average(pd_lst)));
        int yd; // 结束放松度评分
        double pd1;
        if (pd == 0) {
            yd = new Random().nextInt(9) + 70;
            pd1 = 0.0;
        } else {
            pd1 = Double.parseDouble(format2.format(ScoreUtils.standardDeviation(pd_lst, pd) / pd));
            double relax = Math.max(0.0, 100.0 - 5.0 * pd);
            yd = (int) (Math.max(0.0, 100.0 - pd1 * 100.0) * 0.1 + (pd < 4.0 ? relax * 0.9 : relax * 3.6 / pd));
        }

        // 心力评分
        double y = Double.parseDouble(format1.format(yd * 0.1 + (yc * 0.4 + (yb * 0.4 + ya * 0.1))));

        record.setPa(pa);
        record.setPa1(pa1);
        // Pb holds the integer maximum force; Pb1 and Pb2 hold the rise and fall of that peak.
        record.setPb(maxForce);
        record.setPb1(pbUp);
        record.setPb2(pbDown);
        record.setPc(pc);
        record.setPc1(pc1);
        record.setPd(pd);
        record.setPd1(pd1);

        record.setYa(ya);
        record.setYb(yb);
        record.setYc(yc);
        record.setYd(yd);
        record.setY(y);

        // 计算雷达图所需的四个参数
        int[] grades = new int[4];
        // Integer division: ya 90 and yd 80 give 85.
        grades[0] = (ya + yd) / 2; // 放松
        grades[1] = yc; // 耐力
        grades[2] = yb; // 爆发
        grades[3] = (pe + pf) / 2; // 稳定

        //赋值评估记录
        record.setGradeRelax(grades[0]);
        record.setGradeEndure(grades[1]);
        record.setGradePower(grades[2]);
        record.setGradeStable(grades[3]);

        // All samples, including any past index 1500, are joined as comma-separated floats, and
        // the trailing comma is then removed.
        String dataStr = "";
        if (dlt.size() != 0) {
            StringBuilder builder = new StringBuilder();
            for (float f : dlt) {
                builder.append(f).append(",");
            }
            builder.deleteCharAt(builder.lastIndexOf(","));
            dataStr = builder.toString();
        }
        record.setDataAllPFM(dataStr);

        // If getting the timestamp fails, assessTime is left unset and the method still reports a
        // valid result.
        try {
            record.setAssessTime(TimeUtils.currentTimestamp());
        } catch (Exception ignored) {
        }

        return true;
    }

}
