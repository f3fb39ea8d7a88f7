/*
 * A NestedScrollView with rubber-band overscroll. When dragged past the top or bottom of its
 * content, it translates itself by a third of the finger's travel instead of scrolling, then
 * springs back to 0 on release. startDragY holds the raw Y where the overscroll began, with 0
 * meaning not yet recorded. It is cleared when the drag reverses and when the finger lifts. At the
 * top, an optional view from setView fades in with the pull, and scroll changes go to an optional
 * ScrollViewListener.
 */
package com.pellemex.ui.scrollview;

import android.content.Context;
import android.support.animation.SpringAnimation;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pellemex.tools.utils.DensityUtil;

public class SpringScrollView extends NestedScrollView{
    private float startDragY;
    private ScrollViewListener scrollViewListener = null;
    private SpringAnimation springAnim;
    private View view = null;
    public SpringScrollView(Context context) {
        this(context, null);
    }

    public SpringScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The spring targets a translationY of 0, and a damping ratio above 1 is overdamped, so
        // the view settles back without bouncing.
        springAnim = new SpringAnimation(this, SpringAnimation.TRANSLATION_Y, 0);
        springAnim.getSpring().setStiffness(1200f);
        springAnim.getSpring().setDampingRatio(2f);
    }
    public void setView(View view){
        this.view=view;
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (getScrollY() <= 0) {//当最向下滑浏览时，要开始向上滑时，ScrollView开始接管触摸事件，借此记录下开始位置Y坐标startDragY
                    if (startDragY == 0) {
                        startDragY = ev.getRawY();
                    }
                    if(ev.getRawY()-startDragY>=0){//向下 阻尼操作
                        setTranslationY((ev.getRawY() - startDragY) / 3f);//手指滑动距离就算除以3，得到阻尼滚动的距离
                        if(view!=null){
                            // If dip2px(150f) returned 450, a 300-pixel pull would give a
                            // translation of 100 and an alpha of about 0.22; the 0.6 cap would be
                            // reached at a translation of 270.
                            float alpha=(ev.getRawY() - startDragY) / 3f/DensityUtil.dip2px(150f);//按阻尼滚动距离计算透明度
                            if(alpha < 0.6){
                                view.setAlpha(alpha);
                            }else{
                                view.setAlpha(0.6f);
                            }
                        }
                        return true;
                    }else{
                        // The finger went back above its start, so the overscroll is dropped at
                        // once and the next overscroll records a fresh start.
                        startDragY = 0;
                        springAnim.cancel();
                        setTranslationY(0);
                        return super.onTouchEvent(ev);
                    }
                } else if (getScrollY() + getHeight() >= getChildAt(0).getMeasuredHeight()) {//当向上滑，滑到内容最低端时，要开始向下，滚动scrollview时，记录起始位置
                    if (startDragY == 0) {
                        startDragY = ev.getRawY();
                    }
                    if(ev.getRawY()-startDragY<=0){//向上
                        setTranslationY((ev.getRawY() - startDragY) / 3f);
                        return true;
                    }else{
                        startDragY = 0;
                        springAnim.cancel();
                        setTranslationY(0);
                    }
                }

                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getTranslationY() != 0) {//手指离开，回弹，值归位
                    // The spring animates back only a translation left by either overscroll. A
                    // view already at 0 needs no animation.
                    springAnim.start();
                }
                startDragY = 0;
                return super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }
    /**
     * 设置滚动接口
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    /**
     * 滚动监听接口
     */
    public interface ScrollViewListener {

        void onScrollChanged(SpringScrollView scrollView, int x, int y, int oldx, int oldy);

    }
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

}
