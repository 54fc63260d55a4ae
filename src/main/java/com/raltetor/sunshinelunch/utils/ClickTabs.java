/*
 * A three-tab selector bar built from an inflated layout, with three text labels, each paired with
 * an underline view. A tap on a label first restyles the bar through setState: the chosen label is
 * highlighted, its underline is shown and it stops taking clicks. The tab's position (0, 1 or 2)
 * is then passed to whatever OnClickTabsListen was registered. The class implements that listener
 * interface itself only so it can relay the call through onClickTable.
 */
package com.raltetor.sunshinelunch.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.check.view.OnClickTabsListen;

/**
 * 实现三个选项卡的选择效果
 * */
public class ClickTabs extends LinearLayout implements View.OnClickListener, OnClickTabsListen {
    //线条
    private View mSelectView1;
    private View mSelectView2;
    private View mSelectView3;

    //文本
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv3;
    //按钮区分
    private static final int CHECK_ALL = 0;
    private static final int CHECK_NOT = 1;
    private static final int CHECK_ALREADY = 2;
    //回调
    private OnClickTabsListen mOnClickTabsListen;

    public ClickTabs(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public ClickTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public ClickTabs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * The inflated view has no parent, so its XML layout params are dropped; lp gives it full
     * width and wrap-content height when it is added. No tab is selected here, so the starting
     * look comes from the layout.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        View view = inflate(context, R.layout.click_select, null);
        mTv1 = view.findViewById(R.id.check_tv1);
        mTv2 = view.findViewById(R.id.check_tv2);
        mTv3 = view.findViewById(R.id.check_tv3);

        mTv1.setOnClickListener(this);
        mTv2.setOnClickListener(this);
        mTv3.setOnClickListener(this);


        mSelectView1 = view.findViewById(R.id.select_view1);
        mSelectView2 = view.findViewById(R.id.select_view2);
        mSelectView3 = view.findViewById(R.id.select_view3);
        addView(view, lp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * The look is updated before the listener is told, so the listener sees the new selection
     * already drawn.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_tv1:
                setState(CHECK_ALL);
                onClickTable(CHECK_ALL);
                break;
            case R.id.check_tv2:
                setState(CHECK_NOT);
                onClickTable(CHECK_NOT);
                break;
            case R.id.check_tv3:
                setState(CHECK_ALREADY);
                onClickTable(CHECK_ALREADY);
                break;
            default:
                break;
        }
    }

    /**
     * 回调
     */
    public void setTabsListen(OnClickTabsListen onClickTabsListen) {
        mOnClickTabsListen = onClickTabsListen;
    }


    /**
     * Relays to the registered listener. With no listener set, a click only changes the look.
     */
    @Override
    public void onClickTable(int position) {
        if (mOnClickTabsListen != null) {
            mOnClickTabsListen.onClickTable(position);
        }
    }

    /**
     * Resets all three tabs and then highlights one. The chosen tab becomes unclickable, so
     * tapping it again fires nothing until another tab is picked. An unknown position leaves all
     * three reset.
     */
    private void setState(int position) {
        mTv1.setClickable(true);
        mTv2.setClickable(true);
        mTv3.setClickable(true);

        mTv1.setTextColor(getResources().getColor(R.color.check_tabs_default_tv));
        mTv2.setTextColor(getResources().getColor(R.color.check_tabs_default_tv));
        mTv3.setTextColor(getResources().getColor(R.color.check_tabs_default_tv));

        mSelectView1.setVisibility(GONE);
        mSelectView2.setVisibility(GONE);
        mSelectView3.setVisibility(GONE);

        switch (position) {
            case CHECK_ALL:
                mTv1.setClickable(false);
                mTv1.setTextColor(getResources().getColor(R.color.check_tabs_height_tv));
                mSelectView1.setVisibility(VISIBLE);
                break;
            case CHECK_NOT:
                mTv2.setClickable(false);
                mTv2.setTextColor(getResources().getColor(R.color.check_tabs_height_tv));
                mSelectView2.setVisibility(VISIBLE);
                break;
            case CHECK_ALREADY:
                mTv3.setClickable(false);
                mTv3.setTextColor(getResources().getColor(R.color.check_tabs_height_tv));
                mSelectView3.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }
}
