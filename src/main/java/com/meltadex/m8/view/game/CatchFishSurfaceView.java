/*
 * Draws a catching game on a SurfaceView from its own thread: fish images move leftwards and the
 * player moves a basket up and down with setLocation. The thread runs a slow preview of background
 * and basket until start clears stopped, then timed game frames. Each frame moves fish left, drops
 * those past the left edge, scores those inside the basket's catch area and draws the rest. A fish
 * with image index 0 scores 50 and any other scores 20, reported through the callback. The basket
 * is drawn after the fish so it sits on top. The stopped and paused flags are shared between the
 * UI and draw threads, and bitmaps are decoded lazily and recycled on teardown.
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

import effect.bubble.FloatingBubbleEmitter;
import effect.bubble.data.Bubble;

public class CatchFishSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable, PlaybackController {
    public FloatingBubbleEmitter game = null;
    public Thread drawThread;
    public SurfaceHolder holder;

    public Canvas canvas;
    public Context context;
    public Paint paint;
    public Bitmap backgroundBitmap;
    /**
     * Volatile because the UI thread writes them and the draw thread reads them; both start true,
     * so run begins in the preview loop.
     */
    public volatile boolean stopped = true;
    public volatile boolean paused = true;
    public GameCallback callback = null;

    public int viewWidth;
    public int viewHeight;

    /**
     * Milliseconds per game frame, about 20 per second; the preview loop waits ten times as long.
     */
    public long frameInterval = 50;

    public Bitmap basketBitmap;
    public Bitmap[] fishBitmaps;

    public CatchFishSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CatchFishSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CatchFishSurfaceView(Context context) {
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
        // Mirrors the flag into the emitter, which keeps its own.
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
        // A new draw thread per surface; surfaceDestroyed interrupts, joins and clears it.
        drawThread = new Thread(CatchFishSurfaceView.this);
        drawThread.start();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int i, int w, int h) {
        // Used to stretch the background each frame and as the emitter's size when the emitter is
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
        if (fishBitmaps != null) {
            for (Bitmap bitmap : fishBitmaps) {
                bitmap.recycle();
            }
            fishBitmaps = null;
        }
    }

    @Override
    public void run() {
        try {
            // Preview loop until start clears stopped: background and basket only, every
            // frameInterval * 10 ms; the water background is decoded again if teardown recycled
            // it.
            while (stopped) {
                canvas = holder.lockCanvas();
                try {
                    if (backgroundBitmap == null || backgroundBitmap.isRecycled()) {
                        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_game_water);
                    }
                    canvas.drawBitmap(backgroundBitmap, new Rect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight()), new Rect(0, 0, viewWidth, viewHeight), paint);
                    drawBasket();
                } finally {
                    // Posts a locked canvas even when drawing throws.
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
                // 基础帧速度
                Thread.sleep(frameInterval * 10);
            }
            ((BaseGameFragment.ScoreReceiver) callback).fragment.score = 0;
            // Game loop, entered after the score was zeroed through the callback, which must be a
            // BaseGameFragment.ScoreReceiver. Each frame sleeps what is left of frameInterval, for
            // example 50 - 15 = 35 ms after a 15 ms frame.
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
            // The interrupt from teardown and any other exception end the thread here after the
            // trace is printed.
            e.printStackTrace();
        }
    }

    public final void drawBasket() {
        if (basketBitmap == null || basketBitmap.isRecycled()) {
            basketBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_fish_basket);
        }
        // Checking the first image is enough because teardown recycles all of them together.
        if (fishBitmaps == null || fishBitmaps[0].isRecycled()) {
            int count = 9;
            // 初始化鱼的图片
            fishBitmaps = new Bitmap[count];
            for (int i = 0; i < count; i++) {
                // Looked up as ico_fish_list_0 to ico_fish_list_8, so bubble.index must stay in 0
                // to 8.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("ico_fish_list_" + i, "mipmap", context.getPackageName()));
                fishBitmaps[i] = bitmap;
            }
        }
        if (game == null) {
            // 初始化游戏数据
            game = new FloatingBubbleEmitter(viewWidth, viewHeight, basketBitmap, fishBitmaps);
            game.listener = new FloatingBubbleEmitter.FloatingBubbleListener() {
                @Override
                public void onCatch(int score) {
                    if (callback != null) {
                        callback.onScoreChanged(score);
                    }
                }
            };
        }
        canvas.drawBitmap(basketBitmap, new Rect(0, 0, basketBitmap.getWidth(), basketBitmap.getHeight()), new RectF(game.originX - game.baseSize.width / 2f, game.originY - game.baseSize.height / 2f, game.originX + game.baseSize.width / 2f, game.originY + game.baseSize.height / 2f), paint);
    }

    public final void drawGameFrame() {
        if (canvas == null) {
            return;
        }
        if (backgroundBitmap == null || backgroundBitmap.isRecycled()) {
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_game_water);
        }
        canvas.drawBitmap(backgroundBitmap, new Rect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight()), new Rect(0, 0, viewWidth, viewHeight), paint);

        // The emitter is only created by drawBasket at the end of this method, so a frame with no
        // emitter draws background and basket only.
        if (game != null && !stopped) {
            // 自动移动
            if (!paused) {
                synchronized (game) {
                    // Runs backwards so that removing index i leaves the unvisited lower indices
                    // in place.
                    for (int i = game.bubbles.size() - 1; i >= 0; i--) {
                        Bubble bubble = game.bubbles.get(i);
                        float halfWidth = bubble.size.width / 2f;
                        float right = halfWidth + bubble.positionX;
                        // Removed when its right edge, after one more step of gap, would be left
                        // of x = 0.
                        if (right - game.gap < 0.0f) {
                            // 游出屏幕左侧，移除
                            game.bubbles.remove(i);
                        } else {
                            // Catch area: x from originX plus a tenth of the basket width to
                            // originX plus four tenths, and y within a quarter of the basket
                            // height above or below originY. With width 200 and originX 300 that
                            // is x 320 to 380, so a fish spanning 370 to 410 overlaps it.
                            float baseWidth = game.baseSize.width;
                            float catchHalfHeight = game.baseSize.height * 0.25f;
                            float catchTop = game.originY - catchHalfHeight;
                            float catchBottom = catchHalfHeight + game.originY;
                            boolean hitX = !(right < 0.1f * baseWidth + game.originX)
                                    && !(bubble.positionX - halfWidth > baseWidth * 0.4f + game.originX);
                            float halfHeight = bubble.size.height / 2f;
                            boolean hitY = !(halfHeight + bubble.positionY < catchTop)
                                    && !(bubble.positionY - halfHeight > catchBottom);
                            if (!(hitX && hitY)) {
                                // Not caught: moves gap pixels to the left this frame.
                                bubble.positionX = (int) (bubble.positionX - game.gap);
                            } else {
                                // 被网接住，计分
                                game.bubbles.remove(i);
                                if (game.listener != null) {
                                    // Image 0 is worth 50 points, every other image 20.
                                    int score = bubble.index == 0 ? 50 : 20;
                                    game.listener.onCatch(score);
                                }
                            }
                        }
                    }
                    // 启动生成线程
                    if (!game.running) {
                        // Only one generator thread is started. reset() clears running so the
                        // next unpaused frame starts another.
                        game.running = true;
                        new Thread(game.spawnLoop).start();
                    }
                }
            }

            for (Bubble bubble : game.bubbles) {
                // Breaks rather than returns, so the basket is still drawn below even when
                // teardown starts mid-loop.
                if (stopped) {
                    break;
                }
                Bitmap bitmap = fishBitmaps[bubble.index];
                RectF rectF = new RectF(bubble.positionX - bubble.size.width / 2f, bubble.positionY - bubble.size.height / 2f, bubble.positionX + bubble.size.width / 2f, bubble.positionY + bubble.size.height / 2f);
                canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rectF, paint);
            }
        }

        // Drawn last so the basket covers any fish beneath it.
        drawBasket();
    }

    @Override
    public int getTestMedia() {
        return AppUtils.getRawResourceId(context, "game_test_fish");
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
        // Ignored while paused and until the first draw has created the emitter and basket.
        if (paused) {
            return;
        }
        // 接收传动的数据
        if (game == null || basketBitmap == null) {
            return;
        }
        float height = game.mHeight;
        // Maps 0 to 100 onto 1 to 4 sixths of the height, measured up from the bottom: 0 gives 5/6
        // of the height, 50 gives 7/12, 100 gives 1/3.
        game.originY = height - (value / 100f * 3f + 1f) * height / 6f;
    }

    @Override
    public void start() {
        // Clearing stopped ends the preview loop in run(). running is left as is.
        stopped = false;
        paused = false;
        // 游戏参数重置
        if(game != null) {
            // Clears leftover fish so a round starts empty.
            game.bubbles.clear();
            game.paused = false;
            game.index = 0;
        }
    }

    @Override
    public void reset() {
        if(game != null) {
            // Clears running and puts the basket at 7/12 of the height, the spot setLocation gives
            // for 50.
            game.running = false;
            game.paused = false;
            game.originY = game.mHeight * 7 / 12f;
            game.bubbles.clear();
            game.index = 0;
        }
    }
}
