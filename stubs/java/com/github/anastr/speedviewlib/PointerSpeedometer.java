// Stand-in for SpeedView's com.github.anastr.speedviewlib.PointerSpeedometer: a 270-degree gauge from the minimum
// to the maximum speed, with a pointer and the number at the speed it was last sent to.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PointerSpeedometer extends View {
    private float minSpeed = 0f;
    private float maxSpeed = 100f;
    private float speed = 0f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PointerSpeedometer(Context context) {
        super(context);
    }

    public PointerSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinSpeed(float minSpeed) {
        this.minSpeed = minSpeed;
        setSpeed(speed);
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
        setSpeed(speed);
    }

    /** The pointer goes to the speed at once (kept within the minimum and maximum). */
    public void speedTo(float speed, long moveDurationMillis) {
        setSpeed(speed);
    }

    /** The pointer goes to this percent of the way from the minimum to the maximum. */
    public void speedPercentTo(int percent) {
        setSpeed(minSpeed + (maxSpeed - minSpeed) * percent / 100f);
    }

    private void setSpeed(float value) {
        speed = Math.max(minSpeed, Math.min(maxSpeed, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) return;
        float stroke = size / 20f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f - stroke;
        RectF ring = new RectF(cx - r, cy - r, cx + r, cy + r);
        float part = maxSpeed > minSpeed ? (speed - minSpeed) / (maxSpeed - minSpeed) : 0f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(ring, 135f, 270f, false, paint);
        paint.setColor(Color.rgb(0, 150, 255));
        canvas.drawArc(ring, 135f, 270f * part, false, paint);
        double angle = Math.toRadians(135f + 270f * part);
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(cx, cy, cx + (float) Math.cos(angle) * r * 0.8f, cy + (float) Math.sin(angle) * r * 0.8f, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 8f);
        canvas.drawText(String.valueOf(Math.round(speed)), cx, cy + r * 0.6f, paint);
    }
}
