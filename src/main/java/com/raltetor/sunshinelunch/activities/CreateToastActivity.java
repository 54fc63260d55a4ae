/*
 * Lets a user write a notice with a title and a body, choose recipients in another screen, and
 * send it to the server as a form POST. Recipients come back through onActivityResult as a
 * serialized list kept in nameList. The validation in push, the grid adapter and the back-button
 * check all share that list. The stored user type decides whether the recipient picker is shown
 * and whether sending is allowed at all. A send posts with request id 10005, and onResponse
 * handles that id by showing the server message and, on status 200, moving to NoticeActivity.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.adapter.GirdAdapter2;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.CreateBean;
import com.raltetor.sunshinelunch.bean.TwonStudyBean;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.util.VStringUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.MediaType;

/**
 * 教育家校互通数据中创建通知
 */
public class CreateToastActivity extends BaseActivity{

    /**
     * Refers to the activity itself; used as the context for the adapter, the intents and the
     * request tag.
     */
    private Context mContent = this;

    /**
     * Request codes for startActivityForResult; onActivityResult pairs 1000 with result 400 and
     * 2000 with result 600.
     */
    public static int REQUEST_CODE = 1000;
    public static int REQUESTTWO_CODE = 2000;
    /**
     * The Message.what value the handler below reacts to.
     */
    public static final int M_TYPE = 3;

    /**
     * Filled by ButterKnife.inject through the view injector, so these stay null until
     * onInitFindView runs.
     */
    EditText etIssueTitle;
    ImageView push;
    EditText noticeMessage;
    GridView gvPush;
    RelativeLayout seeschool;
    ImageView imageLeft;
    TextView textCenter;
    TextView rightText;

    /**
     * Title and content are read again from the edit texts on every click and in push, so they
     * hold the last trimmed text.
     */
    String title;
    String content;
    /**
     * User type from shared preferences. Types 1, 3 and 8 hide the picker and block sending, type
     * 2 picks recipients by area, and 0 and other values of 4 or above pick class members.
     */
    int sourceType;

    private GirdAdapter2 adapter = null;

