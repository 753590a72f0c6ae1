/*
 * Stand-in for the AdMob SDK's banner view: a plain view that marks where the banner sits. It
 * requests nothing; loadAd only shows that a banner was asked for.
 */
package com.google.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    /**
     * Ignores adUnitId, which the real AdView uses to request ads.
     */
    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
        init();
        setMinimumWidth(adSize.width);
        setMinimumHeight(adSize.height);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.DKGRAY);
        setTextColor(Color.WHITE);
        setText("Ad");
    }

    public void loadAd(AdRequest request) {
        setText("AdMob banner");
    }
}
