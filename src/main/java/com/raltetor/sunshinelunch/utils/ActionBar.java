/*
 * A custom title bar that inflates a layout with a home area on the left, a title in the middle
 * and an action area on the right. The attribute constructor reads styled attributes to set the
 * title, each side's visibility, icon or text, the text colors and the background. Init caches the
 * child views and the screen width. Once both side areas have been laid out, it sizes the title
 * area to the width left between them. setTitle and setActionTitle apply the color fields at the
 * moment they are called, so a color must be set before its text.
 */
package com.raltetor.sunshinelunch.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;

public class ActionBar extends RelativeLayout implements OnTouchListener {
    private RelativeLayout btnHomeLay;
    private RelativeLayout btnActionLay;
    private TextView txtTitle;
    private ImageView imgTitle;
    private TextView txtHome;
    private ImageView btnHome;
    private TextView txtAction;
    private ImageView btnAction;
    private RelativeLayout titleLay;
    private int homeDrawableid;
    private OnClickListener homeClick;
    private OnClickListener actionClick;
    private Fragment fragment;
    private boolean ShowSlidingMenu = false;


    public ActionBar(Context context) {
        super(context);
        Init(context);
    }

    /**
     * Text colors used by setTitle and setActionTitle. They stay 0 unless the attribute
     * constructor reads them, and it reads each one before calling the matching setter.
     */
    int titleTexColor;
    int actionTexColor;

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Init must run before the attributes are applied, because every setter below works on the
        // views it inflates and looks up.
        Init(context);

