package com.tencent.mobwin.core.data;

import MobWin.ADInfo;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Holds an ad together with its decoded icon and image bitmaps.
 */
public class AdEntry {
    public ADInfo adInfo;
    public Bitmap icon;
    public Bitmap image;

    /**
     * Placeholder ad with adId 0 and type 0; because of adId 0, AdRecord.save ignores it.
     */
    public static AdEntry createWelcomeAd() {
        ADInfo info = new ADInfo();
        info.adId = 0;
        info.adType = 0;
        info.words = new ArrayList();
        info.words.add("MobWIN聚赢广告平台欢迎您");
        info.words.add("示例公司与您携手一起打造最优质的移动广告平台");
        AdEntry ade = new AdEntry();
        ade.adInfo = info;
        return ade;
    }
}
