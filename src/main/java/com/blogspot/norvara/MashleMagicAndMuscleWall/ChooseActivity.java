package com.blogspot.norvara.MashleMagicAndMuscleWall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher screen. Each button opens one screen and finishes this one; the screens start a new
 * ChooseActivity when the user goes back.
 */
public class ChooseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);
    }

    public void openwall3(View view) {
        startActivity(new Intent(this, Wall3Activity.class));
        finish();
    }

    public void openwall4(View view) {
        startActivity(new Intent(this, Wall4Activity.class));
        finish();
    }

    public void openwalllive(View view) {
        startActivity(new Intent(this, WallLiveActivity.class));
        finish();
    }
}
