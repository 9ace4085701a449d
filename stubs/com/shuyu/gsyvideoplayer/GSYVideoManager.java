// Stand-in for GSYVideoPlayer's GSYVideoManager: keeps the players that opened a video so they can all be stopped.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class GSYVideoManager {
    private static final Set<StandardGSYVideoPlayer> OPEN = new LinkedHashSet<>();

    /** Called by a player when it opens its video. */
    public static void opened(StandardGSYVideoPlayer player) { OPEN.add(player); }

    /** Stops every open player and frees its media player. */
    public static void releaseAllVideos() {
        for (StandardGSYVideoPlayer p : new ArrayList<>(OPEN)) p.release();
        OPEN.clear();
    }
}