        // TypedArray实现AttributeSet属性的解析
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ActionBar);


        // title
        String title = ta.getString(4);
        // 设置字体颜色，默认黑色
        titleTexColor = ta.getColor(38, context.getResources().getColor(R.color.black));
        // The title color has to be read before this point because setTitle applies titleTexColor
        // when it is called.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        //home
        setShowHome(ta.getBoolean(34, true));//是否显示 定义样式的键
        //action
        boolean autohidden = ta.getBoolean(33, true);
        setShowAction(ta.getBoolean(32, false));
        // The action drawable and text are read only when this flag is true. When both are given,
        // setActionTitle runs last, so the text hides the image.
        if (autohidden) {
            int drawID = ta.getResourceId(0, 0);
            if (drawID != 0) {
                setActionDrawable(drawID);
            }
            String actionTitle = ta.getString(1);
            // 设置字体颜色，默认黑色
            actionTexColor = ta.getColor(38, context.getResources().getColor(R.color.black));
            
            if (!TextUtils.isEmpty(actionTitle)) {
                setActionTitle(actionTitle);
            }

        }

        // The home icon is set only while the home area is visible; it defaults to back_new, and
        // its id is kept for getHomeDrawableResId.
        if (btnHomeLay.getVisibility() == View.VISIBLE) {
            setHomeDrawable(ta.getResourceId(3, R.mipmap.back_new));
        }
        //背景
        String backcolor = ta.getString(6);
        // The background attribute is a color string for Color.parseColor, which throws on text it
        // cannot parse. When the attribute is absent the bar is white.
        if (TextUtils.isEmpty(backcolor)) {
            setBackgroundColor(Color.parseColor("#ffffff"));
        } else
            setBackgroundColor(Color.parseColor(backcolor));


        // recycle hands the TypedArray back to the system, so ta must not be read after this.
        ta.recycle();
    }

    /**
     * The full screen width and the measured widths of the home and action areas, all in pixels
     * and consumed by changeTitleWidth.
     */
    int width;
    int widthLeft;
    int widthRight;

    private void Init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.actionbar, this);
        btnHomeLay = (RelativeLayout) findViewById(R.id.btnHome_lay);
        btnActionLay = (RelativeLayout) findViewById(R.id.btnAction_lay);
        titleLay = (RelativeLayout) findViewById(R.id.title_lay);


        txtTitle = (TextView) findViewById(R.id.txtTitle);
        imgTitle = (ImageView) findViewById(R.id.imgTitle);
        txtHome = (TextView) findViewById(R.id.txtHome);
        btnHome = (ImageView) findViewById(R.id.btnHome);
        txtAction = (TextView) findViewById(R.id.txtAction);
        btnAction = (ImageView) findViewById(R.id.btnAction);

        btnHomeLay.setOnTouchListener(this);
        btnActionLay.setOnTouchListener(this);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;

        // Each listener records its own width and removes itself, so it runs once. It calls
        // changeTitleWidth only if the other side's width is already nonzero, so the listener that
        // fires second does the resize.
        btnHomeLay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                widthLeft = btnHomeLay.getWidth();
                if (widthRight != 0) {
                    changeTitleWidth();
                }
                btnHomeLay.getViewTreeObserver().removeGlobalOnLayoutListener(this);

            }
        });

        btnActionLay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                widthRight = btnActionLay.getWidth();
                if (widthLeft != 0) {
                    changeTitleWidth();
                }
                btnActionLay.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Example: a 1080 px screen with a 150 px home area and a 200 px action area gives a title
     * area 730 px wide. The cast assumes titleLay sits inside a RelativeLayout.
     */
    private void changeTitleWidth() {
        RelativeLayout.LayoutParams lp = (LayoutParams) this.titleLay.getLayoutParams();
        // 标题宽度 = 屏幕宽度 - 左右按钮宽度
        lp.width = width - widthLeft - widthRight;
        titleLay.setLayoutParams(lp);
    }

    public int getHomeDrawableResId() {
        return this.homeDrawableid;
    }

    /**
     * The listener goes on the whole home area, not only its icon, so a tap anywhere in the area
     * counts.
     */
    public void setOnClickHomeListener(OnClickListener click) {

        homeClick = click;
        btnHomeLay.setOnClickListener(click);

    }

    public void setOnClickActionListener(OnClickListener click) {

        actionClick = click;
        btnActionLay.setOnClickListener(click);

    }

    public void EnabledAction(boolean enabled) {
        btnActionLay.setEnabled(enabled);
    }

    public void setBackgroundColor(Context context, int resourceId) {
        this.setBackgroundColor(resourceId);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * INVISIBLE keeps the area's space in the layout, so its measured width still feeds the
     * title-width calculation.
     */
    public void setShowHome(boolean show) {
        if (show) {
            btnHomeLay.setVisibility(View.VISIBLE);
        } else {
            btnHomeLay.setVisibility(View.INVISIBLE);
        }

    }

    public void setShowAction(boolean show) {
        if (show) {
            btnActionLay.setVisibility(View.VISIBLE);
        } else {
            btnActionLay.setVisibility(View.INVISIBLE);


        }

    }

    /**
     * Text title and image title exclude each other: showing the text hides imgTitle, and
     * setTitleDrawAble does the reverse.
     */
    public void setTitle(String title) {

        imgTitle.setVisibility(View.GONE);
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(title);
        txtTitle.setTextColor(titleTexColor);
    }

    public void setTitle(int resid) {
        imgTitle.setVisibility(View.GONE);
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(resid);
        txtTitle.setTextColor(titleTexColor);
    }

    public void setTitleDrawAble(int resId) {
        imgTitle.setVisibility(View.VISIBLE);
        txtTitle.setVisibility(View.GONE);
        imgTitle.setImageResource(resId);
    }

    public void setHomeTitle(String title) {
        btnHome.setVisibility(View.GONE);
        txtHome.setVisibility(View.VISIBLE);
        txtHome.setText(title);
    }

    public void setHomeDrawable(int resid) {
        btnHome.setVisibility(View.VISIBLE);
        txtHome.setVisibility(View.GONE);
        btnHome.setImageResource(resid);
        homeDrawableid = resid;
    }

    /**
     * Action text hides the action image, and setActionDrawable does the reverse; the color comes
     * from actionTexColor as it is at call time.
     */
    public void setActionTitle(String title) {
        btnAction.setVisibility(View.GONE);
        txtAction.setVisibility(View.VISIBLE);
        txtAction.setText(title);
        txtAction.setTextColor(actionTexColor);
    }

    public void setActionTitle(int resid) {
        btnAction.setVisibility(View.GONE);
        txtAction.setVisibility(View.VISIBLE);
        txtAction.setText(resid);
        txtAction.setTextColor(actionTexColor);
    }

    public void setActionDrawable(int resId) {
        btnAction.setVisibility(View.VISIBLE);
        txtAction.setVisibility(View.GONE);
        btnAction.setImageResource(resId);
    }

    /**
     * type is a TypedValue unit such as COMPLEX_UNIT_SP, passed straight to TextView.setTextSize
     * together with size.
     */
    public void setTitleFontSize(int type, float size) {
        if (txtTitle != null) {
            txtTitle.setTextSize(type, size);

        }
    }

    public TextView getTitleView() {
        if (txtTitle != null) {
            return txtTitle;

        }
        return null;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
