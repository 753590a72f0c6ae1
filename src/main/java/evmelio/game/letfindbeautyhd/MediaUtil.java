/*
 * Plays the game's short sound effects, runs a background music service and triggers a brief
 * vibration, all through static methods that share one SoundPool and one saved service Intent.
 * Each effect method builds the pool on first use, so calling loadSound first is optional.
 * playMusic stops any service it started earlier before starting a new one.
 */
package evmelio.game.letfindbeautyhd;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

public class MediaUtil {
	
	private static SoundPool soundPool;
	// 成功 失败
	private static int clickSuccessSound, clickFailSound, passSound;
	private static Intent intentMusic = null;
	
	public static void loadSound(Context mContext){
    	// Up to four effects can sound at once on the music stream.
    	soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC,100);
    	// Each load returns the sound ID that play later needs.
    	clickSuccessSound=soundPool.load(mContext, R.raw.right, 0);
    	clickFailSound=soundPool.load(mContext, R.raw.wrong, 0);
    	passSound=soundPool.load(mContext, R.raw.next, 0);       		
	}
	public static void playSuccessSound(Context mContext) {
		if(soundPool==null)
			loadSound(mContext);
		// Full left and right volume, loop 0 plays once, rate 1 is normal speed.
		soundPool.play(clickSuccessSound, 1, 1, 0, 0, 1);
	}

	public static void playFailSound(Context mContext) {
		if(soundPool==null)
			loadSound(mContext);
		soundPool.play(clickFailSound, 1, 1, 0, 0, 1);
	}

	public static void playPassSound(Context mContext) {
		if(soundPool==null)
			loadSound(mContext);
		soundPool.play(passSound, 1, 1, 0, 0, 1);
	}
	public static void playMusic(Context mContext) {
		
		// Uses the saved Intent, so a second playMusic does not leave the earlier service running.
		stopMusic(mContext);
		
		intentMusic = new Intent(
				"evmelio.game.music");
		// Setting the package makes the action-only Intent resolve to this app's own service.
		intentMusic.setPackage(mContext.getPackageName());
		mContext.startService(intentMusic);

	}

	public static void stopMusic(Context mContext) {
		// Before any playMusic call there is nothing to stop, so this does nothing.
		if (intentMusic != null) {
			mContext.stopService(intentMusic);
		}
	}

	public static void playVibrate(Activity activity) {
		try {

			Vibrator myVibrator = (Vibrator) activity
					.getSystemService(Service.VIBRATOR_SERVICE);
			// Waits 10 ms, then vibrates for 30 ms; repeat index -1 runs the pattern once.
			long[] pattern = { 10, 30 };
			myVibrator.vibrate(pattern, -1);

		} catch (Exception e) {
			// Failures are only printed, so a missing vibrator or permission does not crash the
			// game.
			e.printStackTrace();
		}
	}

}
