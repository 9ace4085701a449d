/*
 * Plays both pressure games from GameChooseActivity through GameTrainActivity. launch starts the
 * app, writes the readings file and connects M8Device; choose builds the screens and raises the
 * surface callbacks by hand; start waits out the start clip. Tests call these three in that order,
 * then watch the game view's model fields, the score and countdown labels, and the stream
 * register. leave idles the main looper, destroys the game and disconnects, so that nothing posted
 * carries into the next test.
 */
package com.meltadex.m8.ui.game;

import static com.meltadex.m8.DeviceRun.run;
import static com.meltadex.m8.DeviceRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.clj.fastble.M8Device;
import com.meltadex.m8.HostMedia;
import com.meltadex.m8.R;
import com.meltadex.m8.ui.login.LoginActivity;
import com.meltadex.m8.view.game.BearFruitSurfaceView;
import com.meltadex.m8.view.game.CatchFishSurfaceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.media.AudioPlayer;
import app.util.SessionStore;
import ble.protocol.BleClient;
import effect.bubble.data.Bubble;
import ui.dialog.CounterDialog;
import ui.dialog.TwoButtonDialog;

/**
 * The game screens on the device stand-in's readings. Robolectric's SurfaceHolder gives no canvas,
 * so SurfaceWithCanvas gives it one of the view's size, and the test reports the surface's size and
 * creation as the system does once the window is laid out: the views' own draw threads then run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(qualifiers = "land", shadows = GameTrainActivityTest.SurfaceWithCanvas.class)
public class GameTrainActivityTest {
    /**
     * Read as 1 while the game streams readings and as 0 once the stream has stopped.
     */
    static final int STREAM = 0x3000;

    @Implements(SurfaceView.class)
    public static class SurfaceWithCanvas extends ShadowSurfaceView {
        @RealObject SurfaceView view;
        /**
         * Created on the first lockCanvas at the view's size at that moment, and reused for every
         * later frame, so the size must be set before drawing starts.
         */
        Canvas canvas;
        /**
         * One holder per view, so the callbacks the view adds are the ones choose later calls.
         */
        final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                if (canvas == null) {
                    canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
                }
                return canvas;
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    /**
     * Null when no game was built, or when a test has destroyed it itself, so leave does not
     * destroy it twice.
     */
    ActivityController<GameTrainActivity> game;

    /** The app started, the device paired, its pressure readings the given values in turn. */
    void launch(String readings) throws Exception {
        HostMedia.install();
        SessionStore.initialized = false;
        File file = File.createTempFile("pressure", ".txt");
        file.deleteOnExit();
        // The readings are the file's text, such as "0" or "4" in the tests below.
        Files.writeString(file.toPath(), readings);
        System.setProperty("m8.device.pressure", file.toString());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Robolectric.buildActivity(LoginActivity.class).setup();
        BleManager.getInstance().connect(M8Device.MAC, BleClient.SingletonHolder.instance.gattCallback);
        // Waits up to 2 s for the client to report the connection.
        waitFor(() -> BleClient.SingletonHolder.instance.isConnected2(), 2000);
    }

    @After
    public void leave() throws InterruptedException {
        if (game != null) {
            // As between two frames, the UI thread has run what the last readings posted.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            // Pauses, stops and destroys in the lifecycle's order.
            game.pause().stop().destroy();
        }
        // Drops the connection so the next test's launch connects afresh.
        BleManager.getInstance().disconnectAllDevice();
        // What the looper still holds (ButterKnife's click debounce among it) runs before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the readings file, so a later test reads only what its own launch writes.
        System.clearProperty("m8.device.pressure");
    }

    /** Chooses the game, confirms the preselected difficulty, and the game surface appears. */
    BaseGameFragment<?> choose(int button) {
        GameChooseActivity chooser = Robolectric.buildActivity(GameChooseActivity.class).setup().get();
        chooser.findViewById(button).performClick();
        Intent intent = shadowOf(chooser).getNextStartedActivity();
        // The chooser's button must start GameTrainActivity; its intent then builds the game
        // screen.
        assertEquals(GameTrainActivity.class.getName(), intent.getComponent().getClassName());
        game = Robolectric.buildActivity(GameTrainActivity.class, intent).setup();
        // Runs the looper so the fragment is attached and its views exist.
        shadowOf(Looper.getMainLooper()).idle();
        BaseGameFragment<?> fragment = (BaseGameFragment<?>) game.get().getSupportFragmentManager().findFragmentById(R.id.container);
        SurfaceView view = (SurfaceView) fragment.gameView;
        // The holder is the FakeSurfaceHolder that SurfaceWithCanvas gives every view.
        ShadowSurfaceView.FakeSurfaceHolder holder = (ShadowSurfaceView.FakeSurfaceHolder) view.getHolder();
        // The size first, so that the emitter the first frame builds has the view's size.
        holder.emitSurfaceChanged(0, view.getWidth(), view.getHeight());
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            // Each registered callback is told that the surface exists, in the order they were
            // added.
            callback.surfaceCreated(holder);
        }
        // The player takes a while to read the difficulty dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog difficulty = ShadowDialog.getLatestDialog();
        assertTrue(difficulty.isShowing());
        difficulty.findViewById(R.id.btn_mode_done).performClick();
        assertFalse(difficulty.isShowing());
        return fragment;
    }

    /** Start: the start clip plays under the loading dialog; when it ends the game runs. */
    static void start(BaseGameFragment<?> fragment) throws InterruptedException {
        fragment.btnStart.performClick();
        assertTrue(fragment.loadingDialog.isShowing());
        // The clip's resource name is read from AudioPlayer's player through the media shadow.
        String clip = fragment.getResources().getResourceEntryName(shadowOf(AudioPlayer.player).getSourceResId());
        // Fish clips begin with game_test_fish_ and fruit clips with game_test_fruit_; the name is
        // the assertion's message if it fails.
        assertTrue(clip, clip.startsWith(fragment.gameView instanceof CatchFishSurfaceView ? "game_test_fish_" : "game_test_fruit_"));
        // Waits up to 5 s for the clip to end and the countdown thread to exist.
        waitFor(() -> !fragment.loadingDialog.isShowing() && fragment.countdownThread != null, 5000);
        // The game now streams readings.
        assertEquals(1, (int) M8Device.registers.get(STREAM));
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Ends with the end button: the game-over dialog shows the score the catches made. */
    static void endWithScore(BaseGameFragment<?> fragment) throws InterruptedException {
        // Read before ending, since the dialog must show exactly this value.
        String score = fragment.tvScore.getText().toString();
        fragment.getView().findViewById(R.id.btn_pause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog over = ShadowDialog.getLatestDialog();
        assertTrue(over instanceof CounterDialog && over.isShowing());
        assertEquals(score, text(over, R.id.countView));
        // Ending turned the stream off.
        assertEquals(0, (int) M8Device.registers.get(STREAM));
    }

    @Test
    public void catchFishFromTheChooserToTheGameOverScore() throws Exception {
        // A constant reading of 0.
        launch("0");
        CatchFishGameFragment fragment = (CatchFishGameFragment) choose(R.id.btn_game_zero);
        CatchFishSurfaceView view = fragment.catchFishSurfaceView;
        start(fragment);
        // No pressure: the net goes down to the lowest row, 5/6 of the height, and catches its fish.
        waitFor(() -> view.game.originY == view.getHeight() * 5 / 6f, 2000);
        // Allows up to 20 s for the first catch to change the score.
        waitFor(() -> !fragment.tvScore.getText().toString().equals("0"), 20000);
        // Each fish caught here adds a multiple of 10.
        assertEquals(0, Integer.parseInt(fragment.tvScore.getText().toString()) % 10);
        // The countdown has moved on from its starting 05:30.
        assertNotEquals("05:30", fragment.tvCountdown.getText().toString());
        assertEquals(R.raw.game_back, shadowOf(AudioPlayer.player).getSourceResId());
        // After the start clip, the background track plays on a loop.
        assertTrue(AudioPlayer.player.isLooping());
        endWithScore(fragment);
    }

    @Test
    public void bearFruitFromTheChooserToTheGameOverScore() throws Exception {
        launch("0");
        BearFruitGameFragment fragment = (BearFruitGameFragment) choose(R.id.btn_game_one);
        BearFruitSurfaceView view = fragment.fruitSurfaceView;
        start(fragment);
        // No pressure: the bear goes to the left lane, 1/6 of the width, and catches its fruit.
        waitFor(() -> view.game.originX == view.getWidth() / 6f, 2000);
        waitFor(() -> !fragment.tvScore.getText().toString().equals("0"), 20000);
        // Fruit scores come in multiples of 20.
        assertEquals(0, Integer.parseInt(fragment.tvScore.getText().toString()) % 20);
        endWithScore(fragment);
    }

    @Test
    public void theDifficultyDialogChangesTheLevelAndTheLabel() throws Exception {
        launch("0");
        BaseGameFragment<?> fragment = choose(R.id.btn_game_zero);
        // The preselected difficulty, mode_1, gives levelMax 30; difficult gives 50 and easy gives
        // 20.
        assertEquals(30, fragment.levelMax);
        assertEquals(fragment.getString(R.string.mode_fmt, fragment.getString(R.string.mode_1)), fragment.tvMode.getText().toString());
        fragment.tvMode.performClick();
        // Runs the looper so that the dialog the label opens is showing.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.mode_difficult_container).performClick();
        dialog.findViewById(R.id.btn_mode_done).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(50, fragment.levelMax);
        assertEquals(fragment.getString(R.string.mode_fmt, fragment.getString(R.string.mode_2)), fragment.tvMode.getText().toString());
        // Lets ButterKnife's debounce pass, so the second tap on the label is taken.
        shadowOf(Looper.getMainLooper()).idle();
        fragment.tvMode.performClick();
        dialog.findViewById(R.id.btn_mode_easy).performClick();
        dialog.findViewById(R.id.btn_mode_done).performClick();
        assertEquals(20, fragment.levelMax);
        assertEquals(fragment.getString(R.string.mode_fmt, fragment.getString(R.string.mode_0)), fragment.tvMode.getText().toString());
    }

    /** A fish of the given image put where the net is. */
    static Bubble fishAtNet(CatchFishSurfaceView view, int index) {
        Bubble fish = new Bubble();
        fish.index = index;
        // The size is the game's size for that fish image.
        fish.size = view.game.sizes.get(index);
        // A quarter of the base size to the right of the net's origin and at its height, so the
        // next frame counts the fish as caught.
        fish.positionX = view.game.originX + view.game.baseSize.width * 0.25f;
        fish.positionY = view.game.originY;
        return fish;
    }

    @Test
    public void aCatchAddsItsPointsAndTheCountdownsEndShowsThem() throws Exception {
        launch("4");
        CatchFishGameFragment fragment = (CatchFishGameFragment) choose(R.id.btn_game_zero);
        CatchFishSurfaceView view = fragment.catchFishSurfaceView;
        start(fragment);
        // Fish image 0 is worth 50 points.
        view.game.bubbles.add(fishAtNet(view, 0));
        waitFor(() -> fragment.tvScore.getText().toString().equals("50"), 1000);
        // Fish image 3 adds 20, which brings the score to 70.
        view.game.bubbles.add(fishAtNet(view, 3));
        waitFor(() -> fragment.tvScore.getText().toString().equals("70"), 1000);
        // The countdown's last second: the game ends by time with the game-over dialog.
        fragment.totalTime = 1000;
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CounterDialog, 3000);
        assertEquals("70", text(ShadowDialog.getLatestDialog(), R.id.countView));
        // Ending by time stops play, resets the countdown to 05:30 and turns the stream off.
        assertFalse(fragment.isPlaying);
        assertEquals("05:30", fragment.tvCountdown.getText().toString());
        assertEquals(0, (int) M8Device.registers.get(STREAM));
    }

    @Test
    public void pauseStopsTheObjectsAndResumeMovesThem() throws Exception {
        launch("4");
        CatchFishGameFragment fragment = (CatchFishGameFragment) choose(R.id.btn_game_zero);
        CatchFishSurfaceView view = fragment.catchFishSurfaceView;
        start(fragment);
        // Waits for two objects on screen, so there is something to watch move.
        waitFor(() -> view.game.bubbles.size() == 2, 3000);
        assertTrue(view.isPlaying());
        // Start, pressed while playing, pauses.
        fragment.btnStart.performClick();
        assertTrue(fragment.isPaused);
        assertFalse(view.isPlaying());
        // The frame and the countdown step under way when the button was pressed finish first.
        run(600);
        float x = view.game.bubbles.get(0).positionX;
        int count = view.game.bubbles.size();
        String time = fragment.tvCountdown.getText().toString();
        // After 1.5 s more, nothing has moved, nothing was added and the countdown has held.
        run(1500);
        assertEquals(x, view.game.bubbles.get(0).positionX, 0f);
        assertEquals(count, view.game.bubbles.size());
        assertEquals(time, fragment.tvCountdown.getText().toString());
        fragment.btnStart.performClick();
        assertFalse(fragment.isPaused);
        assertTrue(view.isPlaying());
        // After resuming, the first object moves left again within a second.
        waitFor(() -> view.game.bubbles.get(0).positionX < x, 1000);
    }

    @Test
    public void givingUpClosesTheGameAndLeavingStopsTheStream() throws Exception {
        launch("4");
        BaseGameFragment<?> fragment = choose(R.id.btn_game_one);
        start(fragment);
        assertTrue(fragment.gameView.isPlaying());
        // Return pauses the game and asks whether to give up.
        fragment.getView().findViewById(R.id.iv_return).performClick();
        assertTrue(fragment.isPaused);
        assertFalse(fragment.gameView.isPlaying());
        TwoButtonDialog dialog = (TwoButtonDialog) ShadowDialog.getLatestDialog();
        assertEquals(fragment.getString(R.string.give_up_game), dialog.titleView.getText().toString());
        dialog.confirmButton.performClick();
        assertTrue(game.get().isFinishing());
        assertFalse(fragment.isPlaying);
        // Finishing alone leaves the stream on; it stops once the activity is destroyed.
        assertEquals(1, (int) M8Device.registers.get(STREAM));
        game.pause().stop().destroy();
        game = null;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, (int) M8Device.registers.get(STREAM));
        // Destroying also removed the game's packet listener from the client.
        assertFalse(BleClient.SingletonHolder.instance.packetListeners.contains(fragment.gameListener));
    }
}
