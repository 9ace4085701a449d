/*
 * Draws a catching game on a SurfaceView from its own thread: fruit images fall from the top and
 * the player moves a basket left and right with setLocation. Surface callbacks start and stop that
 * thread. run first shows a slow preview of background and basket until start clears stopped, then
 * runs timed game frames. Each frame moves the emitter's bubbles down, removes those that leave
 * the screen or land in the basket's catch area, reports each catch as 20 points through the
 * callback, and draws what remains. The stopped and paused flags are shared between the UI thread
 * and the draw thread, and bitmaps are decoded lazily and recycled on teardown.
 */
package com.meltadex.m8.view.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;

import app.util.AppUtils;

import com.meltadex.m8.R;
import com.meltadex.m8.ui.game.BaseGameFragment;

import dialog.GameCallback;
import dialog.PlaybackController;

import effect.bubble.BubbleEmitter;
import effect.bubble.data.Bubble;

public class BearFruitSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable, PlaybackController {
    public BubbleEmitter game = null;
    public Thread drawThread;
    public SurfaceHolder holder;

    public Canvas canvas;
    public Context context;
    public Paint paint;
    public Bitmap backgroundBitmap;
    /**
     * The UI thread writes these and the draw thread reads them, hence volatile; both start true,
     * so run begins in the preview loop and isPlaying reports false.
     */
    public volatile boolean stopped = true;
    public volatile boolean paused = true;
    public GameCallback callback = null;

    public int viewWidth;
    public int viewHeight;

    /**
     * Target milliseconds per game frame, about 20 frames per second; the preview loop sleeps ten
     * times this, 500 ms.
     */
    public long frameInterval = 50;

    public Bitmap basketBitmap;
    public Bitmap[] fruitBitmaps;

    public BearFruitSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BearFruitSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BearFruitSurfaceView(Context context) {
        super(context);
        init(context);
    }

    @Override
    public void stop() {
        if (callback != null) {
            callback.onFinish();
        }
        if (holder != null) {
            surfaceDestroyed(holder);
            holder.removeCallback(this);
        }
        setVisibility(View.GONE);
    }

    @Override
    public boolean isPlaying() {
        return !paused;
    }

    @Override
    public void setPause(boolean paused) {
        // The emitter keeps its own paused flag, so both are updated together.
        this.paused = paused;
        if(game != null) {
            game.paused = paused;
        }
    }

    public final void init(Context context) {
        this.context = context;
        // 通过SurfaceView的getHolder() 方法，获取到SurfaceHolder
        holder = getHolder();
        // 设置SurfaceView生命周期的监听回调，实现SurfaceHolder.Callback接口
        holder.addCallback(this);

        paint = new Paint();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
        // Each new surface gets a new draw thread; surfaceDestroyed interrupts, joins and clears
        // the previous one.
        drawThread = new Thread(BearFruitSurfaceView.this);
        drawThread.start();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int i, int w, int h) {
        // These sizes stretch the background and are passed to the emitter when it is first
        // created.
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * stopped is set before the interrupt so the game loop cannot continue. The interrupt ends a
     * pending sleep with an exception that run() catches, and the bitmaps are recycled only once
     * the thread has ended its frame. Recycled bitmaps are decoded again on the next draw.
     */
    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
        stopped = true;
        paused = true;
        if (drawThread != null) {
            drawThread.interrupt();
            try {
                drawThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            drawThread = null;
        }
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        if (basketBitmap != null) {
            basketBitmap.recycle();
            basketBitmap = null;
        }
        if (fruitBitmaps != null) {
            for (Bitmap bitmap : fruitBitmaps) {
                bitmap.recycle();
            }
            fruitBitmaps = null;
        }
    }

    @Override
    public void run() {
        try {
            // Preview loop: runs while the game has not started, drawing only background and
            // basket every frameInterval * 10 ms.
            while (stopped) {
                canvas = holder.lockCanvas();
                try {
                    drawBackground();
                    drawBasket();
                } finally {
                    // Posts a locked canvas even when drawing throws; a null canvas from
                    // lockCanvas is not posted.
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
                // 基础帧速度
                Thread.sleep(frameInterval * 10);
            }

            ((BaseGameFragment.ScoreReceiver) callback).fragment.score = 0;
            // Game loop, reached once start has cleared stopped, after the score was zeroed
            // through the callback, which must be a BaseGameFragment.ScoreReceiver. Each pass
            // sleeps only what is left of frameInterval: a 12 ms frame sleeps 38 ms, and a frame
            // over 50 ms does not sleep.
            while (!stopped) {
                long startTime = System.currentTimeMillis();
                if (!stopped) {
                    canvas = holder.lockCanvas();
                    try {
                        drawGameFrame();
                    } finally {
                        if (canvas != null) {
                            holder.unlockCanvasAndPost(canvas);
                        }
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed < frameInterval) {
                    Thread.sleep(frameInterval - elapsed);
                }
            }
        } catch (Exception e) {
            // Any exception, including the InterruptedException from teardown, ends the draw
            // thread here after the trace is printed.
            e.printStackTrace();
        }
    }

    public final void drawBackground() {
        // Decoded again after surfaceDestroyed has recycled it.
        if (backgroundBitmap == null || backgroundBitmap.isRecycled()) {
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_game_grass);
        }
        canvas.drawBitmap(backgroundBitmap, new Rect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight()), new Rect(0, 0, viewWidth, viewHeight), paint);
    }

    public final void drawBasket() {
        if (basketBitmap == null || basketBitmap.isRecycled()) {
            basketBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_bear_basket);
        }
        // Checking only the first image is enough because teardown recycles all of them together.
        if (fruitBitmaps == null || fruitBitmaps[0].isRecycled()) {
            int count = 8;
            // 初始化水果的图片
            fruitBitmaps = new Bitmap[count];
            for (int i = 0; i < count; i++) {
                // Images are looked up by name, ico_fruit_list_0 to ico_fruit_list_7, so
                // bubble.index must stay within 0 to 7.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("ico_fruit_list_" + i, "mipmap", context.getPackageName()));
                fruitBitmaps[i] = bitmap;
            }
        }
        if (game == null) {
            // 初始化游戏数据
            game = new BubbleEmitter(viewWidth, viewHeight, basketBitmap, fruitBitmaps);
            game.listener = new BubbleEmitter.BubbleListener() {
                @Override
                public void onCatch(int score) {
                    if (callback != null) {
                        callback.onScoreChanged(score);
                    }
                }
            };
        }
        // The basket is drawn centred on originX, originY and scaled to baseSize.
        canvas.drawBitmap(basketBitmap, new Rect(0, 0, basketBitmap.getWidth(), basketBitmap.getHeight()), new RectF(game.originX - game.baseSize.width / 2f, game.originY - game.baseSize.height / 2f, game.originX + game.baseSize.width / 2f, game.originY + game.baseSize.height / 2f), paint);
    }

