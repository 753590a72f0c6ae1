package evmelio.game.letfindbeautyhd;

import static org.junit.Assert.assertEquals;

import MobWin.AppColorsSetting;
import MobWin.AppSettings;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;
import com.tencent.mobwin.core.data.AdEntry;
import com.tencent.mobwin.core.data.AppSettingsStore;
import com.tencent.mobwin.core.data.UiStyle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The AdMob banner in Main and ExitActivity, and the MobWIN view on a round's result. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Main main;

    @Before
    public void reset() {
        // GameParams is static, so each test resets it before starting a round.
        GameParams.hitCount = 0;
        GameParams.isGameing = true;
    }

    private Main play() {
        return main = Rounds.play().get();
    }

    /**
     * Runs one clock tick from the given time, then returns the banner, which is the first child
     * of adlayout.
     */
    private View banner(int leftTimeBeforeTick) {
        Rounds.tick(main, leftTimeBeforeTick);
        return ((ViewGroup) main.findViewById(R.id.adlayout)).getChildAt(0);
    }

    @Test
    public void theBannerShowsOnlyBetweenAQuarterAndAHalfOfTheTime() {
        play();
        // Each tick takes one unit off. Out of 160, the banner is visible from 80 down to 40
        // inclusive, so ticks from 82 and from 40 leave it hidden.
        assertEquals(View.INVISIBLE, banner(160).getVisibility());
        assertEquals(View.INVISIBLE, banner(82).getVisibility());
        assertEquals(View.VISIBLE, banner(81).getVisibility());
        assertEquals(View.VISIBLE, banner(41).getVisibility());
        assertEquals(View.INVISIBLE, banner(40).getVisibility());
    }

    @Test
    @Config(qualifiers = "zh")
    public void withChineseThereIsNoBanner() {
        play();
        // With a Chinese locale no banner is added to adlayout, even inside the visible window (60
        // becomes 59).
        Rounds.tick(main, 60);
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.adlayout)).getChildCount());
    }

    @Test
    public void theExitDialogLoadsItsBanner() {
        ExitActivity dialog = Robolectric.buildActivity(ExitActivity.class).setup().get();
        assertEquals("AdMob banner", ((AdView) dialog.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void theExitDialogLoadsNoBannerInChinaChinese() {
        ExitActivity dialog = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // In zh-rCN the view keeps its layout text, so no ad was loaded.
        assertEquals("Ad", ((AdView) dialog.findViewById(R.id.adView)).getText().toString());
    }

    private com.tencent.mobwin.AdView failRound() {
        play();
        // A tick from 1 ends the round at 0. This fails the round and shows the result with the ad
        // view.
        Rounds.tick(main, 1);
        return Rounds.find(main.getWindow().getDecorView(), com.tencent.mobwin.AdView.class);
    }

    private static void assertShows(LinearLayout ad, int title, int words, int background) {
        // The welcome ad's first two words fill the title line and the words line.
        List words0 = AdEntry.createWelcomeAd().adInfo.words;
        TextView titleLine = (TextView) ad.getChildAt(0);
        TextView wordsLine = (TextView) ad.getChildAt(1);
        assertEquals(words0.get(0), titleLine.getText().toString());
        assertEquals(words0.get(1), wordsLine.getText().toString());
        assertEquals(title, titleLine.getCurrentTextColor());
        assertEquals(words, wordsLine.getCurrentTextColor());
        assertEquals(background, ((ColorDrawable) ad.getBackground()).getColor());
    }

    @Test
    public void theResultShowsTheWelcomeAdInTheSdkColours() {
        UiStyle sdk = UiStyle.createDefault();
        assertShows(failRound(), sdk.titleColor, sdk.wordsColor, sdk.bannerColor);
    }

    @Test
    public void theResultShowsTheWelcomeAdInTheSavedColours() {
        AppSettings settings = new AppSettings();
        settings.isUpdated = true;
        settings.playStatusOption = 2;
        settings.colorsSetting = new AppColorsSetting();
        settings.colorsSetting.titleColor = "112233";
        settings.colorsSetting.wordsColor = "445566";
        settings.colorsSetting.bannerBgColor = "778899";
        settings.colorsSetting.bannerBgOpacity = "50";
        new AppSettingsStore().save(RuntimeEnvironment.getApplication(), settings, null);
        // Opacity 50 gives the banner background alpha 127, while the text colours stay opaque.
        assertShows(failRound(), 0xFF112233, 0xFF445566, Color.argb(127, 0x77, 0x88, 0x99));
    }
}
