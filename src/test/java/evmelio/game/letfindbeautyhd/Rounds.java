package evmelio.game.letfindbeautyhd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Steps that the app's tests share: a round opened from Launcher, its clock, and views on screen. */
final class Rounds {
    /**
     * Main's own timer would change leftTime between steps; with it cancelled, only tick moves the
     * clock.
     */
    private Rounds() {
    }

    /** Opens Main as Launcher's Play button does; its timer is stopped, so the test drives the clock. */
    static ActivityController<Main> play() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.findViewById(R.id.btnPlay).performClick();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        ActivityController<Main> main = Robolectric.buildActivity(Main.class, next).setup();
        main.get().timeTask.cancel();
        return main;
    }

    /** Index of the map that the round shows; only valid before the first hit redraws it. */
    static int map(Main main) {
        ImageView img = main.findViewById(R.id.img1);
        // Relies on the map drawables having consecutive ids from map_00, so map_03 gives 3.
        return shadowOf(((BitmapDrawable) img.getDrawable()).getBitmap()).getCreatedFromResId() - R.drawable.map_00;
    }

    /** Taps the round's picture at a point of the 1280x800 logical picture. */
    static void tap(Main main, float x, float y) {
        ImageView img = main.findViewById(R.id.img1);
        // Scales picture units to view pixels: in a view half the picture's width, x 1280 lands at
        // 640.
        img.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                x * img.getWidth() / AppConfig.IMG_WIDTH, y * img.getHeight() / AppConfig.IMG_HEIGHT, 0));
    }

    /** A point of the left copy that lies in none of the map's spots. */
    static PointF missPoint(int map) {
        // x has no bound: the search ends only when some point of the 10-unit grid lies outside
        // every spot.
        for (int x = 0; ; x += 10) {
            for (int y = 0; y < AppConfig.IMG_HEIGHT; y += 10) {
                boolean inSpot = false;
                for (RectF r : HitRects.hitAreaList[map]) inSpot |= r.contains(x, y);
                if (!inSpot) return new PointF(x, y);
            }
        }
    }

    /** One tick of Main's clock from the given time left. */
    static void tick(Main main, int leftTime) {
        GameParams.leftTime = leftTime;
        main.timeTask.run();
        // Runs the UI work the tick posted to the main looper, so its effects show before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the type on the activity's screen, or null. */
    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, the view itself before its children, so the first match in layout order
        // wins.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
