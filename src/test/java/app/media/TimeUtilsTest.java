/*
 * Checks TimeUtils' minute:second formatting and parsing.
 */
package app.media;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void formatsAndParsesMinutesAndSeconds() {
        // 125999 ms is 125.999 s; expecting 02:05 shows that the fraction is dropped rather than
        // rounded up.
        assertEquals("02:05", TimeUtils.formatMillis(125999L));
        assertEquals(330L, TimeUtils.parseMinutesSeconds(TimeUtils.formatSeconds(330L)));
    }
}
