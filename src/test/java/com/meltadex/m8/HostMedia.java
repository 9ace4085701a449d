package com.meltadex.m8;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

/**
 * The host's part for Robolectric's MediaPlayer: each raw sound gets its real duration, read from
 * its WAV header where the player opens it, or, for MediaPlayer.create (which Robolectric opens by
 * its android.resource:// address), for every raw WAV up front.
 */
public final class HostMedia {
    static final Map<DataSource, Integer> DURATIONS = new HashMap<>();

    public static void install() {
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            String key = "raw@" + offset;
            DURATIONS.put(DataSource.toDataSource(key), wavMillis(fd, offset));
            return key;
        });
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            Integer millis = DURATIONS.get(source);
            return millis == null ? null : new ShadowMediaPlayer.MediaInfo(millis, 0);
        });
        Context app = RuntimeEnvironment.getApplication();
        for (java.lang.reflect.Field raw : R.raw.class.getFields()) {
            try (InputStream in = app.getResources().openRawResource(raw.getInt(null))) {
                ByteBuffer header = ByteBuffer.wrap(in.readNBytes(44)).order(ByteOrder.LITTLE_ENDIAN);
                if (header.getInt(0) == 0x46464952) { // "RIFF"
                    DURATIONS.put(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                            + raw.getInt(null)), (int) (header.getInt(40) * 1000L / header.getInt(28)));
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A plain PCM WAV: the data chunk's size over the byte rate. */
    static int wavMillis(FileDescriptor fd, long offset) {
        try {
            ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            new FileInputStream(fd).getChannel().read(header, offset);
            return (int) (header.getInt(40) * 1000L / header.getInt(28));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
