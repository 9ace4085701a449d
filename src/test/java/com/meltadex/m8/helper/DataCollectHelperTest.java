/*
 * Feeds DataCollectHelper one OLD frame per collectScore call and checks that only after the
 * skipped, baseline and lift frames does a call return a map whose pfm is the last frame's level
 * less the threshold, scaled by SessionStore's assess parameter.
 */
package com.meltadex.m8.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.SessionStore;

/** An older device's raw frames: skipped, the baseline, the lift blocks that set the threshold, then scores. */
@RunWith(RobolectricTestRunner.class)
public class DataCollectHelperTest {
    static final DataCollectHelper.DataType OLD = DataCollectHelper.DataType.OLD;

    /** Ten raw values around 512 whose mean distance from it is distance / 10. */
    static List<Integer> frame(int distance) {
        List<Integer> values = new ArrayList<>(Collections.nCopies(10, 512));
        // For distance 40 the frame is 552 followed by nine 512s, a mean distance of 4.0.
        values.set(0, 512 + distance);
        return values;
    }

    /** Twenty lift blocks 0.4 apart (0.0 to 7.6): sorted, the smaller ten average 1.8, and 0.9 times that is the threshold. */
    @Test
    public void scoresStandAboveNineTenthsOfTheSmallerLiftBlocks() {
        DataCollectHelper helper = new DataCollectHelper(DataCollectHelper.SceneType.ASSESS);
        for (int i = 0; i < 200; i++) {
            assertNull(helper.collectScore(OLD, frame(0))); // the skip, then the baseline
        }
        for (int i = 0; i < 20; i++) {
            // i from 0 to 19 gives mean distances 0.0, 0.4 and so on up to 7.6.
            assertNull(helper.collectScore(OLD, frame(4 * i)));
        }
        for (int i = 0; i < 8; i++) {
            // These eight frames at level 10 still return null; the ninth is the first to carry a
            // score.
            assertNull(helper.collectScore(OLD, frame(100)));
        }
        float pfm = (Float) helper.collectScore(OLD, frame(100)).get("pfm");
        assertEquals((10 - 1.6f) * SessionStore.getParameterAssess(), pfm, 0.01f);
    }
}
