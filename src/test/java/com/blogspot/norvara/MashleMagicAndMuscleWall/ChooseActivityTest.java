/*
 * Checks that each of the launcher's three buttons, found by its shown text, starts its own
 * screen. Index i pairs a button word with the screen class that tapping it must start.
 */
package com.blogspot.norvara.MashleMagicAndMuscleWall;

import static com.blogspot.norvara.MashleMagicAndMuscleWall.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs the app's launcher screen; the README names this test as the way to start the app here. */
@RunWith(RobolectricTestRunner.class)
public class ChooseActivityTest {

    @Test
    public void eachButtonOpensItsScreen() {
        String[] words = {"Wallpapers 1", "Wallpapers 2", "Live wallpaper"};
        Class<?>[] screens = {Wall3Activity.class, Wall4Activity.class, WallLiveActivity.class};
        for (int i = 0; i < words.length; i++) {
            // A fresh ChooseActivity is built for each button because each tap finishes the
            // activity it was made on. getNextStartedActivity then holds only that one tap's
            // intent.
            ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class).setup().get();
            tap(choose, words[i]);
            assertEquals(screens[i].getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
