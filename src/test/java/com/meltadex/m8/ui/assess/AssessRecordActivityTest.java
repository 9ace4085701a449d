/*
 * Builds AssessRecordActivity from an intent that carries a filled AssessRecord, and checks that
 * the chart, the radar, the time and the grade labels show that record.
 */
package com.meltadex.m8.ui.assess;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.meltadex.m8.R;
import com.meltadex.m8.bean.AssessRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.SessionStore;

@RunWith(RobolectricTestRunner.class)
public class AssessRecordActivityTest {

    @Test
    public void theReportShowsTheRecordsCurveItsGradesOnTheRadarAgainstTheReferenceAndItsTime() {
        SessionStore.redirectToLogin = false; // as LoginActivity leaves it
        List<String> curve = new ArrayList<>();
        for (int i = 0; i < 300; i++) {
            // 300 values cycling from 0 to 49, so the last one, at index 299, is 49.
            curve.add(String.valueOf(i % 50));
        }
        AssessRecord record = new AssessRecord();
        record.setDataAllPFM(String.join(",", curve));
        record.setAssessTime("2024-05-01 10:00:00");
        record.setY(61.5);
        record.setYa(40);
        record.setYb(50);
        record.setYc(60);
        record.setYd(70);
        record.setGradeRelax(55);
        record.setGradeEndure(60);
        record.setGradePower(50);
        record.setGradeStable(90);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssessRecordActivity.class).putExtra("record", record);
        AssessRecordActivity activity = Robolectric.buildActivity(AssessRecordActivity.class, intent).setup().get();

        // the whole curve squeezed into the 150 s axis, after the placeholder
        ILineDataSet line = activity.chart.getLineData().getDataSetByIndex(1);
        // The 300 curve points plus the placeholder entry at index 0.
        assertEquals(301, line.getEntryCount());
        // The 300 points span the 150 s axis 0.5 s apart, so the last sits at 299 × 0.5 = 149.5.
        assertEquals(149.5f, line.getEntryForIndex(300).getX(), 1e-4);
        assertEquals(49f, line.getEntryForIndex(300).getY(), 0);
        // The radar's own scores are a fixed 80 on each axis, the reference; the compared scores
        // are the record's grades in the order relax, endure, power, stable.
        assertEquals(Arrays.asList(80, 80, 80, 80), activity.radar.scores);
        assertEquals(Arrays.asList(55, 60, 50, 90), activity.radar.compareScores);
        // Measures and lays out the radar at 400 × 400, so that its draw runs at a real size.
        activity.radar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        activity.radar.layout(0, 0, 400, 400);
        activity.radar.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        assertEquals(String.format(activity.getString(R.string.assess_record_time), "2024-05-01 10:00:00"),
                activity.tvRecordTime.getText().toString());
        // The y of 61.5 appears unchanged as the grade text.
        assertEquals("61.5", activity.tvGrade.getText().toString());
        assertEquals(Arrays.asList("40", "50", "60", "70"), Arrays.asList(activity.tvGradeA.getText().toString(),
                activity.tvGradeB.getText().toString(), activity.tvGradeC.getText().toString(), activity.tvGradeD.getText().toString()));
    }
}
