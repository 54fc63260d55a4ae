/*
 * Hosts the app's main screen. It combines a sliding left menu for account actions, a bottom
 * navigator that swaps tab fragments through VFragmentNavigator, and a title bar whose look
 * setCurrentTab changes per tab and user type. Tab switches come from onCreate, from bottom-bar
 * taps and from sticky String events on EventBus, and all of them go through setCurrentTab's
 * permission checks, which may show LunchDialogFragment instead of switching. onCreate loads
 * sourceId and id from preferences and registers them as JPush tags through mHandler; logout
 * clears those tags, blanks stored session values and opens LoginActivity.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.AppManager;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.fragments.HomeFragment;
import com.raltetor.sunshinelunch.frame.BottomNavigatorView;
import com.raltetor.sunshinelunch.frame.FragmentAdapter;
import com.raltetor.sunshinelunch.personal.view.EduUnitActivity;
import com.raltetor.sunshinelunch.personal.view.PersonalActivity;
import com.raltetor.sunshinelunch.personal.view.SchoolUnitActivity;
import com.raltetor.sunshinelunch.personal.view.SettingActivity;
import com.raltetor.sunshinelunch.protocol.ProtocolActivity;
import com.raltetor.sunshinelunch.recipe.fragment.WeekMenuFragment;
import com.raltetor.sunshinelunch.ui.main.LunchDialogFragment;
import com.raltetor.sunshinelunch.ui.warn.RetroWarnFragment;
import com.raltetor.sunshinelunch.util.PermissionUtil;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.StatusBarUtil;
import com.raltetor.sunshinelunch.utils.Tool;
import com.xy.fragmentnavigator.VFragmentNavigator;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.network.okhttp.callback.StringCallback;
import com.xy.util.VStringUtil;

import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 首页
 */
public class MainActivity extends SlidingFragmentActivity implements View.OnClickListener,BottomNavigatorView.OnBottomNavigatorViewItemClickListener {
    /**
     * Built in onCreate; it decides which tab fragment sits in R.id.container and writes its
     * position into the saved state in onSaveInstanceState.
     */
    public VFragmentNavigator mNavigator;
    /**
     * Passed to setDefaultPosition in onCreate as the starting tab.
     */
    private final static int DEFAULT_POSITION = 0;
    private final static int RESET_POSITION = 2;

    private BottomNavigatorView bottomNavigatorView;

