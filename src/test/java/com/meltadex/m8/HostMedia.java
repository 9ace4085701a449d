/*
 * Reads the first 44 bytes of each raw resource and, for WAV files, computes a duration that
 * ShadowMediaPlayer then reports for the matching data source; other sources get no media info.
 */
package com.meltadex.m8;

import android.content.Context;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

/**
 * The host's part for Robolectric's MediaPlayer: each raw sound gets its real duration, read from
 * its WAV header, under the address the player opens it by.
 */
public final class HostMedia {

    public static void install() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Map<DataSource, Integer> durations = new HashMap<>();
        // Each public field of R.raw holds a resource id.
        for (Field field : R.raw.class.getFields()) {
            int id = field.getInt(null);
            try (InputStream file = context.getResources().openRawResource(id)) {
                ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
                file.read(header.array());
                if (header.getInt(0) == 0x46464952) { // "RIFF": a plain PCM WAV, data size over byte rate
                    Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + id);
                    // Bytes 40 and 28 of the header hold the data size and the byte rate, so 88200
                    // bytes at 88200 per second give 1000 ms; the 1000L keeps the product in long
                    // arithmetic.
                    durations.put(DataSource.toDataSource(context, uri), (int) (header.getInt(40) * 1000L / header.getInt(28)));
                }
            }
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            Integer millis = durations.get(source);
            // Any source without a known duration gets null.
            return millis == null ? null : new ShadowMediaPlayer.MediaInfo(millis, 0);
        });
    }
}
