package com.badoualy.stepperindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the stepper indicator library's view: one mark per page of the pager's adapter,
 * the current page's filled, following the pager's page changes.
 */
public class StepperIndicator extends View {
    public ViewPager pager;
    public int stepCount;
    public int currentStep;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * This stub reads none of the library's own XML attributes and draws with fixed colours and
     * sizes, whereas the library's view takes its colours and sizes from styleable attributes.
     */
    public StepperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        stepCount = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        currentStep = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentStep = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (stepCount == 0) {
            return;
        }
        float step = getWidth() / (float) stepCount;
        float radius = Math.min(step, getHeight()) / 4f;
        for (int i = 0; i < stepCount; i++) {
            paint.setStyle(i == currentStep ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i <= currentStep ? 0xFF1565C0 : 0xFF9E9E9E);
            canvas.drawCircle(step * i + step / 2, getHeight() / 2f, radius, paint);
        }
    }
}
