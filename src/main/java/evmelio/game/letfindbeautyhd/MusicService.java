package evmelio.game.letfindbeautyhd;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Background music, started by MediaUtil.playMusic with action "evmelio.game.music": loops
 * raw/bg_00 until the service is stopped.
 */
public class MusicService extends Service {
    MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start while the music plays reuses the player instead of starting a second
        // one over it.
        if (player == null) {
            player = MediaPlayer.create(this, R.raw.bg_00);
            player.setLooping(true);
            player.start();
        }
        // START_STICKY lets the system recreate the service after killing it; the intent may then
        // be null, and this method never reads it.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
