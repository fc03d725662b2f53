/*
 * ViewPager whose swiping can be switched off at run time through disableScroll.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

//View pager to disable scrolling
public class NonSwipableViewPager extends ViewPager {
    /**
     * When true, both touch overrides return false, so touches are neither intercepted nor turned
     * into page swipes.
     */
    private Boolean disable = false;

    public NonSwipableViewPager(@NonNull Context context) {
        super(context);
    }
    public NonSwipableViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !disable ? super.onInterceptTouchEvent(event) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !disable ? super.onTouchEvent(ev) : false;
    }

    public void disableScroll(Boolean disableScroll){
        disable = disableScroll;
    }

}