    private ImageView ivUser;
    private ImageView ivSearch;
    private ImageView ivTitle;
    private ImageView ivMessage;
    private TextView tvBehind;
    public TextView tvTitle;
    public RelativeLayout rlMain;
    private RelativeLayout llBehind;
    private LinearLayout ll_set;//设置
    private LinearLayout ll_out;//退出登录
    private LinearLayout ll_reset;//重置密码
    private LinearLayout ll_protocol;//用户协议
    private LinearLayout ll_help;//帮助反馈
    private LinearLayout ll_privacy;//隐私协议
    private ImageView viewTest;
    private LinearLayout llUnit;//学校单位
    private LinearLayout ll_school;
    private int SOURCETYPE = 1;
    private boolean CLICKED = true;
    /**
     * User type from the userType preference, 0 when none is stored, read in initView;
     * setCurrentTab and onClick branch on it through PermissionUtil.
     */
    int sourceType;
    private String sourceId = null;
    private String id;
    /**
     * Reused for every tag update and cleared first, so each message sends the whole tag set
     * rather than an accumulation; as a set, equal sourceId and id collapse to one tag.
     */
    private Set<String> sets = new HashSet<>();
    /**
     * Bound to the looper of the thread that builds the activity, the main thread, so tag updates
     * and the delayed retry run there; what 100 sends sourceId and id as tags, what 101 sends an
     * empty set, and the message obj is never read.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //极光注册
                case 100:
                    sets.clear();
                    sets.add(sourceId);
                    sets.add(id);
                    // Tags are read from the fields when the message runs, so a retry queued a
                    // minute earlier uses whatever sourceId and id hold at that moment.
                    JPushInterface.setTags(getApplicationContext(),sets, mAliasCallback);
                    break;
                //极光注销
                case 101:
                    sets.clear();
                    // An empty set replaces the device's tags with none; using the application
                    // context keeps the call independent of this activity, which loginout finishes
                    // right after queueing it.
                    JPushInterface.setTags(getApplicationContext(),sets, mAliasCallback);
                    break;
            }
        }
    };
    // 设置标签失败且有网络时，一分钟后重试
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String result, Set<String> tags) {
            // Code 0 needs nothing and every code other than 6002 is ignored; for 6002 a what-100
            // message is queued 60,000 ms (1000 * 60) later, and only when Tool reports a
            // connection, so offline failures are not retried.
            switch (code) {
                case 0:
                    break;
                case 6002:
                    if (Tool.isConnected(getApplicationContext())) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(100, result), 1000 * 60);
                    }
                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //状态栏白色
        StatusBarUtil.StatusBarLightMode(this);
        //需要加载左边列表
        RetroWarnFragment.Companion.setMCurrPage(0);
        // initView finds menu views such as ll_set and tv_behind_title, so the behind layout must
        // be set before it runs.
        setBehindContentView(R.layout.leftmenu);
        AppManager.getAppManager().addActivity(this);
        initState();
        // 设置SlidingMenu属性
        SlidingMenu menu = getSlidingMenu();
        menu.setMode(SlidingMenu.LEFT);//设置菜单模式为从左边滑出
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);//设置触碰屏幕的模式
        menu.setShadowWidthRes(R.dimen.shadow_width);//设置阴影视图的宽度
        menu.setShadowDrawable(R.drawable.shadow);//设置阴影视图
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);//设置左菜单宽度占屏幕的比例
        menu.setFadeDegree(0.35f);//这个属性指定菜单滑动时画布的透明值
        // initView must precede setClick, which attaches listeners to the views it finds, and both
        // must precede setCurrentTab, which changes rlMain and the title views.
        initView();
        setClick();
        //初始化数据
        mNavigator = new VFragmentNavigator(getSupportFragmentManager(), new FragmentAdapter(this), R.id.container);
        mNavigator.setDefaultPosition(DEFAULT_POSITION);
        mNavigator.onCreate(savedInstanceState);
        bottomNavigatorView = (BottomNavigatorView) findViewById(R.id.bottomNavigatorView);
        if (bottomNavigatorView != null) {
            bottomNavigatorView.setOnBottomNavigatorViewItemClickListener(this);
        }
        // Applies the title-bar layout and permission checks for the starting tab, whether it is
        // the default or a restored one.
        setCurrentTab(mNavigator.getCurrentPosition());
        // Paired with the unregister in onDestroy. Registered once the views and the navigator exist,
        // because a sticky tab switch is delivered during the call.
        EventBus.getDefault().register(this);
        //注册
        sourceId = SPUtil.getSharedProvider(this, "sourceId", "").toString();
        id = SPUtil.getSharedProvider(this,"id","").toString();
        // Hyphens become dots in both values before they are used as tags; for example, a stored
        // id of 12-34 becomes 12.34.
        if(sourceId.contains("-")){
            sourceId = sourceId.replace("-",".");
        }
        if (id.contains("-")){
            id = id.replace("-",".");
        }
        // Runs after the values are rewritten, so the handler sends the dotted forms.
        RegisterClient();
    }


    private void initState() {
        // Translucent status and navigation bars need API 19 (KITKAT); older devices keep the
        // default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    //登录刷新用户名
    @Override
    protected void onResume() {
        // Only a non-empty stored account replaces the menu header text; otherwise whatever was
        // shown stays.
        super.onResume();
        String account = SPUtil.getSharedProvider(this,"account","").toString();
        if (!VStringUtil.isEmpty(account)){
            tvBehind.setText(account);
        }
    }

    /**
     * Because delivery is sticky, the last String posted before registration arrives during
     * register in onCreate. Keys must match exactly: home_retro opens tab 1, warn_retro and
     * home_user open or close the left menu with toggle, and the four
     * home_deviate/paper/scope/check keys open tab 2; any other String, including event.asset
     * posted by this activity, does nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if (event.equals("home_retro")) {
            setCurrentTab(1);
        }
        if (event.equals("warn_retro")) {
            toggle();
        }

        if (event.equals("home_user")) {
            toggle();

        }
        if (event.equals("home_deviate") || event.equals("home_paper") || event.equals("home_scope") || event.equals("home_check")) {
            setCurrentTab(2);
        }
    }

    /**
     * Title icon and menu row listeners all route to onClick below.
     */
    private void setClick() {
        ivUser.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        ll_out.setOnClickListener(this);
        ll_set.setOnClickListener(this);
        ll_reset.setOnClickListener(this);
        ll_out.setOnClickListener(this);
        ll_school.setOnClickListener(this);
        ll_protocol.setOnClickListener(this);
        ll_privacy.setOnClickListener(this);
        llUnit.setOnClickListener(this);
        llBehind.setOnClickListener(this);
        //更新账户
        String account = SPUtil.getSharedProvider(this,"account","").toString();
        if (!VStringUtil.isEmpty(account)){
            tvBehind.setText(account);
        }
    }

