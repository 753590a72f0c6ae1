package evmelio.game.letfindbeautyhd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;

/** Settings, sounds, vibration, music and the exit dialog, through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSoundExitTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        prefs = new AppConfig(app).sp;
        // GameParams and MediaUtil keep static state across tests in one JVM; these resets stop
        // one test's round from leaking into the next.
        GameParams.hitCount = 0;
        GameParams.isGameing = true;
        // A null pool lets a test tell whether its own round created one, as the sound-off test
        // checks.
        ReflectionHelpers.setStaticField(MediaUtil.class, "soundPool", null);
        ReflectionHelpers.setStaticField(MediaUtil.class, "intentMusic", null);
    }

    private void save(boolean music, boolean sound, boolean vibrate) {
        // commit writes before it returns, so a round opened next reads these values.
        prefs.edit().putBoolean(app.getString(R.string.cfgEnableMusic), music)
                .putBoolean(app.getString(R.string.cfgEnableSound), sound)
                .putBoolean(app.getString(R.string.cfgEnableVibrate), vibrate).commit();
    }

    /** Taps the centre of the map's first spot, or a point in none of its spots. */
    private static void tap(Main main, int map, boolean onSpot) {
        RectF r = HitRects.hitAreaList[map][0];
        // The spot's centre is a sure hit; missPoint gives a sure miss.
        PointF p = onSpot ? new PointF(r.centerX(), r.centerY()) : Rounds.missPoint(map);
        Rounds.tap(main, p.x, p.y);
    }

    private static SoundPool soundPool() {
        return ReflectionHelpers.getStaticField(MediaUtil.class, "soundPool");
    }

    @Test
    public void settingsShowDefaultsSaveOnOkAndTheNextRoundFollowsThem() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.findViewById(R.id.btnSetting).performClick();
        Intent open = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Setting.class.getName(), open.getComponent().getClassName());
        Setting setting = Robolectric.buildActivity(Setting.class, open).setup().get();
        CheckBox music = setting.findViewById(R.id.cbEnableMusic);
        CheckBox sound = setting.findViewById(R.id.cbEnableSound);
        CheckBox vibrate = setting.findViewById(R.id.cbEnableVibrate);
        assertTrue(music.isChecked());
        assertTrue(sound.isChecked());
        assertFalse(vibrate.isChecked());
        music.setChecked(false);
        vibrate.setChecked(true);
        setting.findViewById(R.id.btnOK).performClick();
        assertTrue(setting.isFinishing());
        assertFalse(prefs.getBoolean(app.getString(R.string.cfgEnableMusic), true));
        assertTrue(prefs.getBoolean(app.getString(R.string.cfgEnableVibrate), false));

        Setting again = Robolectric.buildActivity(Setting.class, open).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.cbEnableMusic)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cbEnableVibrate)).isChecked());
        // Opening a round copies the saved settings into GameParams.
        Rounds.play();
        assertFalse(GameParams.isMusic);
        assertTrue(GameParams.isSound);
        assertTrue(GameParams.isVibrate);
    }

    @Test
    public void withSoundOnAHitAMissAndTheEndOfARoundPlayTheirSounds() {
        save(false, true, false);
        Main main = Rounds.play().get();
        int map = Rounds.map(main);
        tap(main, map, true);
        assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.right));
        assertFalse(shadowOf(soundPool()).wasResourcePlayed(R.raw.wrong));
        tap(main, map, false);
        assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.wrong));
        // With one unit left, this tick ends the round, which plays the next sound.
        Rounds.tick(main, 1);
        assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.next));
    }

    @Test
    public void withSoundAndVibrationOffNothingPlaysOrVibrates() {
        save(false, false, false);
        Main main = Rounds.play().get();
        int map = Rounds.map(main);
        tap(main, map, true);
        tap(main, map, false);
        // With sound off no pool is ever made; this holds only because reset cleared the previous
        // test's pool.
        assertNull(soundPool());
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void withVibrationOnEachTapVibrates() {
        save(false, false, true);
        Main main = Rounds.play().get();
        tap(main, Rounds.map(main), false);
        // The pattern means a 10 ms wait, then 30 ms of vibration.
        assertArrayEquals(new long[] {10, 30}, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());
    }

    @Test
    public void musicLoopsWhileMainRunsAndStopsWhenItCloses() {
        save(true, false, false);
        ActivityController<Main> main = Rounds.play();
        // Main starts the music by action, not by class; resolving the action through the manifest
        // shows that it reaches MusicService.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("evmelio.game.music", started.getAction());
        assertEquals(MusicService.class.getName(),
                app.getPackageManager().resolveService(started, 0).serviceInfo.name);
        // Robolectric's player needs media info for the source the service loads, here a 1000 ms
        // track with no preparation delay; without it playback fails.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.bg_00),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The service is built by hand, since Robolectric records a started service without
        // running it.
        MusicService service = Robolectric.buildService(MusicService.class, started).create().startCommand(0, 1).get();
        MediaPlayer player = service.player;
        assertTrue(player.isLooping());
        assertTrue(player.isPlaying());
        // Destroying Main must stop the service that it started.
        main.pause().stop().destroy();
        assertEquals(started, shadowOf(app).getNextStoppedService());
    }

    @Test
    public void withMusicOffTheServiceIsNotStarted() {
        save(false, false, false);
        Rounds.play();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void backOnLauncherAsksToExitAndCancelOrBackReturn() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent exit = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        ExitActivity dialog = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        dialog.findViewById(R.id.btnCancel).performClick();
        assertReturnedToLauncher(dialog);
        // A new dialog, since the first one has finished.
        dialog = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertReturnedToLauncher(dialog);
    }

    private static void assertReturnedToLauncher(Activity dialog) {
        assertEquals(Launcher.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog.isFinishing());
    }

    /** Stands between Confirm and the JVM's end, so the test sees the exit without dying of it. */
    private static class ExitRefused extends SecurityManager {
        Integer status;

        /**
         * Allows every other permission, including setting and removing this manager.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // Runtime.exit asks the manager first, so the throw keeps the JVM alive and leaves the
            // status for the test.
            this.status = status;
            throw new SecurityException("exit");
        }
    }

    @Test
    public void confirmStopsTheMusicThenEndsTheApp() {
        save(true, false, false);
        Rounds.play();
        Intent music = shadowOf(app).getNextStartedService();
        ExitActivity dialog = Robolectric.buildActivity(ExitActivity.class).setup().get();
        ExitRefused guard = new ExitRefused();
        // Installing a manager at run time needs a JVM that still allows it; newer JVMs refuse
        // unless started with that allowed.
        System.setSecurityManager(guard);
        try {
            // The click ends in the guard's SecurityException, which is the expected path.
            dialog.findViewById(R.id.btnConfirm).performClick();
        } catch (SecurityException expected) {
        } finally {
            // Removed in finally so that no later test runs under the guard.
            System.setSecurityManager(null);
        }
        assertEquals(Integer.valueOf(0), guard.status);
        // Since the exit call throws, the service stop seen here must have come before it.
        assertEquals(music, shadowOf(app).getNextStoppedService());
    }
}
