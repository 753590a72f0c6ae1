/*
 * Stand-in for the MobWIN SDK's banner view. It requests nothing: it shows the data layer's
 * welcome ad in the colours and opacity that AppSettingsStore gives, or in the SDK defaults of
 * UiStyle when the saved settings say to use them.
 */
package com.tencent.mobwin;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobwin.core.data.AdEntry;
import com.tencent.mobwin.core.data.AppSettingsStore;
import com.tencent.mobwin.core.data.UiStyle;

public class AdView extends LinearLayout {
    public AdView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        AppSettingsStore settings = new AppSettingsStore();
        settings.load(context);
        UiStyle style = UiStyle.createDefault();
        if (!settings.isUseSdkColors()) {
            style.titleColor = settings.getTitleColor();
            style.wordsColor = settings.getWordsColor();
            style.bannerColor = settings.getBannerBgColor();
            style.bannerOpacity = settings.getBannerOpacity();
        }
        AdEntry ad = AdEntry.createWelcomeAd();
        addLine(context, (String) ad.adInfo.words.get(0), style.titleColor, UiStyle.TEXT_SIZE_LARGE);
        addLine(context, (String) ad.adInfo.words.get(1), style.wordsColor, UiStyle.TEXT_SIZE_NORMAL);
        int banner = style.bannerColor;
        setBackgroundColor(Color.argb(style.bannerOpacity, Color.red(banner), Color.green(banner), Color.blue(banner)));
    }

    private void addLine(Context context, String text, int color, int size) {
        TextView line = new TextView(context);
        line.setText(text);
        line.setTextColor(color);
        line.setTextSize(size);
        line.setTypeface(UiStyle.DEFAULT_TYPEFACE);
        addView(line);
    }

    /**
     * A fixed text, where the real SDK reports its version.
     */
    public static String getSDKVersion() {
        return "stand-in";
    }
}