    /**
     * Looks up both the title-bar views and the sliding-menu views, then reads the user type; for
     * school users, ll_school and the test image are hidden.
     */
    private void initView() {
        //title 右侧用户
        ivUser = (ImageView) findViewById(R.id.iv_main_user);
        //title 图标
        ivTitle = (ImageView) findViewById(R.id.iv_main_title);
        //title 右侧查询
        ivSearch = (ImageView) findViewById(R.id.iv_main_title_search);
        //title 右侧通知
        ivMessage = (ImageView) findViewById(R.id.iv_main_title_message);
        //title
        tvTitle = (TextView) findViewById(R.id.tv_main);
        //重置密码
        ll_reset = (LinearLayout) findViewById(R.id.ll_reset_pwd);
        //用户协议
        ll_protocol = (LinearLayout)findViewById(R.id.ll_protocol);
        //隐私协议
        ll_privacy = (LinearLayout)findViewById(R.id.ll_privacy);
        //设置
        ll_set = (LinearLayout)findViewById(R.id.ll_set);
        //退出登录
        ll_out = (LinearLayout) findViewById(R.id.ll_login_out);
        llUnit = (LinearLayout)findViewById(R.id.ll_unit);
        tvBehind = (TextView)findViewById(R.id.tv_behind_title);
        llBehind = (RelativeLayout)findViewById(R.id.ll_behind_title);
        rlMain = (RelativeLayout)findViewById(R.id.rl_main);
        ll_school = (LinearLayout) findViewById(R.id.ll_school);
        viewTest = (ImageView) findViewById(R.id.imageViewTest);
        // The stored value must be an Integer for this cast to unbox; the default 0 applies when
        // nothing was saved.
        sourceType = (int) SPUtil.getSharedProvider(this,"userType",0);

        if (PermissionUtil.Companion.isTypeSchool(sourceType)){
            ll_school.setVisibility(View.GONE);
            viewTest.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current tab so mNavigator.onCreate can restore it after recreation.
        mNavigator.onSaveInstanceState(outState);
    }

    /**
     * 底部导航栏切换
     *
     * @param index
     * @param v
     */
    @Override
    public void onBottomNavigatorViewItemClick(int index, View v) {
        // Tapping index 2 also posts event.asset to EventBus subscribers, even when setCurrentTab
        // showed the dialog instead of switching.
        setCurrentTab(index);
        if (index == 2) {
            EventBus.getDefault().post("event.asset");
        }
    }


    /**
     * 设置组件，首页参数
     * @param index
     */
    private void setCurrentTab(int index) {
        // The white background is set on every call, even when the method later returns early with
        // the dialog.
        rlMain.setBackgroundResource(R.color.white);
        if (index == 0) {
            rlMain.setVisibility(View.GONE);
            //刷新消息
            if (mNavigator.getCurrentFragment() instanceof HomeFragment){
                HomeFragment homeFragment = (HomeFragment) mNavigator.getCurrentFragment();
                if (homeFragment!=null){
                    homeFragment.requestWarnNum();
                }
            }
        }
        // flag stays false for tab 0 and for unlisted indexes; a true result from a PermissionUtil
        // check replaces the tab switch with the lunch dialog.
        Boolean flag = false;
        switch (index) {
            case 0:
                break;
            case 1:
                // Tab 1 passes four codes at once, and how they combine is left to permissionList.
                flag = PermissionUtil.Companion.permissionList(this, new int[]{10, 100, 1000, 10000});
                break;
            case 2://资产排查
                // Tab 2 checks one code chosen by user type: 20 for city users, 2000 for school
                // users and 200 for all others.
                if (PermissionUtil.Companion.isTypeCity(sourceType)) {
                    flag = PermissionUtil.Companion.permission(this, 20);
                } else if (PermissionUtil.Companion.isTypeSchool(sourceType)) {
                    flag = PermissionUtil.Companion.permission(this, 2000);
                } else {
                    flag = PermissionUtil.Companion.permission(this, 200);
                }
                break;
            case 3:
                // Tab 3 tests only school users and shows the dialog only when both 90 and 98
                // return true; every other user falls through with flag false.
                if (PermissionUtil.Companion.isTypeSchool(sourceType)){
                    Boolean menuFlag = PermissionUtil.Companion.permission(this, 90);
                    Boolean dailyflag = PermissionUtil.Companion.permission(this, 98);

                    if (menuFlag && dailyflag) {
                        LunchDialogFragment instance = LunchDialogFragment.Companion.getInstance();
                        instance.show(getSupportFragmentManager(), "lunch");
                        return;
                    }

                }
                break;

            default:
                break;
        }
        // Returning here leaves mNavigator and the bottom bar on the previous tab.
        if (flag) {
            LunchDialogFragment instance = LunchDialogFragment.Companion.getInstance();
            instance.show(getSupportFragmentManager(), "lunch");
            return;
        }
        mNavigator.showFragment(index);
        bottomNavigatorView.select(index);
        // Tab 1 shows a yellow bar with the retro_lunch title only for school users and hides it
        // for others; tab 2 hides the bar; tab 3 shows it with the daily title in black and yellow
        // icons. Icons set here stay until another tab sets them.
        if (index == 1){
            if (PermissionUtil.Companion.isTypeSchool(sourceType)){
                rlMain.setVisibility(View.VISIBLE);
                ivSearch.setVisibility(View.GONE);
                ivTitle.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(getResources().getString(R.string.retro_lunch));
                tvTitle.setTextColor(getResources().getColor(R.color.white));
                rlMain.setBackgroundResource(R.color.holo__yellow_light);
                ivUser.setImageResource(R.mipmap.user_icon);

                ivMessage.setImageResource(R.mipmap.title_message);
            }else {
                rlMain.setVisibility(View.GONE);
            }

        }
        if (index == 2){
            rlMain.setVisibility(View.GONE);
            ivSearch.setVisibility(View.GONE);
            ivTitle.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
        }
        if (index == 3){
            ivUser.setImageResource(R.mipmap.user_yellow);
            ivMessage.setImageResource(R.mipmap.message_yellow);
            rlMain.setVisibility(View.VISIBLE);
            ivTitle.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            ivSearch.setVisibility(View.GONE);
            tvTitle.setText(getString(R.string.daily));
            tvTitle.setTextColor(getResources().getColor(R.color.black));
        }

    }




    /**
     * 监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Menu and title-bar clicks land here; each case either opens a screen or acts on the
        // current session.
        switch (v.getId()) {
            case R.id.iv_main_user:
                toggle();
                break;
            case R.id.iv_main_title_message:
                Intent intent = new Intent(this, InformActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_set:
                Intent intentSetting = new Intent(this,SettingActivity.class);
                startActivity(intentSetting);
                break;

            case R.id.ll_reset_pwd:
                Intent intentReset = new Intent(this,ResetActivity.class);
                startActivity(intentReset);
                break;
            case R.id.ll_login_out:
                // Logout runs only when a token is stored; without one the click does nothing.
                String token = SPUtil.getSharedProvider(this, "token", "").toString();
                if (!VStringUtil.isEmpty(token)) {
                    requestOut(token);
                }
                break;
            case R.id.ll_unit:
                // School users open SchoolUnitActivity; every other type opens EduUnitActivity.
                if (PermissionUtil.Companion.isTypeSchool(sourceType)){
                    Intent intentSchoolUnit = new Intent(this,SchoolUnitActivity.class);
                    startActivity(intentSchoolUnit);
                }else {
                    Intent intentEduUnit = new Intent(this,EduUnitActivity.class);
                    startActivity(intentEduUnit);
                }

                break;
            case R.id.ll_behind_title:
                Intent intentPersonal = new Intent(this,PersonalActivity.class);
                startActivity(intentPersonal);
                break;

            /*
            周餐单查询航班
             */
            case R.id.ll_title:
                // Acts only when the week-menu fragment is current; on any other tab the click is
                // ignored.
                if (mNavigator.getCurrentFragment() instanceof WeekMenuFragment) {
                    WeekMenuFragment weekMenuFragment = (WeekMenuFragment) mNavigator.getCurrentFragment();
                    if (weekMenuFragment != null) {
                        weekMenuFragment.showPopupFlight();
                    }
                }

                break;
            case R.id.ll_protocol:
                Intent protocol = new Intent(this,ProtocolActivity.class);
                // ProtocolActivity serves two rows: type 1 for the user agreement row and type 2
                // for the privacy row.
                protocol.putExtra("type",1);
                startActivity(protocol);
                break;
            case R.id.ll_privacy:
                Intent privacy = new Intent(this,ProtocolActivity.class);
                privacy.putExtra("type",2);
                startActivity(privacy);
                break;
            case R.id.ll_school:
                Intent intentSchool = new Intent(this,SchoolScheduleActivity.class);
                startActivity(intentSchool);
                break;

        }
    }


    //退出登录
    private void requestOut(String token) {
        String s = "token=" + token;
        try {
            // The token is appended directly to EDULOGOUT_URL, and tagging the call with this lets
            // onDestroy cancel it. Both the error and the success callback run loginout, so the
            // local logout completes even if the server call fails; only an exception while
            // building the request skips it.
            VOkHttpUtils.get().url(MCApi.EDULOGOUT_URL+token).id(1002).tag(this)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    loginout();
                }

                @Override
                public void onResponse(String response, int id) {
                    // Matches the id 1002 set on the request above.
                    switch (id) {
                        case 1002:
                            Log.d("--he","logout: "+response);
                            loginout();
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void loginout() {
        //注销极光
        unRegisterClient();
        // name and pwd are read and written back unchanged, so they stay stored while token,
        // domain and place are blanked.
        String mCount = SPUtil.getSharedProvider(this, "name", "").toString();
        String pwd = SPUtil.getSharedProvider(this, "pwd", "").toString();
        SPUtil.editSharedProvider("name", mCount);
        SPUtil.editSharedProvider("token", "");
        SPUtil.editSharedProvider("pwd", pwd);
        SPUtil.editSharedProvider("domain", "");
        SPUtil.editSharedProvider("place", "");
        // Finishing after starting LoginActivity removes this screen, so back does not return to
        // it.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        this.finish();
    }

    private void RegisterClient() {
        // An empty sourceId stops registration with a toast; id is not checked, so it is sent as a
        // tag whenever sourceId is present.
        if (TextUtils.isEmpty(sourceId)) {
            Toast.makeText(this, "设备别名不允许为空", Toast.LENGTH_SHORT).show();
            return;
        }
        mHandler.sendMessage(mHandler.obtainMessage(100, sourceId));
    }

    private void unRegisterClient(){
        // Queues the what-101 message that clears every tag; its empty obj is not read.
        mHandler.sendMessage(mHandler.obtainMessage(101, ""));
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity, such as a pending logout call, removes it
        // from AppManager, and ends the EventBus registration made in onCreate.
        VOkHttpUtils.getInstance().cancelTag(this);
        AppManager.getAppManager().removeActivity(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