    public final void drawGameFrame() {
        if (canvas == null) {
            return;
        }
        drawBackground();
        drawBasket();

        if (game == null || stopped) {
            return;
        }
        // 自动移动
        if (!paused) {
            synchronized (game) {
                // Walks backwards so that removing index i does not shift bubbles that are still
                // to be visited.
                for (int i = game.bubbles.size() - 1; i >= 0; i--) {
                    Bubble bubble = game.bubbles.get(i);
                    float halfHeight = bubble.size.height / 2f;
                    float top = bubble.positionY - halfHeight;
                    // A bubble is dropped once its top, moved one more step of gap, would be past
                    // the bottom.
                    if (top + game.gap > game.mHeight) {
                        // 落出屏幕，移除
                        game.bubbles.remove(i);
                    } else {
                        // Catch area: horizontally within a quarter of the basket width either
                        // side of originX, vertically from originY down to originY plus a fifth of
                        // the basket height. With width 200 and originX 500 it spans x 450 to 550,
                        // so a 40-wide bubble at x 440, covering 420 to 460, overlaps it.
                        float catchHalfWidth = game.baseSize.width * 0.25f;
                        float catchBottom = game.baseSize.height * 0.2f + game.originY;
                        float halfWidth = bubble.size.width / 2f;
                        boolean hitX = !(halfWidth + bubble.positionX < game.originX - catchHalfWidth)
                                && !(bubble.positionX - halfWidth > catchHalfWidth + game.originX);
                        boolean hitY = !(halfHeight + bubble.positionY < game.originY) && !(top > catchBottom);
                        if (!(hitX && hitY)) {
                            // Not caught: falls by gap pixels this frame.
                            bubble.positionY = (int) (bubble.positionY + game.gap);
                        } else {
                            // 被篮子接住，计分
                            game.bubbles.remove(i);
                            if (game.listener != null) {
                                game.listener.onCatch(20);
                            }
                        }
                    }
                }
                // 启动生成线程
                if (!game.running) {
                    // Only one generator thread is started. reset() clears running so the next
                    // unpaused frame starts another.
                    game.running = true;
                    new Thread(game.spawnLoop).start();
                }
            }
        }

        // 开始循环
        for (Bubble bubble : game.bubbles) {
            // Stops drawing as soon as teardown sets stopped.
            if (stopped) {
                return;
            }
            Bitmap bitmap = fruitBitmaps[bubble.index];
            RectF rectF = new RectF(bubble.positionX - bubble.size.width / 2f, bubble.positionY - bubble.size.height / 2f, bubble.positionX + bubble.size.width / 2f, bubble.positionY + bubble.size.height / 2f);

            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rectF, paint);
        }
    }

    @Override
    public int getTestMedia() {
        return AppUtils.getRawResourceId(context, "game_test_fruit");
    }

    @Override
    public void setCallback(GameCallback callback) {
        this.callback = callback;
    }


    /**
     * 接受位置数据
     *
     * @param value [0-100]
     */
    @Override
    public void setLocation(int value) {
        // Input is ignored while paused and before the first draw has created the emitter and
        // basket.
        if (paused) {
            return;
        }
        // 接收传动的数据
        if (game == null || basketBitmap == null) {
            return;
        }
        // Maps 0 to 100 onto 1 to 5 sixths of the width: 0 puts the basket at mWidth/6, 50 at the
        // centre, 100 at 5*mWidth/6.
        float basketCenterX = value / 100f * 4f + 1f;
        game.originX = basketCenterX * game.mWidth / 6f;
    }

    @Override
    public void start() {
        // Clearing stopped ends the preview loop in run(). running is left as is.
        stopped = false;
        paused = false;
        // 游戏参数重置
        if(game != null) {
            // Removes leftover bubbles so a new round starts empty.
            game.bubbles.clear();
            game.paused = false;
            game.index = 0;
        }
    }

    @Override
    public void reset() {
        // Stops generation by clearing running and centres the basket, the same position that
        // setLocation gives for 50.
        if(game != null) {
            game.running = false;
            game.paused = false;
            game.originX = game.mWidth / 2f;
            game.bubbles.clear();
            game.index = 0;
        }
    }
}
