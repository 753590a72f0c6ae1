package evmelio.game.letfindbeautyhd;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

/**
 * Music, sound and vibration switches, saved in AppConfig's preferences with the defaults that
 * Main reads.
 */
public class Setting extends Activity {
    private AppConfig appCfg;
    private CheckBox cbMusic, cbSound, cbVibrate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        appCfg = new AppConfig(this);
        cbMusic = (CheckBox) findViewById(R.id.cbEnableMusic);
        cbSound = (CheckBox) findViewById(R.id.cbEnableSound);
        cbVibrate = (CheckBox) findViewById(R.id.cbEnableVibrate);
        // Music and sound default to on and vibration to off; the boxes must use the same
        // defaults, or they show a state that is not in effect.
        cbMusic.setChecked(appCfg.sp.getBoolean(getString(R.string.cfgEnableMusic), true));
        cbSound.setChecked(appCfg.sp.getBoolean(getString(R.string.cfgEnableSound), true));
        cbVibrate.setChecked(appCfg.sp.getBoolean(getString(R.string.cfgEnableVibrate), false));
        findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // commit writes before finish, so a screen opened next reads the new values; Back
                // closes the screen without saving.
                appCfg.sp.edit()
                        .putBoolean(getString(R.string.cfgEnableMusic), cbMusic.isChecked())
                        .putBoolean(getString(R.string.cfgEnableSound), cbSound.isChecked())
                        .putBoolean(getString(R.string.cfgEnableVibrate), cbVibrate.isChecked())
                        .commit();
                finish();
            }
        });
    }
}
