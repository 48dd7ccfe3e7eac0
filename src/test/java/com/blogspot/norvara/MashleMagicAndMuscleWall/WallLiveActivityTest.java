/*
 * Checks the live wallpaper screen. Each of its four background buttons stores a choice of 1 or 2
 * in two preference files and opens the system live wallpaper picker with MyLWPService2
 * preselected. A failed interstitial load, set off through IronSource.interstitialNoFill, must not
 * open the picker by itself. More opens a store page, and Back and Menu each start ChooseActivity
 * and finish this screen.
 */
package com.blogspot.norvara.MashleMagicAndMuscleWall;

import static com.blogspot.norvara.MashleMagicAndMuscleWall.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WallLiveActivityTest {

    @Test
    public void eachBackgroundButtonStoresItsChoiceAndOpensThePicker() {
        WallLiveActivity activity = Robolectric.buildActivity(WallLiveActivity.class).setup().get();
        // mbg1 and mbg2 store 1, and mbg3 and mbg4 store 2. The order alternates, so each click
        // changes the stored value and a stale value from the click before cannot pass.
        int[][] buttonsAndChoices = {{R.id.mbg1, 1}, {R.id.mbg3, 2}, {R.id.mbg2, 1}, {R.id.mbg4, 2}};
        for (int[] buttonAndChoice : buttonsAndChoices) {
            activity.findViewById(buttonAndChoice[0]).performClick();
            // The default of 0 is never a valid choice, so a key that was never written fails the
            // assert.
            assertEquals(buttonAndChoice[1], activity.getSharedPreferences("greenData", 0).getInt("greenkey", 0));
            // MyLWPService2 reads only greenData2, so this key decides which background the
            // wallpaper draws.
            assertEquals(buttonAndChoice[1], activity.getSharedPreferences("greenData2", 0).getInt("greenkey2", 0));
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            Intent picker = shadowOf(activity).getNextStartedActivity();
            assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
            assertEquals(new ComponentName(activity, MyLWPService2.class),
                    picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        }
    }

    @Test
    public void aFailedAdLoadOpensNoPicker() {
        // With this flag set, each IronSource.loadInterstitial call posts a failed load to the
        // current listener 1 ms later on the main looper.
        IronSource.interstitialNoFill = true;
        try {
            WallLiveActivity activity = Robolectric.buildActivity(WallLiveActivity.class).setup().get();
            // Advancing 1 ms delivers the failure of any load started during setup, and that
            // failure must open no picker.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertNull(shadowOf(activity).getNextStartedActivity());
            activity.findViewById(R.id.mbg1).performClick();
            // The click still opens the picker at once, without waiting on an ad.
            assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(activity).getNextStartedActivity().getAction());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            // A failed load delivered after the click must not open a second picker.
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            // The flag is static, so it is reset even when an assert fails, or later tests would
            // see failing loads too.
            IronSource.interstitialNoFill = false;
        }
    }

    @Test
    public void moreOpensTheStoreLink() {
        WallLiveActivity activity = Robolectric.buildActivity(WallLiveActivity.class).setup().get();
        // tap throws unless exactly one shown view holds the word.
        tap(activity, "More");
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.livewallpapers", store.getDataString());
    }

    @Test
    public void backAndMenuGoBackToChoose() {
        for (String word : new String[] {"Back", "Menu"}) {
            WallLiveActivity activity = Robolectric.buildActivity(WallLiveActivity.class).setup().get();
            tap(activity, word);
            assertEquals(ChooseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // The screen must also finish itself, as ChooseActivity does when it opens a screen.
            assertTrue(activity.isFinishing());
        }
    }
}
