package evmelio.game.letfindbeautyhd;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Logical size of the map pictures and the app's saved settings. Each map holds two copies side
 * by side, so the right copy starts at the middle of the width.
 */
public class AppConfig {
    public static final float IMG_WIDTH = 1280;
    public static final float IMG_HEIGHT = 800;
    /**
     * 640 logical units. A tap shifted right by this lands on the same spot in the right copy.
     */
    public static final float IMG_MIDDLE = IMG_WIDTH / 2;

    public SharedPreferences sp;

    public AppConfig(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
