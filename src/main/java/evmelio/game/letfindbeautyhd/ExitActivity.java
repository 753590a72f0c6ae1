/*
 * Shows an exit confirmation screen whose confirm and cancel buttons are each sized to a quarter
 * of the screen width. Confirm stops the music through MediaUtil and ends the process. Cancel, or
 * the Back key, starts Launcher and finishes this activity. An ad is loaded except under a Chinese
 * (zh, CN) locale.
 */
package evmelio.game.letfindbeautyhd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class ExitActivity extends Activity{
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_dialog);
		Button btnConfirm = (Button) findViewById(R.id.btnConfirm);
		Button btnCancel = (Button) findViewById(R.id.btnCancel);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
			// The width is written into the button's existing LayoutParams before the first layout
			// pass, so it takes effect without calling setLayoutParams; a 1080-pixel-wide screen
			// gives 270 pixels.
			ViewGroup.LayoutParams layparam =  btnConfirm.getLayoutParams() ; 
			layparam.width = dm.widthPixels / 4;
			layparam =  btnCancel.getLayoutParams() ; 
			layparam.width = dm.widthPixels / 4;
		
		btnConfirm.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				MediaUtil.stopMusic(getBaseContext());
				System.exit(0);				
			}			
		});
		btnCancel.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent mainIntent = new Intent(ExitActivity.this,Launcher.class);
				ExitActivity.this.startActivity(mainIntent);
		        ExitActivity.this.finish();
								
			}			
		});
		// Ads are skipped only when both the country is CN and the language is zh; any loading
		// exception is swallowed so the dialog still appears.
		if(!(getResources().getConfiguration().locale.getCountry().equals("CN") && (getResources().getConfiguration().locale.getLanguage().equals("zh")))){
			try{
				AdView adView = (AdView)findViewById(R.id.adView);
				AdRequest adr = new AdRequest();
				adView.loadAd(adr);
			}catch(Exception e){
								
			}
		}		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandle = true;
		// Back is consumed (returns true) and returns to Launcher; other keys fall through to
		// Activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			 Intent mainIntent = new Intent(ExitActivity.this,Launcher.class);
			 ExitActivity.this.startActivity(mainIntent);
		     ExitActivity.this.finish();
		}else{
			isHandle = super.onKeyDown(keyCode, event);
		}
		return isHandle;
	}
}