    /**
     * Chosen recipients. It stays null until a picker or SeeSchoolActivity returns a list, and
     * push and the back button treat null as no recipients.
     */
    private ArrayList<TwonStudyBean.DataBean> nameList;


    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_issue;
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }


    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Must run before any view field is touched, otherwise the calls below hit null fields.
        ButterKnife.inject(this);
        textCenter.setText(getString(R.string.toast));
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(getString(R.string.push));
        rightText.setTextColor(getResources().getColor(R.color.colorTabSelected));
        rightText.setEnabled(true);
        initView();
        // Set before any click can reach push or onClick, so sourceType is ready when they read
        // it.
        sourceType = (int) SPUtil.getSharedProvider("userType", 0);
        // These user types may not pick recipients, so the picker button is hidden.
        if (sourceType == 1 || sourceType == 3 || sourceType == 8) {
            push.setVisibility(View.GONE);
        }
    }

    private void initView() {
        etIssueTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (VStringUtil.isNotEmpty(etIssueTitle.getText().toString()) && VStringUtil.isNotEmpty(noticeMessage.getText().toString()) && nameList != null) {

                }
            }
        });
        noticeMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (VStringUtil.isNotEmpty(etIssueTitle.getText().toString()) && VStringUtil.isNotEmpty(noticeMessage.getText().toString()) && nameList != null) {


                }
            }
        });

    }

    /**
     * For a null or empty list no adapter is built, and the grid stays as it was.
     */
    private void showAdapter() {
        if (nameList == null || nameList.size() <= 0) {
            return;
        }
        adapter = new GirdAdapter2(mContent, nameList);
        adapter.setList(nameList);
        gvPush.setAdapter(adapter);
    }

    /**
     * On a message whose what is M_TYPE, takes the serialized "list" entry from the data bundle as
     * the new recipient list; a missing entry leaves nameList unchanged.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            switch (msg.what) {
                case M_TYPE:
                    Serializable serialNamelistObj = b.getSerializable("list");
                    if (serialNamelistObj != null) {
                        nameList = (ArrayList<TwonStudyBean.DataBean>) serialNamelistObj;
                        Log.i("iiii", nameList.toString());
                    }

                    break;
            }
            super.handleMessage(msg);

        }
    };
    /**
     * 通知短信数据提交+服务器验证
     */
    private void push() {
        // Checks run in the order title, recipients, content. The first failure shows its toast
        // and stops, so only one hint appears per tap.
        title = etIssueTitle.getText().toString().trim();
        content = noticeMessage.getText().toString().trim();
        String sourceId = SPUtil.getSharedProvider("sourceId", "").toString();
        String userName = SPUtil.getSharedProvider("account", "").toString();
        if (VStringUtil.isEmpty(title)) {
            ToastCommon.toast(mContext, getString(R.string.show_title));
            return;
        }
        // An empty but non-null list passes this check.
        if (nameList == null) {
            ToastCommon.toast(mContext, getString(R.string.show_send_to));
            return;
        }
        if (VStringUtil.isEmpty(content)) {
            ToastCommon.toast(mContext, getString(R.string.show_notice));
            return;
        }
        // Even with valid input, these user types get a notice instead of a request.
        if (sourceType == 1 || sourceType == 3 || sourceType == 8) {
            ToastCommon.toast(mContext, getString(R.string.show_school));
        } else {
            loadData(title, content, sourceId, userName, nameList);
        }


    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onResponse(String result, int requestType) {
        // 10005 is the id that loadData gives the create request.
        switch (requestType) {
            case 10005:
                Log.d("--he", "onResponse: " + result);
                CreateBean bean = RestServiceJson.getCreateInfo(result);
                // A null parse result is ignored without any message.
                if (bean != null) {
                    // On success, NoticeActivity starts and this screen finishes, so back does not
                    // return to the sent form. On failure the form stays open for another try.
                    if (bean.getStatus() == 200) {
                        Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mContext, NoticeActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    @Override
    protected void setData(Object data, int requestType) {

    }

    private void loadData(String title, String content, String sourceId, String userName, ArrayList<TwonStudyBean.DataBean> nameList) {
        // Builds id,name pairs joined by semicolons, with none after the last pair. For ids 5 and
        // 7 named A and B the result is 5,A;7,B, and an empty list gives an empty string.
        StringBuffer receiveIdsNamess = new StringBuffer();
        int size = nameList.size();
        for (int i = 0; i < size; i++) {
            receiveIdsNamess.append(nameList.get(i).getId());
            receiveIdsNamess.append(",");
            receiveIdsNamess.append(nameList.get(i).getName());
            if (i != size - 1) {
                receiveIdsNamess.append(";");
            }
        }
        String tk = SPUtil.getSharedProvider(this, "token", "").toString();
        // Only title and content go through encode; the other values are appended as they are.
        String dataString = "title=" + encode(title) + "&edutk=" + tk + "&content=" + encode(content) + "&sendIdsNames=" + sourceId + "," + userName + "&receiveIdsNames=" + receiveIdsNamess;
        // The id 10005 routes the reply to that case in onResponse, and mContent serves as the
        // request tag.
        VOkHttpUtils.postString().url(MCApi.CREATE_URL).id(10005).tag(mContent).mediaType(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8")).content(dataString).build().execute(callBack);
    }

    // 用户输入需URL编码，避免&、=、+破坏表单参数
    private static String encode(String value) {
        try {
            // For example, the title a&b=c becomes a%26b%3Dc and a space becomes +, so the server
            // sees one parameter per field.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }


    @OnClick({R.id.push, R.id.notice_message, R.id.seeschool, R.id.imageLeft, R.id.rightText})
    public void onClick(View view) {
        // Read before the switch so the back-button check sees the current text. The notice body
        // and seeschool have no case below, so their clicks only refresh these two fields.
        title = etIssueTitle.getText().toString().trim();
        content = noticeMessage.getText().toString().trim();

        switch (view.getId()) {
            case R.id.imageLeft:
                // Any entered title, content or chosen recipients count as unsaved work and bring
                // up a prompt before leaving; a blank form closes at once.
                if (VStringUtil.isNotEmpty(title) || VStringUtil.isNotEmpty(content) || nameList != null) {
                    showPop();
                } else {
                    finish();
                }
                break;
            case R.id.rightText:
                push();
                break;
            case R.id.push:
                // Types 0 and 4 or above choose class members and type 2 chooses by area; types 1
                // and 3 open nothing.
                if (sourceType == 0 || sourceType >= 4) {
                    //班级成员
                    Intent intent = new Intent(mContent, UIChooseReceiver.class);
                    startActivityForResult(intent, REQUEST_CODE);
                } else if (sourceType == 2) {
                    Intent intent = new Intent(mContent, AreaChooseReceiver.class);
                    startActivityForResult(intent, REQUESTTWO_CODE);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each request code is accepted only with its own result code: 1000 with 400, 2000 with
        // 600, and 111 with 222 from SeeSchoolActivity. Any other pair leaves the list and the
        // grid unchanged.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == 400) {
                // data is used directly, so these result codes must arrive with an intent that
                // carries a "list" extra.
                Bundle bundle = data.getExtras();
                Serializable serialNamelistObj = bundle.getSerializable("list");
                nameList = (ArrayList<TwonStudyBean.DataBean>) serialNamelistObj;
                // A new adapter is made for every returned list instead of updating the old one.
                adapter = new GirdAdapter2(mContent, nameList);
                gvPush.setAdapter(adapter);

            }
        } else if (requestCode == REQUESTTWO_CODE) {
            if (resultCode == 600) {
                Bundle bundle = data.getExtras();
                Serializable serialNamelistObj = bundle.getSerializable("list");
                nameList = (ArrayList<TwonStudyBean.DataBean>) serialNamelistObj;
                adapter = new GirdAdapter2(mContent, nameList);
                gvPush.setAdapter(adapter);
            }
        } else if (requestCode == 111) {
            if (resultCode == 222) {
                Bundle bundle = data.getExtras();
                Serializable serial = bundle.getSerializable("list");
                nameList = (ArrayList<TwonStudyBean.DataBean>) serial;
                adapter = new GirdAdapter2(mContent, nameList);
                gvPush.setAdapter(adapter);
            }
        }
        // Set after every result, whatever the codes. A grid tap sends the current list to
        // SeeSchoolActivity with request code 111, and its 222 result replaces the list above.
        gvPush.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContent, SeeSchoolActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", nameList);
                intent.putExtras(bundle);
                startActivityForResult(intent, 111);
            }
        });

    }

    /**
     * Asks the user what to do before leaving a form that has content.
     */
    private void showPop() {
        final Context context = mContext;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.save_pop, null);
        final PopupWindow popWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // There are three choices: no_confirm closes this screen, yes_confirm opens NoticeActivity
        // and keeps this screen in the back stack, and set_cancel only closes the popup.
        TextView no_confirm = (TextView) popupView.findViewById(R.id.tv_no_confirm);
        TextView yes_confirm = (TextView) popupView.findViewById(R.id.tv_yes_confirm);
        TextView set_cancel = (TextView) popupView.findViewById(R.id.tv_set_cancel);
        // Focusable, so the popup takes touches and key events while it is shown.
        popWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popWindow.setBackgroundDrawable(dw);
        popWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        // 设置好参数之后再show
        popWindow.showAtLocation(push, Gravity.BOTTOM, 0, 0);
        no_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                popWindow.dismiss();
            }
        });
        yes_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContent, NoticeActivity.class));
                popWindow.dismiss();
            }
        });
        set_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

}
