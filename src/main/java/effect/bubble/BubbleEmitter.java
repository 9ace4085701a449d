/*
 * Produces bubbles once per second for a renderer to draw. The constructor scales the base bitmap
 * by 0.3 and each collectible by 0.2, then places the origin near the bottom centre. spawnLoop
 * runs on its own thread while running is true and appends to the shared bubbles list.
 * CopyOnWriteArrayList lets another thread iterate a snapshot while bubbles are added.
 */
package effect.bubble;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.AppUtils;
import effect.bubble.data.Bubble;

/**
 * 泡泡发射器
 */
public class BubbleEmitter {
    public interface BubbleListener {
        void onCatch(int score);
    }

    public BubbleEmitter(int w, int h, Bitmap bitmap, Bitmap[] collect) {

        mWidth = w;
        mHeight = h;

        // 存放初始化泡泡的图像信息
        baseSize = new Bubble.Size(bitmap.getWidth() * 0.3f, bitmap.getHeight() * 0.3f);
        // Centres the base image horizontally, with its bottom edge AppUtils.dpToPx(40) above the
        // view's bottom.
        originX = w / 2f;
        originY = h - baseSize.height / 2 - AppUtils.dpToPx(40);

        sizes = new ArrayList<>();
        for (Bitmap bmp : collect) {
            sizes.add(new Bubble.Size(bmp.getWidth() * 0.2f, bmp.getHeight() * 0.2f));
        }
    }

    public List<Bubble> bubbles = new CopyOnWriteArrayList<>();
    public BubbleListener listener;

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
            // running is checked only after a full iteration, so clearing it during the sleep
            // still adds one more bubble; an interrupt is only printed and the loop goes on.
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
                // The index is advanced before it is read, so the first bubble takes
                // sequence.get(1) unless the size is 1; an empty sequence throws
                // ArithmeticException.
                index = (index + 1) % sequence.size();
                int position = sequence.get(index);

                // Picks 0..7, so collect needs at least eight bitmaps; because sizes follows
                // collect's order, index also names the matching bitmap.
                int cn = new Random().nextInt(8);
                bubble.size = sizes.get(cn);

                // This is the centre of one of three equal columns: with mWidth 600, positions 0,
                // 1 and 2 give 100, 300 and 500; the y value puts the bubble's top at 0.
                bubble.positionX = (2 * position + 1) * mWidth / 6.0f;
                bubble.positionY = bubble.size.height / 2;
                bubble.index = cn;

                bubbles.add(bubble);
            }

        }
    };
}
