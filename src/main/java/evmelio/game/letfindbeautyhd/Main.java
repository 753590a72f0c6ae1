/*
 * Runs a timed round in which the player taps spots on a picture, each tap checked against per-map
 * rectangles that are matched in both halves of the image. onCreate sets up paints, views, a
 * shuffled map order and settings, then restartGame loads the next map and installs the touch
 * listener that scores hits, draws boxes on the picture and adjusts the time. A background timer
 * counts leftTime down once per second and hands each tick to the main-thread handler, which calls
 * updateTime to move the progress bar, end the round at zero and toggle the banner. Round state
 * lives in the static GameParams fields, shared by the timer thread, the touch listener and the
 * result screen, whose button starts the next round.
 */
package evmelio.game.letfindbeautyhd;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Arrays;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Main extends Activity {
    
	/**
	 * Display size in pixels, read once in onCreate; used to size the picture and progress bar and
	 * to place the map thumbnail on the result screen.
	 */
	float widthScreen, heightScreen;

	/**
	 * Base resource ids: a map is loaded as the base plus its shuffled index, so the map and
	 * thumbnail drawables need consecutive ids, indexed the same way as HitRects.hitAreaList.
	 */
	private final int INITIAL_MAP = R.drawable.map_00;
	private final int INITIAL_SMALL_MAP = R.drawable.s_00;
    /**
     * Position in indexArr of the current map; it starts at -1 so the first restartGame lands on
     * 0.
     */
    private int curMapIndex = -1;
    /**
     * A shuffled permutation of 0..MAP_COUNT-1 giving the play order of maps; rebuilt after each
     * full pass.
     */
    private int[] indexArr;

    private TextView txtResult;
    private ImageView imgV; 

    /**
     * Red at alpha 100 for hit boxes, light grey at alpha 200 for their offset shadow, and white
     * for text; colours and widths are set in onCreate.
     */
    private Paint paint = new Paint();
    private Paint paintShadow = new Paint();
    private Paint paintText = new Paint();
    private AppConfig appCfg;
    private ProgressBar pb;
    private Timer timer;
    AdView adView;

    /**
     * Runs on the Timer's own thread, so it changes leftTime only under the GameParams class lock
     * and leaves all view work to the handler.
     */
    TimerTask timeTask = new TimerTask() {
        @Override
        public void run() {             
            try{
            	// Ticks are skipped while the activity is paused or no round is running, so the
            	// clock stops on the result screen and in the background.
            	if (isPause) return;
                if(GameParams.isGameing){
                    if (GameParams.leftTime>0){
                    	synchronized (GameParams.class) { GameParams.leftTime--; }
                        // Code 1 is the only message the handler acts on.
                        Message message = new Message();      
                        message.what = 1;      
                        handler.sendMessage(message);    
                   }
                }
            }catch (Exception e) {
			}
             
        }
    };

    /**
     * Created while the activity is constructed, so it is bound to the main looper and
     * handleMessage runs on the UI thread, where the progress bar may be changed.
     */
    final Handler handler = new Handler() {      
        @Override      
        public void handleMessage(Message msg) {    	
        	try{
        		switch (msg.what) {      
	            case 1:
	                updateTime();
	                break;
	            }
	            super.handleMessage(msg);
        	}catch (Exception e) {
			}      
        }      
    };
    
    Random ran = new Random();
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        appCfg = new AppConfig(getBaseContext());
        paint.setColor(Color.argb(100, 255, 0, 0));
        paint.setStrokeWidth(3);
               
        paintShadow.setColor(Color.argb(200, 204, 204, 204));
        paintShadow.setStrokeWidth(3);
        
        paintText.setColor(Color.argb(200, 255, 255, 255));
        paintText.setTextSize(20);
        //初始化进度条
        pb = (ProgressBar)this.findViewById(R.id.pbGameTime);
        //total time
        GameParams.leftTime = Integer.parseInt(this.getString(R.string.totalTime));
        
        // The bar's maximum is the starting time from the totalTime string; updateTime caps
        // leftTime at this value, so after any award the clock ends no higher than a full bar.
        pb.setMax(GameParams.leftTime);
        pb.setProgress(GameParams.leftTime);
        
        txtResult = (TextView) findViewById(R.id.txtResult);
        txtResult.setTextColor(Color.argb(255, 0, 255, 0));
        imgV = (ImageView) findViewById(R.id.img1);

        DisplayMetrics dm = getResources().getDisplayMetrics();
    	 widthScreen = dm.widthPixels;
    	 heightScreen = dm.heightPixels;
         // After 200 ms the ImageView has usually been laid out; if its width is still under 10 px
         // one more try is made a second later, and if that also fails the sizes stay as the
         // layout gives them.
         new Handler().postDelayed(new Runnable() {			
			public void run() {
		         if (imgV.getWidth()<10){
		        	 new Handler().postDelayed(new Runnable() {	
		     			public void run() {
		     				if (imgV.getWidth()>10){
		     					//适配不同的手机客户端
		     					ViewGroup.LayoutParams paraSize = imgV.getLayoutParams();	
		     					// The picture takes the full screen width and the screen height
		     					// minus the bar's height, e.g. an 800 px screen and a 20 px bar
		     					// give 780 px; the bar is then widened to match.
		     					paraSize.height = (int) (heightScreen - pb.getHeight());
		     					paraSize.width = (int) widthScreen;
		     					imgV.setLayoutParams(paraSize);
		     					ViewGroup.LayoutParams paraSizePb = pb.getLayoutParams();	
		     					paraSizePb.width = paraSize.width;
		     					pb.setLayoutParams(paraSizePb);
		     					showHitCount();
		     				}
		     			}
		     		}, 1000);	        	 
		         }else{
        			//适配不同的手机客户端
 					ViewGroup.LayoutParams paraSize = imgV.getLayoutParams();	
 					paraSize.height = (int) (heightScreen - pb.getHeight());
 					paraSize.width = (int) widthScreen;
 					imgV.setLayoutParams(paraSize);
 					ViewGroup.LayoutParams paraSizePb = pb.getLayoutParams();	
 					paraSizePb.width = paraSize.width;
 					pb.setLayoutParams(paraSizePb);
 					showHitCount();		         }
			}
		}, 200);	
        
        // Order matters: indexArr must exist before restartGame reads it, and loadConfig sets the
        // sound and vibrate flags the touch listener checks.
        productRandomArr();
        loadConfig();
       
        restartGame();

        // A daemon timer that ticks once per second after a one-second delay, cancelled in
        // onDestroy. Each tick removes one unit of leftTime.
        timer = new Timer(true);
        timer.schedule(timeTask, 1000, 1000);
        
        LinearLayout lay = (LinearLayout)findViewById(R.id.mainLayout);
        lay.setKeepScreenOn(true);
        // The banner is built only for non-Chinese locales; any failure while creating or loading
        // it is swallowed so the game still starts.
        if (isShowAd())
        {
        	try{
	          	 adView = new AdView(this, AdSize.BANNER, this.getString(R.string.admobKey));
	          	 LinearLayout layout = (LinearLayout) findViewById(R.id.adlayout);
	          	 layout.addView(adView);	
	          	 AdRequest request = new AdRequest();
	          	 adView.loadAd(request);
	          	 adView.setVisibility(AdView.VISIBLE);
        	}catch(Exception ee){
        	
        	};       
        }	        
     
    }
    /**
     * True unless the locale's language code is zh; updateTime uses the same test before touching
     * the banner.
     */
    private boolean isShowAd()
    {
        Configuration config = this.getResources().getConfiguration();
        String lang = config.locale.getLanguage();
        return !lang.equals("zh");
    }
    
    protected void onStart() {
        super.onStart();
    }


    /**
     * Called at start-up and from the result screen's Next button; each call moves to the next
     * map, resets counters and time, and installs a fresh touch listener.
     */
    private void restartGame(){
    	pb.setVisibility(ProgressBar.VISIBLE);
        // The post-increment compares the old value: with MAP_COUNT 5, indices 0 to 4 are used in
        // turn, and the call that finds 4 reshuffles and starts again at 0.
        if (curMapIndex++ >= GameParams.MAP_COUNT - 1) {
            productRandomArr();
            curMapIndex = 0;
        }

        // Per-round flags of found spots, captured by the listener below; the new listener
        // replaces the previous one, so each round begins with none found.
        Boolean[] hitRect = new Boolean[GameParams.MAX_HIT_COUNT];
        for (int i = 0; i < GameParams.MAX_HIT_COUNT; i++) 
        		hitRect[i] = false;
        
        GameParams.isGameing = true;
        GameParams.hitCount = 0;
        GameParams.clickCount = 0;
        // Reset here as well as in onCreate so every round starts with the full time.
        GameParams.leftTime = Integer.parseInt(this.getString(R.string.totalTime));

        txtResult.setText(GameParams.MAX_HIT_COUNT+" ");
        showHitCount();
        // The drawable id is map_00's id plus the shuffled index.
        Bitmap map = BitmapFactory.decodeResource(getResources(), INITIAL_MAP + indexArr[curMapIndex]);
        imgV.setImageBitmap(map);
        
        //play effect
        showEffect(imgV,false);

        imgV.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Taps after the round has ended are ignored.
				if (!GameParams.isGameing) return false;
				if (GameParams.isVibrate) MediaUtil.playVibrate(Main.this);
                GameParams.clickCount++;
                Boolean flag = false;

                //check one
                int hit_index = 0;
                //逻辑图与显示图之间的缩放比例
                float scalY = imgV.getHeight()/AppConfig.IMG_HEIGHT ;
                // Taps arrive in view pixels while the hit rectangles are in the image's own size,
                // so each coordinate is divided by the view-to-image scale; a view 960 px wide
                // over a 480-wide image gives scalX 2, and a tap at x 700 becomes 350.
                float scalY2Original = (float) (1.0 / scalY);
                
                float scalX = imgV.getWidth()/AppConfig.IMG_WIDTH;
                float scalX2Original = (float) (1.0/scalX);
                //还原至逻辑坐标系
                float middleY = AppConfig.IMG_MIDDLE * scalY;
                
                PointF p1 = new PointF(event.getX()*scalX2Original, event.getY()*scalY2Original);
                // The second point shifts the tap left by IMG_MIDDLE, so a tap in the right half
                // is tested against the same rectangles as its twin in the left half; with
                // IMG_MIDDLE 240, x 350 is also tested as 110.
                PointF p2 = new PointF(event.getX()*scalX2Original-AppConfig.IMG_MIDDLE, event.getY()*scalY2Original);
    			// The first not-yet-found rectangle containing either point wins; found ones are
    			// skipped so a spot cannot score twice.
    			for (int i = 0; i < GameParams.MAX_HIT_COUNT; i++) {
    				if (hitRect[i]) continue;
    				if (HitRects.hitAreaList[indexArr[curMapIndex]][i].contains(p1.x, p1.y)
    					||HitRects.hitAreaList[indexArr[curMapIndex]][i].contains(p2.x, p2.y)	
    				){
    					flag = true;
    					hit_index = i;
    					break;
    				}
    			}
                if (flag) {
                    if (GameParams.isSound) MediaUtil.playSuccessSound(getBaseContext());
                    // Adds the award to leftTime; updateTime caps it at the bar's maximum.
                    updateTime(GameParams.TIME_AWARD);
                    GameParams.hitCount++;
                    hitRect[hit_index] = true;
                    try{
	                    float nWidth = AppConfig.IMG_MIDDLE;
	                    // Redraws the current picture at image size and draws the boxes in image
	                    // coordinates, and the ImageView scales the result to the screen like the
	                    // original. An error here keeps the previous picture, but the hit is still
	                    // counted.
	                    Bitmap bitmap = Bitmap.createBitmap((int)AppConfig.IMG_WIDTH, (int)AppConfig.IMG_HEIGHT,Bitmap.Config.ARGB_8888); 
	                    Canvas canvas = new Canvas(bitmap);
	
	                    canvas.drawBitmap(drawableToBitmap(imgV.getDrawable()), 0, 0, null);  
	                    //绘制矩形
	                    RectF rect1 = new RectF(HitRects.hitAreaList[indexArr[curMapIndex]][hit_index].left,
	                    		HitRects.hitAreaList[indexArr[curMapIndex]][hit_index].top,
	                    		HitRects.hitAreaList[indexArr[curMapIndex]][hit_index].right,
	                    		HitRects.hitAreaList[indexArr[curMapIndex]][hit_index].bottom);
	                    
	                    // The twin box lies IMG_MIDDLE to the right, matching the shifted test
	                    // above.
	                    RectF rect2 = new RectF(HitRects.hitAreaList[indexArr[curMapIndex]][hit_index].left+nWidth,
	                    		HitRects.hitAreaList[indexArr[curMapIndex]][hit_index].top,
	                    		HitRects.hitAreaList[indexArr[curMapIndex]][hit_index].right+nWidth,
	                    		HitRects.hitAreaList[indexArr[curMapIndex]][hit_index].bottom);
	                    
	                    // Shadow strokes are drawn first, 1 to 2 px up and left, so the red
	                    // outline lies on top of them.
	                    canvas.drawLine(rect1.left-2, rect1.top-2, rect1.right-2, rect1.top-2, paintShadow);
	                    canvas.drawLine(rect1.left-2, rect1.bottom-2, rect1.left-2, rect1.top-2, paintShadow);
	                    
	                    canvas.drawLine(rect2.left-2, rect2.top-2, rect2.right-2, rect2.top-2, paintShadow);
	                    canvas.drawLine(rect2.left-1, rect2.bottom-1, rect2.left-1, rect2.top-1, paintShadow);
	                    
	                    canvas.drawLine(rect1.left, rect1.top, rect1.right, rect1.top, paint);
	                    canvas.drawLine(rect1.right, rect1.top, rect1.right, rect1.bottom, paint);
	                    canvas.drawLine(rect1.right, rect1.bottom, rect1.left, rect1.bottom, paint);
	                    canvas.drawLine(rect1.left, rect1.bottom, rect1.left, rect1.top, paint);
	                    
	                    canvas.drawLine(rect2.left, rect2.top, rect2.right, rect2.top, paint);
	                    canvas.drawLine(rect2.right, rect2.top, rect2.right, rect2.bottom, paint);
	                    canvas.drawLine(rect2.right, rect2.bottom, rect2.left, rect2.bottom, paint);
	                    canvas.drawLine(rect2.left, rect2.bottom, rect2.left, rect2.top, paint);
	                    
                        // The boxed bitmap becomes the view's drawable, so the next hit redraws
                        // from it and earlier boxes are kept.
                        imgV.setImageBitmap(bitmap);  
                    }catch(Exception e) {};
        			// Ten spots end the round at once, so later taps and ticks are ignored. showPass is
        			// delayed by one second so the last frame stays visible before the result screen
        			// replaces it.
        			if (GameParams.hitCount >= GameParams.MAX_HIT_COUNT) {
        				GameParams.isGameing = false;
        				new Handler().postDelayed(new Runnable() {			
                			public void run() {
                				showPass();
                			}
        				}, 1000);
                        return false;
                    }
		            // Shows the new remaining count.
		            showHitCount();
                } else {
                	// A miss pulses the picture around the tap point and applies TIME_PUNISH
                	// through updateTime, which may end the round.
                	showFailHit(event.getX(),event.getY());
                    updateTime(GameParams.TIME_PUNISH);
                    if (GameParams.isSound) MediaUtil.playFailSound(getBaseContext());
                    return false;
                }
        		// The listener never consumes the event.
        		return false;
			}	
		});
    }
    
    /**
     * Boxes 0..MAP_COUNT-1 and shuffles them through the list view, which writes the new order
     * back into tmp, then copies them into a fresh indexArr; MAP_COUNT 4 might give [2, 0, 3, 1].
     */
    private void productRandomArr() {
        Object[] tmp = new Object[GameParams.MAP_COUNT];
        indexArr = new int[GameParams.MAP_COUNT];
        for (int i = 0; i < GameParams.MAP_COUNT; i++)
            tmp[i] = i;
        Collections.shuffle(Arrays.asList(tmp));
        for (int i = 0; i < GameParams.MAP_COUNT; i++) 
            indexArr[i] = Integer.parseInt(tmp[i].toString());
    }
    
    
    private void playMusic(){
        if (GameParams.isMusic) try {MediaUtil.playMusic(getBaseContext());} catch (Exception e) {}
    }

    /**
     * Adds a signed amount under the same lock the timer thread uses, then refreshes the bar.
     */
    private void updateTime(int time) {
        synchronized (GameParams.class) { GameParams.leftTime += time; }
        updateTime();
    }

    /**
     * Runs on the UI thread, from the handler on each tick and from the touch listener. At zero or
     * below the round ends as a loss; at or above the bar's maximum leftTime is capped there;
     * otherwise the bar shows leftTime directly.
     */
    private void updateTime() {
    	try{
            if (GameParams.leftTime <= 0) {
                showFail();       
        	} else if (GameParams.leftTime <= 0) {
        		GameParams.leftTime = 0;
        		pb.setProgress(0);
        	} else if (GameParams.leftTime >= pb.getMax()) {
        		GameParams.leftTime = pb.getMax();
        		pb.setProgress(pb.getMax());
        	} else {
        		pb.setProgress(GameParams.leftTime);    		
        	}
        
	        if (isShowAd())      
	        {
	        	// The banner shows only while leftTime lies between a quarter and a half of the
	        	// total; with a total of 60 that is 15 to 30 inclusive.
	        	if (GameParams.leftTime >= Integer.parseInt(this.getString(R.string.totalTime))/4.0 && GameParams.leftTime <= Integer.parseInt(this.getString(R.string.totalTime))/4.0*2.0)
		        	adView.setVisibility(AdView.VISIBLE);
		        else adView.setVisibility(AdView.INVISIBLE);
	        }
        }catch (Exception e) {
        	e.printStackTrace();
		}	    
    }

    /**
     * Ends the round as a loss and flips the view with the result animation.
     */
    private void showFail() {
        showResult(false);
        showEffect(imgV, true);
    }   

    private void showPass() {
        showResult(true);
        showEffect(imgV, true);
    }

    /**
     * Hides the bar and replaces the picture with a face image overlaid with a reflected thumbnail
     * of the current map; if composing fails the plain face is shown.
     */
    private void showResult(Boolean isPass){
    	pb.setVisibility(ProgressBar.INVISIBLE);
        if (GameParams.isSound) MediaUtil.playPassSound(getBaseContext());
        // Clearing isGameing here stops timer ticks and touch scoring for a lost round as well,
        // since only the win path clears it before this call.
        GameParams.isGameing = false;
        
        Bitmap img;
        if (isPass) img = BitmapFactory.decodeResource(getResources(), R.drawable.face_pass);
        else img = BitmapFactory.decodeResource(getResources(), R.drawable.face_fail);
        
        try{
	        Bitmap bitmap = Bitmap.createBitmap(img.getWidth(), img.getHeight(), Bitmap.Config.ARGB_8888); 
	        Canvas canvas = new Canvas(bitmap);
	        canvas.drawBitmap(img, 0, 0, null); 	
	        
	        Bitmap map = BitmapFactory.decodeResource(getResources(), INITIAL_SMALL_MAP + indexArr[curMapIndex]);      
	        map = createReflectionImageWithOrigin(map);
	        
	        final Rect src = new Rect(0, 0, map.getWidth(), map.getHeight());
	        // The thumbnail is stretched into the rectangle from a quarter to half of the screen
	        // width and from 10 px down to two thirds of the screen height, measured in the face
	        // bitmap's own pixels.
	        final Rect dest = new Rect((int)(widthScreen/4), 10, (int)(widthScreen/4*2), (int)(heightScreen/3*2));

	        canvas.drawBitmap(map, src, dest, null);      
	        img= bitmap;
        
        }catch (Exception e) {
        }
        
        imgV.setImageBitmap(img);

        // The button panel is laid over the content at the bottom right; Next removes its views
        // and starts the next round.
        final LinearLayout layAd = new LinearLayout(this);
        layAd.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM|Gravity.RIGHT;
        addContentView(layAd, params);

        Button btnNext = new Button(this);
        btnNext.setText(this.getString(R.string.btnNext));
        layAd.addView(btnNext);
        layAd.setGravity(Gravity.RIGHT);


        // A second ad view from another library sits under the button.
        com.tencent.mobwin.AdView adView = new com.tencent.mobwin.AdView(this);
        layAd.addView(adView, params);
        
        btnNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				layAd.removeAllViews();
				restartGame();
			}
		});
    }    
   
    /** 
     * 创建原始倒影和渐变图片 
     * @param bitmap 原始图 
     * @return 倒影和渐变图片 
     */ 
     public static Bitmap createReflectionImageWithOrigin(Bitmap bitmap){  
        // Builds a bitmap 1.5 times the original height: the original on top, a gap of
        // reflectionGap rows, then the lower half flipped and faded. A 100x80 input gives 100x120,
        // with flipped rows 40 to 79 drawn from row 84.
        final int reflectionGap = 4; 
        int width = bitmap.getWidth();    
        int height = bitmap.getHeight();  
        
        Matrix matrix = new Matrix();  
        // A negative y scale mirrors the cropped half upside down.
        matrix.preScale(1, -1);    
        
        Bitmap reflectionImage = Bitmap.createBitmap(bitmap, 0, height/2,   
                width, height/2, matrix, false);  
        
        Bitmap bitmapWithReflection = Bitmap.createBitmap(width,   
                (height + height/2), Bitmap.Config.ARGB_8888);    
        
        Canvas canvas = new Canvas(bitmapWithReflection);  
        canvas.drawBitmap(bitmap, 0, 0, null);    
       
        Paint defaultPaint = new Paint();  
        // A default Paint is opaque black, so the gap shows as a dark band.
        canvas.drawRect(0, height, width, height + reflectionGap, defaultPaint);      
        canvas.drawBitmap(reflectionImage, 0, height + reflectionGap, null);    
        
        Paint paint = new Paint();  
        // Vertical gradient from alpha 0x70 at the original's bottom edge to fully transparent;
        // with DST_IN the existing pixels are kept, scaled by this alpha, so the reflection fades
        // downwards.
        LinearGradient shader = new LinearGradient(0, bitmap.getHeight(),   
                0, bitmapWithReflection.getHeight() + reflectionGap,   
                0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP);  
        paint.setShader(shader);
        
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));     
        canvas.drawRect(0, height, width, bitmapWithReflection.getHeight()   
                + reflectionGap, paint);     
        return bitmapWithReflection;  
   } 
     
    /**
     * Reads the three toggles from the preferences, with music and sound on and vibrate off by
     * default, then starts music if allowed.
     */
    private void loadConfig() {
        GameParams.isMusic = appCfg.sp.getBoolean(getString(R.string.cfgEnableMusic),true);
        GameParams.isSound = appCfg.sp.getBoolean(getString(R.string.cfgEnableSound),true);
        GameParams.isVibrate = appCfg.sp.getBoolean(getString(R.string.cfgEnableVibrate),false);
        playMusic();
    }
    
    /**
     * Set in onPause and cleared in onResume; the timer task reads it to hold the clock while the
     * activity is not in front.
     */
    private Boolean isPause = false;
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
    	isPause = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
    	isPause = false;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tick thread; a cancelled Timer cannot be scheduled again.
        timer.cancel();
        MediaUtil.stopMusic(getBaseContext());
    }
    
    /**
     * Renders a drawable into a new bitmap of the image's logical size, using 565 colour only for
     * opaque drawables; the hit-box drawing works in this logical space.
     */
    public static Bitmap drawableToBitmap(Drawable drawable)
    {
        Bitmap bitmap = Bitmap.createBitmap((int)AppConfig.IMG_WIDTH, (int)AppConfig.IMG_HEIGHT, 
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);    
        Canvas canvas = new Canvas(bitmap); 
        drawable.setBounds(0, 0, (int)AppConfig.IMG_WIDTH, (int)AppConfig.IMG_HEIGHT);     
        drawable.draw(canvas);
        return bitmap;
    }
    
    /**
     * Shows how many spots are left, animates the number in and out, and hides it again after
     * SHOW_TIME.
     */
    private void showHitCount() {
        txtResult.setText((GameParams.MAX_HIT_COUNT-GameParams.hitCount)+" ");
        txtResult.setVisibility(View.VISIBLE);
        int SHOW_TIME = 1200;
        AlphaAnimation myAnimation_Alpha = new AlphaAnimation(0.0f, 1.0f);
	    myAnimation_Alpha.setDuration(SHOW_TIME);
	    myAnimation_Alpha.setRepeatCount(1);
	    // REVERSE plays the repeat backwards, so the number grows and fades in, then
	    // shrinks back out. The text is hidden after SHOW_TIME.
	    myAnimation_Alpha.setRepeatMode(Animation.REVERSE); 
  
	    // Scales from nothing to three times size with the pivot at the text's top-left corner.
	    ScaleAnimation myAnimation_Scale = new ScaleAnimation(0.0f,3.0f , 0.0f ,3.0f , Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);	
		myAnimation_Scale.setDuration(SHOW_TIME);
		myAnimation_Scale.setRepeatCount(1);
		myAnimation_Scale.setRepeatMode(Animation.REVERSE); 
		myAnimation_Scale.setInterpolator(new AccelerateInterpolator());

  
	    AnimationSet  animSet  =  new AnimationSet(true);  
	    animSet.addAnimation(myAnimation_Alpha);        
	    animSet.addAnimation(myAnimation_Scale);	   
	    animSet.setDuration(SHOW_TIME);   
	    txtResult.startAnimation(animSet);	       

	    new Handler().postDelayed(new Runnable() {			
			public void run() {
				txtResult.setVisibility(View.INVISIBLE);				
			}
		}, SHOW_TIME);	    

    }
    
    /**
     * Flashes the picture briefly to mark a miss.
     */
    private void showFailHit(float x,float y) {
    	int SHOW_TIME = 300;
        AlphaAnimation myAnimation_Alpha = new AlphaAnimation(0.8f, 1.0f);
    	    myAnimation_Alpha.setDuration(SHOW_TIME);
    	    myAnimation_Alpha.setRepeatCount(1);
    	    myAnimation_Alpha.setRepeatMode(Animation.REVERSE); 
      
    	    // The pivot is the tap point as a fraction of the view; a tap at (300, 200) in a
    	    // 600x400 view pivots at 0.5, 0.5, so the zoom grows out of where the player touched.
    	    ScaleAnimation myAnimation_Scale = new ScaleAnimation(1.0f,1.5f , 1.0f ,1.5f , Animation.RELATIVE_TO_SELF, x/imgV.getWidth(), Animation.RELATIVE_TO_SELF, y/imgV.getHeight());	
    		myAnimation_Scale.setDuration(SHOW_TIME);
    		myAnimation_Scale.setRepeatCount(1);
    		myAnimation_Scale.setRepeatMode(Animation.REVERSE); 
    		myAnimation_Scale.setInterpolator(new AccelerateInterpolator());
    		
    	    AnimationSet  animSet  =  new AnimationSet(true);  
    	    animSet.addAnimation(myAnimation_Alpha);        
    	    animSet.addAnimation(myAnimation_Scale);	   
    	    animSet.setDuration(SHOW_TIME);   
    	    imgV.startAnimation(animSet);	       
    
        }
    
    /**
     * Plays Rotate3d animations on the view with its centre passed as the last two arguments;
     * isForward is true on the result screens and false when a round starts, and setFillAfter
     * keeps each one's end state.
     */
    private void showEffect(View view, Boolean isForward)
    {
    	
        final float centerX = (float)view.getWidth() / 2.0f;
        final float centerY = (float)view.getHeight() / 2.0f;
        Rotate3d rotation ;
        if (isForward){
        	rotation = new Rotate3d(0, -90, 0, 0, (int)centerX, (int)centerY);
        	rotation.setFillAfter(true);
          	rotation.setDuration(500);
          	view.startAnimation(rotation);
        	rotation = new Rotate3d(90,0, 0, 0, (int)centerX, (int)centerY);	
        	rotation.setFillAfter(true);
          	rotation.setDuration(500);
              view.startAnimation(rotation);
        }else{
        	    rotation = new Rotate3d(0, 90, 0, 0, (int)centerX, (int)centerY);
        		rotation.setFillAfter(true);
             	rotation.setDuration(500);
           	rotation = new Rotate3d(-90,0, 0, 0, (int)centerX, (int)centerY);	
           	rotation.setFillAfter(true);
             	rotation.setDuration(500);
                 view.startAnimation(rotation); 
        	
        }  
    }
}
