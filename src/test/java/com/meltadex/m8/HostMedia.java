package com.meltadex.m8;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

/**
 * The host's part for Robolectric's MediaPlayer: each raw sound gets its real duration, read from
 * its WAV header where the player opens it.
 */
public final class HostMedia {
    static final Map<DataSource, Integer> DURATIONS = new HashMap<>();

    public static void install() {
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            String key = "raw@" + offset;
            DURATIONS.put(DataSource.toDataSource(key), wavMillis(fd, offset));
            return key;
        });
        // MediaPlayer.create(context, id) opens "android.resource://<package>/<id>" instead
        Context app = RuntimeEnvironment.getApplication();
        for (Field raw : R.raw.class.getFields()) {
            try (AssetFileDescriptor afd = app.getResources().openRawResourceFd(raw.getInt(null))) {
                DURATIONS.put(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw.getInt(null)),
                        wavMillis(afd.getFileDescriptor(), afd.getStartOffset()));
            } catch (Exception notWav) {
            }
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            Integer millis = DURATIONS.get(source);
            return millis == null ? null : new ShadowMediaPlayer.MediaInfo(millis, 0);
        });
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
