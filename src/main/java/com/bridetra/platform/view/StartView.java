/*
 * Animates a splash bar: a self-reposting runnable bumps frame every 50 ms and invalidates, and
 * onDraw turns frame into the bar's width.
 */
package com.bridetra.platform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The start splash: a bar that fills while the view runs.
 */
public class StartView extends View {
    private static final long FRAME_MS = 50;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private int frame;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (running) {
                frame++;
                invalidate();
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public StartView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x1e, 0x5a, 0xa8));
    }

    public void start() {
        running = true;
        // Removing a pending tick first keeps a second start from running two chains at double
        // speed.
        removeCallbacks(tick);
        post(tick);
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
    }

    public void release() {
        stop();
        frame = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        paint.setColor(Color.WHITE);
        // frame modulo 60 gives a fill from 0 to 59/60, so the bar fills over 60 frames, about 3
        // seconds at 50 ms, then restarts empty.
        float filled = (frame % 60) / 60f;
        canvas.drawRect(w * 0.2f, h * 0.6f, w * (0.2f + 0.6f * filled), h * 0.62f, paint);
    }
}
