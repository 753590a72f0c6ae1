package evmelio.game.letfindbeautyhd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

/**
 * The app's start: Play opens a round, Settings the settings screen, and Back asks whether to
 * exit.
 */
public class Launcher extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        findViewById(R.id.btnPlay).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Launcher.this, Main.class));
            }
        });
        findViewById(R.id.btnSetting).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Launcher.this, Setting.class));
            }
        });
    }

    /**
     * Only Back is intercepted; every other key keeps the Activity default.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // ExitActivity opens a new Launcher when the player stays, so this one closes.
            startActivity(new Intent(this, ExitActivity.class));
            finish();
            // Consuming the key stops the default Back handling from running after this.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
