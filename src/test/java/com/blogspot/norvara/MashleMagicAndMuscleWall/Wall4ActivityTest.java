/*
 * Runs each inherited WallScreenTest check against Wall4Activity, whose thumbnail k shows file 40
 * + k.
 */
package com.blogspot.norvara.MashleMagicAndMuscleWall;

/** Wall4Activity: 10 wallpapers, files 41 to 50. */
public class Wall4ActivityTest extends WallScreenTest {
    public Wall4ActivityTest() {
        super(Wall4Activity.class, 41, 10);
    }
}
