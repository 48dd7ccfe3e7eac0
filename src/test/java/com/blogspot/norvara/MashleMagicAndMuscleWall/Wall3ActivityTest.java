/*
 * Runs each inherited WallScreenTest check against Wall3Activity, whose thumbnail k shows file 25
 * + k.
 */
package com.blogspot.norvara.MashleMagicAndMuscleWall;

/** Wall3Activity: 15 wallpapers, files 26 to 40. */
public class Wall3ActivityTest extends WallScreenTest {
    public Wall3ActivityTest() {
        super(Wall3Activity.class, 26, 15);
    }
}
