package com.brabevel.superswip.App;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The keep-alive live wallpaper: draws the copy of the wallpaper that DoubleUtils saved.
 */
public class WallpaperKeepService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new Engine() {
            @Override
            public void onSurfaceRedrawNeeded(SurfaceHolder holder) {
                Canvas canvas = holder.lockCanvas();
                if (canvas == null) {
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(DoubleUtils.getSaveBitmap(WallpaperKeepService.this));
                canvas.drawColor(Color.BLACK);
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                }
                holder.unlockCanvasAndPost(canvas);
            }
        };
    }
}
