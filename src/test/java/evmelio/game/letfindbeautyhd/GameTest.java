package evmelio.game.letfindbeautyhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** A round of the game, played from Launcher's Play button; the test drives Main's clock. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private static final int TOTAL = 160;
    private ActivityController<Main> controller;
    private Main main;
    private ImageView img;
    private ProgressBar pb;

    @Before
    public void play() {
        // GameParams is static, so it is reset; every round then starts at 160 with nothing found.
        GameParams.leftTime = TOTAL;
        GameParams.hitCount = 0;
        GameParams.clickCount = 0;
        GameParams.isGameing = true;
        controller = Rounds.play();
        main = controller.get();
        img = main.findViewById(R.id.img1);
        pb = main.findViewById(R.id.pbGameTime);
    }

    private Bitmap shown() {
        return ((BitmapDrawable) img.getDrawable()).getBitmap();
    }

    private int map() {
        return Rounds.map(main);
    }

    /** Taps at a point of the 1280x800 logical picture. */
    private void tap(float x, float y) {
        Rounds.tap(main, x, y);
    }

    private void tapSpot(int map, int spot, float shift) {
        RectF r = HitRects.hitAreaList[map][spot];
        // Taps the centre of a spot's hit rectangle, shifted right by shift logical units;
        // IMG_MIDDLE lands on the right copy.
        tap(r.centerX() + shift, r.centerY());
    }

    private void tick() {
        // Ticks from the current time, so one call takes one unit off.
        Rounds.tick(main, GameParams.leftTime);
    }

    private String counter() {
        return ((TextView) main.findViewById(R.id.txtResult)).getText().toString().trim();
    }

    private Button nextButton() {
        return Rounds.find(main.getWindow().getDecorView(), Button.class);
    }

    private void findAllTen(int map) {
        for (int i = 0; i < 10; i++) tapSpot(map, i, 0);
        // Idling one second lets work posted with a delay after the tenth hit run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void playShowsAMapWithFullTimeAndTenSpotsLeft() {
        int map = map();
        assertTrue(map >= 0 && map < GameParams.MAP_COUNT);
        assertEquals(TOTAL, pb.getMax());
        assertEquals(TOTAL, pb.getProgress());
        assertEquals("10", counter());
    }

    @Test
    public void hitsOnEitherCopyCountAndGiveTimeBackUpToTheMaximum() {
        int map = map();
        GameParams.leftTime = 100;
        tapSpot(map, 0, 0);
        assertEquals(1, GameParams.hitCount);
        // The marks are drawn on a copy of the map at the logical size.
        assertEquals(1280, shown().getWidth());
        assertTrue(shadowOf(shown()).getDescription().contains(String.format("drawable/map_%02d", map)));
        // A hit gives 2 units back (100 becomes 102), capped at TOTAL, so 159 becomes 160, not
        // 161.
        assertEquals(102, GameParams.leftTime);
        assertEquals(102, pb.getProgress());
        assertEquals("9", counter());
        tapSpot(map, 1, AppConfig.IMG_MIDDLE);
        assertEquals(2, GameParams.hitCount);
        GameParams.leftTime = TOTAL - 1;
        tapSpot(map, 2, 0);
        assertEquals(TOTAL, GameParams.leftTime);
        assertEquals(TOTAL, pb.getProgress());
    }

    @Test
    public void aFoundSpotDoesNotCountTwiceAndAMissCostsFive() {
        int map = map();
        GameParams.leftTime = 100;
        tapSpot(map, 3, 0);
        tapSpot(map, 3, AppConfig.IMG_MIDDLE);
        assertEquals(1, GameParams.hitCount);
        // The hit gives 2 and tapping the found spot again costs 5: 100 + 2 - 5 = 97. The miss
        // then takes 5 more, leaving 92.
        assertEquals(97, GameParams.leftTime);
        PointF miss = Rounds.missPoint(map);
        tap(miss.x, miss.y);
        assertEquals(1, GameParams.hitCount);
        assertEquals(92, GameParams.leftTime);
        assertEquals(92, pb.getProgress());
    }

    @Test
    public void theClockStopsWhilePausedAndTheRoundFailsAtZero() {
        tick();
        assertEquals(TOTAL - 1, GameParams.leftTime);
        assertEquals(TOTAL - 1, pb.getProgress());
        controller.pause();
        // While paused, a tick leaves the time unchanged.
        tick();
        assertEquals(TOTAL - 1, GameParams.leftTime);
        controller.resume();
        GameParams.leftTime = 1;
        tick();
        assertEquals(0, GameParams.leftTime);
        assertFalse(GameParams.isGameing);
        assertTrue(shadowOf(shown()).getDescription().contains("drawable/face_fail"));
        // Once the time is 0, further ticks do not take it below 0.
        tick();
        assertEquals(0, GameParams.leftTime);
    }

    @Test
    public void closingTheRoundStopsItsClockThread() throws InterruptedException {
        // Comparing threads before and after finds only this round's Timer thread, whatever
        // earlier tests left running.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        ActivityController<Main> second = Rounds.play();
        List<Thread> clocks = new ArrayList<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("Timer-") && !before.contains(t)) clocks.add(t);
        }
        assertEquals(1, clocks.size());
        second.pause().stop().destroy();
        // The time limit on join makes a thread that never ends fail the assertion instead of
        // hanging the test.
        clocks.get(0).join(2000);
        assertFalse(clocks.get(0).isAlive());
    }

    @Test
    public void tenSpotsPassWithTheSmallMapAndNextStartsTheNextMap() {
        int map = map();
        findAllTen(map);
        assertFalse(GameParams.isGameing);
        String face = shadowOf(shown()).getDescription();
        assertTrue(face, face.contains("drawable/face_pass"));
        String small = String.format("drawable/s_%02d", map);
        // The pass face draws the small map at x 0, flipped vertically (scale 1 by -1).
        assertTrue(face, face.contains(small + " at (0,"));
        assertTrue(face, face.contains("scale 1.0 -1.0"));
        nextButton().performClick();
        assertTrue(GameParams.isGameing);
        assertNotEquals(map, map());
        assertEquals(TOTAL, GameParams.leftTime);
        assertEquals("10", counter());
        // The Next button is gone once the new round starts.
        assertEquals(null, nextButton());
    }

    @Test
    public void afterTheTwentyFirstMapTheOrderIsShuffledAnew() {
        List<Integer> order = new ArrayList<>();
        // Each round fails at once with a tick from 1, then Next starts the next one, for two full
        // passes over the maps.
        for (int round = 0; round < 2 * GameParams.MAP_COUNT; round++) {
            order.add(map());
            Rounds.tick(main, 1);
            nextButton().performClick();
        }
        List<Integer> first = order.subList(0, GameParams.MAP_COUNT);
        List<Integer> second = order.subList(GameParams.MAP_COUNT, 2 * GameParams.MAP_COUNT);
        // Each pass shows every map once. The second order differs from the first, which a fresh
        // shuffle almost never repeats.
        assertEquals(GameParams.MAP_COUNT, new HashSet<>(first).size());
        assertEquals(GameParams.MAP_COUNT, new HashSet<>(second).size());
        assertNotEquals(first, second);
    }
}
