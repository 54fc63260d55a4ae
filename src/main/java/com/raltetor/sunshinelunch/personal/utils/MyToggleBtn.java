/*
 * A two-state switch drawn from two bitmaps: a background that is swapped between on and off
 * images, and a slider drawn on top at horizontal offset slideLeft. Taps go through onClick and
 * drags go through onTouchEvent. Both flip or settle currState, tell the registered
 * OnChangeListener (1 for on, 0 for off) and call flushState, which parks the slider at one end
 * and picks the background. flushView clamps slideLeft into 0..leftMax before each redraw, and
 * isDrop, set during a move, keeps a drag from also counting as a tap.
 */
package com.raltetor.sunshinelunch.personal.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.raltetor.sunshinelunch.R;

public class MyToggleBtn extends View implements View.OnClickListener {
    /**
     * Background width minus slider width, fixed in initView from the off image; e.g. a 120 px
     * background and a 50 px slider give 70.
     */
    private int leftMax;//表示滑动最大值
    private float slideLeft;//滑块距离左边的位置


    /**
     * Starts on, so the first flushState in initView places the slider at leftMax.
     */
    private boolean currState = true;//当前开关状态
    /**
     * Set once a move has gone more than 15 px from the press point; onClick checks it so a drag
     * is not also taken as a tap.
     */
    private boolean isDrop;//是否在拖拽

    private Bitmap bitmapBg;//背景图片
    private Bitmap bitmapSlideBtn;//可以滑动的按钮图片
    private Paint paint;
    /**
     * X of the previous event, used for step-by-step drag deltas, while downX keeps the press
     * point for the 15 px test.
     */
    private  int lastX;
    private int downX;
    private int height=0;

    public MyToggleBtn(Context context) {
        super(context);
        initView();
    }

    public MyToggleBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    private void initView(){
        bitmapBg= BitmapFactory.decodeResource(getResources(), R.mipmap.toggle_off);
        bitmapSlideBtn= BitmapFactory.decodeResource(getResources(), R.mipmap.slipper_btn);
        // Must be computed before flushState, which uses it as the on position.
        leftMax=bitmapBg.getWidth()-bitmapSlideBtn.getWidth();
        paint=new Paint();
        paint.setAntiAlias(true);//消除锯齿
        this.setOnClickListener(this);
        flushState();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view takes the background bitmap's size whatever the parent offers.
        int measuredWidth = bitmapBg.getWidth();
        height = bitmapBg.getHeight();
        setMeasuredDimension(measuredWidth,height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制背景的bitmap
        canvas.drawBitmap(bitmapBg, 0,  0,paint);
        //画移动的小圆圈
        canvas.drawBitmap(bitmapSlideBtn, slideLeft, 0,paint);
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

    }
    @Override
    public void onClick(View v) {

        if(isDrop==true){
            return;
        }
        // A tap flips the state, and the listener hears the new value before the view is redrawn.
        currState=!currState;
        if(null!=mListener){
            if(currState){
                mListener.onChange(this, 1);
            }else{
                mListener.onChange(this, 0);
            }
        }
        flushState();
    }
    public boolean getCurrState() {

        return currState;
    }
    /**
     * Changes the state from code without calling the listener.
     */
    public void setCurrState(boolean bool) {
        currState = bool;
        flushState();
    }
    /**
     * Snaps the slider to an end and reloads the background that matches the current state.
     */
    private void flushState(){
        if(currState){
            slideLeft=leftMax;
            bitmapBg= BitmapFactory.decodeResource(getResources(), R.mipmap.toggle_on);
        }else{
            slideLeft=0;
            bitmapBg= BitmapFactory.decodeResource(getResources(), R.mipmap.toggle_off);
        }
        flushView();
    }
    //-----------------------------------拖拽事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下得时候需要记录坐标
                this.downX=this.lastX=(int)event.getX();
                //重置拖拽状态
                isDrop=false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Delta since the last event, truncated to whole pixels; flushView then clamps the
                // new slideLeft.
                int dx = (int) ((event.getX() - lastX));
                slideLeft += dx;
                flushView();//请求系统重新绘图onDraw
                //重新记录最后的X轴坐标
                this.lastX = (int) event.getX();
                // Distance is measured from the press point, not the last event, so a slow drag
                // still counts once it passes 15 px.
                if(Math.abs(event.getX()-downX)>15){
                    isDrop=true;
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only drags settle here; a plain tap leaves the state to onClick. Halving is
                // integer division: with leftMax 70 the slider must end beyond 35 px to turn on,
                // and exactly 35 turns it off.
                if(isDrop==true){
                    //抬起的时候根据可以移动的bitmap所在的位置来判断当前的开关状态
                    if(slideLeft>leftMax/2){
                        currState=true;
                    }else{
                        currState=false;
                    }
                    if(null!=mListener){
                        if(currState){
                            mListener.onChange(this, 1);
                        }else{
                            mListener.onChange(this, 0);
                        }
                    }
                    flushState();
                }
                break;
        }
        // Consuming every event keeps the MOVE and UP events coming after DOWN.
        return true;
    }
    /**
     * With leftMax 70, -8 becomes 0 and 90 becomes 70; invalidate then schedules onDraw.
     */
    private void flushView(){
        if(slideLeft<0){
            slideLeft=0;
        }
        if(slideLeft>leftMax){
            slideLeft=leftMax;
        }
        this.invalidate();
    }
    private  OnChangeListener mListener=null;
    //设置开关监听
    public  void setOnChangeListener(OnChangeListener listener){
        mListener=listener;
    }

    //---------------------------------事件监听接口
    public static interface OnChangeListener{
        /**
         * currstate is 1 for on and 0 for off.
         */
        void onChange(MyToggleBtn zvToggleBtn, int currstate);
    }
}
