package com.blogspot.norvara.MashleMagicAndMuscleWall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The live wallpaper that WallLiveActivity preselects in the system picker. It fills its surface
 * with background 1 or 2, as stored under "greenkey2" in the preferences "greenData2".
 */
public class MyLWPService2 extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new BackgroundEngine();
    }

    private class BackgroundEngine extends Engine {

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            draw(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // The choice is read again each time, so a new pick shows when the wallpaper returns.
            if (visible) {
                draw(getSurfaceHolder());
            }
        }

        private void draw(SurfaceHolder holder) {
            int greenChoice2 = getSharedPreferences("greenData2", MODE_PRIVATE).getInt("greenkey2", 1);
            Bitmap background = BitmapFactory.decodeResource(getResources(),
                    greenChoice2 == 2 ? R.drawable.lwp_bg2 : R.drawable.lwp_bg1);
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                canvas.drawBitmap(background, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
