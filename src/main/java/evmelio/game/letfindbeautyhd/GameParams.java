/*
 * Holds game-wide limits and mutable static state, namely remaining seconds, hit and click
 * counters, the playing flag and music, sound and vibration settings, which are shared across
 * classes without any instance.
 */
package evmelio.game.letfindbeautyhd;

public class GameParams {
	public static final int MAX_HIT_COUNT = 10;
	public static final int MAP_COUNT = 21;
	
	public static final int TIME_PUNISH = -5;
	public static final int TIME_AWARD = 2;	
	
	public static int leftTime = 160; // 160秒
	
	public static int hitCount = 0; // 点中关键点次数
	public static int clickCount = 0; // 点击次数
	
	public static Boolean isGameing = true;
	
	// 游戏参数
	public static Boolean isMusic = true;
	public static Boolean isSound = true;
	public static Boolean isVibrate = false;
}
