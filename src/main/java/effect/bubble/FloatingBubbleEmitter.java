/*
 * Spawns bubbles once per second like BubbleEmitter, but they enter past the right edge at one of
 * several heights. The constructor scales the base bitmap by 0.3 and the collectibles by 0.2, and
 * puts the origin near the left edge. spawnLoop runs on its own thread while running is true;
 * clearing running during the sleep still adds one more bubble, and interrupts are only printed.
 */
package effect.bubble;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.AppUtils;
import effect.bubble.data.Bubble;

public class FloatingBubbleEmitter {
    public interface FloatingBubbleListener {
        void onCatch(int score);
    }

    public FloatingBubbleEmitter(int w, int h, Bitmap bitmap, Bitmap[] collect) {

        mWidth = w;
        mHeight = h;

        // 存放初始化泡泡的图像信息
        baseSize = new Bubble.Size(bitmap.getWidth() * 0.3f, bitmap.getHeight() * 0.3f);
        originX = baseSize.width / 2f + AppUtils.dpToPx(40);
        // h * 7 is computed as an integer before the float division; h 1200 gives 700, the same
        // height as position 1 below.
        originY = h * 7/12f;

        sizes = new ArrayList<>();
        for (Bitmap bmp : collect) {
            sizes.add(new Bubble.Size(bmp.getWidth() * 0.2f, bmp.getHeight() * 0.2f));
        }
    }

    public List<Bubble> bubbles = new CopyOnWriteArrayList<>();
    public FloatingBubbleListener listener;

    public int mWidth;
    public int mHeight;

    public float gap = AppUtils.dpToPx(3);

    public float originX;
    public float originY;

    public boolean running = false;

    public boolean paused = false;

    public int index = 0;

    public List<Bubble.Size> sizes;

    public List<Integer> sequence = AppUtils.getBreathPattern();

    public Bubble.Size baseSize;

    public Runnable spawnLoop = new Runnable() {
        @Override
        public void run() {
            while (running) {
                // 每秒发射一个泡泡
                // 如果暂停就不执行发射泡泡行为
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (paused) {
                    continue;
                }
                Bubble bubble = new Bubble();
                // The index is advanced before it is read, and an empty sequence throws
                // ArithmeticException.
                index = (index + 1) % sequence.size();
                int position = sequence.get(index);

                // Picks 0..8, so collect needs at least nine bitmaps; index records the pick so
                // the matching collect bitmap can be drawn.
                int cn = new Random().nextInt(9);
                bubble.size = sizes.get(cn);

                // The x value starts the bubble just past the right edge; for mHeight 1200,
                // position 0 gives y 1000, 1 gives 700 and 2 gives 400.
                bubble.positionX = mWidth + bubble.size.width / 2f;
                bubble.positionY = mHeight - (3 * position / 2f + 1) * mHeight / 6f;
                bubble.index = cn;

                bubbles.add(bubble);
            }

        }
    };
}
