/*
 * Builds the screen that creates or edits a "not accepted" record: the user picks a reason from a
 * wheel popup, writes a description of up to 100 characters and attaches photos from the camera or
 * a local album. When a serialized resultsBean extra is present the screen switches to edit mode
 * and prefills the fields; otherwise it shows the stored account name and today's date. Saving is
 * a chain: the save click calls checkData, which requests an upload token (id 1817);
 * TFPicGroupView then uploads the images with that token; upQiNiuComplete stores the comma-joined
 * urls and calls saveData, which posts JSON as id 2012 (add) or 2013 (edit) and finishes on status
 * 200. cateType, reasonDesc, urls and mQnToken carry state between those steps.
 */
package com.raltetor.sunshinelunch.nocheck.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mapapi.BMapManager;
import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.example.localalbum.common.LocalImageHelper;
import com.example.localalbum.ui.LocalAlbum;
import com.google.gson.Gson;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.base.MCApplication;
import com.raltetor.sunshinelunch.bean.BaseBean;
import com.raltetor.sunshinelunch.bean.InspectionBean;
import com.raltetor.sunshinelunch.check.activity.UpImBean;
import com.raltetor.sunshinelunch.check.bean.CheckBaseBean;
import com.raltetor.sunshinelunch.check.bean.CheckDetailBean;
import com.raltetor.sunshinelunch.check.bean.QNToken;
import com.raltetor.sunshinelunch.check.bean.UpImageInfo;
import com.raltetor.sunshinelunch.check.view.OnTFPicGroupViewListen;
import com.raltetor.sunshinelunch.check.view.TFPicGroupView;
import com.raltetor.sunshinelunch.nocheck.bean.NocheckBean;
import com.raltetor.sunshinelunch.utils.AlertDialog;
import com.raltetor.sunshinelunch.utils.ImageTools;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.raltetor.sunshinelunch.warning.utils.MyPopupWindow;
import com.raltetor.sunshinelunch.wheelview.LoopView;
import com.raltetor.sunshinelunch.wheelview.OnItemSelectedListener;
import com.xy.network.okhttp.VOkHttpUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;

public class NocheckAddActivity extends BaseActivity {
    @InjectView(R.id.ll_nocheck_add_list)
    LinearLayout mBaseLine;
    @InjectView(R.id.tv_title)
    TextView mTopTitle;//顶部标题
    @InjectView(R.id.et_reason)
    EditText etInput;//输入框
    @InjectView(R.id.save_bt)
    Button mSaveBt;//保存按钮
    @InjectView(R.id.tv_reason)
    TextView mTvReason;//未验收原因
    @InjectView(R.id.tv_voucher)
    TextView mTvVoucher;//养护员
    @InjectView(R.id.tv_nocheck_time)
    TextView mTvTime;//未验收日期
    @InjectView(R.id.tfpic_group)
    TFPicGroupView mTFPicGroupView;
    private LinearLayout linearLayout;
    /**
     * Replaced by the list that upQiNiuComplete reports after a successful upload.
     */
    List<UpImageInfo> mUpImageInfoList = new ArrayList<>();
    /**
     * Non-null only in edit mode; saveData reads its uid when editType is 0.
     */
    NocheckBean.ResultsBean resultsBean = null;
    private int mMaxNum = 5;//最大上传图片数量
    /**
     * Set to 0 only in onInitData when resultsBean is present, and that value selects the edit URL
     * and response id 2013 in saveData.
     */
    private int editType = 1;//1新增、0编辑
    /**
     * A zero-based index into mReasonTypeList; -1 means no choice yet and makes checkData refuse
     * to save. The server gets cateType + 1, so index 0 is sent as reason 1.
     */
    private int cateType = -1;//未验收原因最终选中下标
    String reasonDesc = "";//未验收说明
    /**
     * Indexed in the same order as permissionState in checkPermission, index 0 camera and index 1
     * storage; each label already ends with a comma for joining.
     */
    private String[] permissionStrs = new String[]{"拍照权限,", "存储权限,"};

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_add_nocheck;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Fields are null until inject runs, so it has to come before the title is set.
        ButterKnife.inject(this);
        mTopTitle.setText("未验收说明");
    }


    @Override
    protected void onInitData() {
        //处理编辑
        resultsBean = (NocheckBean.ResultsBean) getIntent().getSerializableExtra("resultsBean");
        if (resultsBean != null) {
            editType = 0;
            mTvVoucher.setText(resultsBean.getOrgName());
            mTvTime.setText(resultsBean.getUnacceptanceDate());
            int reasonType = resultsBean.getApplyReason();
            // Server reasons are 1-based; a 0 is mapped to 1 so cateType becomes 0 and not -1. For
            // example, reason 3 gives cateType 2 and shows the third label.
            reasonType = reasonType == 0 ? 1 : reasonType;//防止异常值
            cateType = reasonType - 1;
            mTvReason.setText(MCApplication.getInstance().mReasonTypeList.get(cateType));
            etInput.setText(resultsBean.getApplyDesc());
            // Server images are prefilled only when the list is non-empty.
            if (resultsBean.getProImagesDtos() != null && resultsBean.getProImagesDtos().size() > 0) {
                mTFPicGroupView.setServiceImgsAndDeleteIcon(resultsBean.getProImagesDtos());
            }
        } else {
            // In a new record the voucher is the saved account name (empty if none) and the date
            // is today in yyyy-MM-dd form.
            String userName = SPUtil.getSharedProvider("account", "").toString();
            mTvVoucher.setText(userName);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String time = sdf.format(new Date());
            mTvTime.setText(time);
        }
        // The Done key hides the keyboard and consumes the event; any other action returns false
        // so default handling goes on.
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
                if (arg1 == EditorInfo.IME_ACTION_DONE) {
                    hintKbTwo();// 隐藏软键盘
                    return true;
                }
                return false;
            }
        });
        mTFPicGroupView.setClickType(3);
        mTFPicGroupView.setVisibilityWithImgsSelect(true);//可以拍照并选取图片
        mTFPicGroupView.setOnTFPicGroupListen(new OnTFPicGroupViewListen() {
            @Override
            public void deleteImageListen(int deleteIndex) {
            }

            @Override
            public void editSelectListen(int editType) {
            }

            @Override
            public void openCameraListen() {
                // The captured photo comes back in onActivityResult under request code
                // INVOICEFORCAMERA.
                openPicture(INVOICEFORCAMERA);
            }

            @Override
            public void openLocaImgsListen(int count) {
                // count is passed on from the view and nums caps the album at mMaxNum (5). The
                // album's picks are read from LocalImageHelper in the INVOICEFORLOCA branch, not
                // from the result intent.
                Intent it = new Intent(NocheckAddActivity.this, LocalAlbum.class);
                it.putExtra("picNum", count);
                it.putExtra("nums", mMaxNum);
                startActivityForResult(it, INVOICEFORLOCA);
            }

            @Override
            public void upQiNiuComplete(boolean upSucceed, String imgStr, List<UpImageInfo> mUpImageInfos) {
                // On success, the joined URL string and image list are stored before saveData
                // reads urls; on failure the save button is re-enabled because no save request
                // will follow.
                if (upSucceed) {
                    urls = imgStr;
                    mUpImageInfoList = mUpImageInfos;
                    saveData();
                } else {
                    mSaveBt.setClickable(true);
                }
            }
        });
    }


    /**
     * The wheel writes into tempCateType, and only the confirm button commits it to cateType, so
     * cancelling or tapping outside keeps the previous reason. The reason's arrow icon points up
     * while the popup is open and back down on any dismiss.
     */
    private void showPopwindow() {
        Drawable nav_down = getResources().getDrawable(R.mipmap.select_down);
        // setCompoundDrawables draws a drawable within its own bounds, so both icons need bounds
        // set first or they would not show.
        nav_down.setBounds(0, 0, nav_down.getMinimumWidth(), nav_down.getMinimumHeight());
        Drawable nav_up = getResources().getDrawable(R.mipmap.select_up);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.warning_popwindow_loopview_bottom, null);
        final MyPopupWindow window = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0);
        // A background drawable is set along with outside-touchable so that a tap outside the
        // popup dismisses it.
        window.setBackgroundDrawable(dw);
        linearLayout = (LinearLayout) view.findViewById(R.id.ll_teach_pre);
        TextView cancleText = (TextView) view.findViewById(R.id.cancle);//取消
        TextView sureText = (TextView) view.findViewById(R.id.sure);//确认
        TextView title_te = (TextView) view.findViewById(R.id.title);//标题

        LoopView pop_loopview = (LoopView) view.findViewById(R.id.pop_loopview);
        title_te.setText("未验收原因");
        mTvReason.setCompoundDrawables(null, null, nav_up, null);
        //设置原型数据
        pop_loopview.setItems(MCApplication.getInstance().mReasonTypeList);
        //设置初始位置
        pop_loopview.setInitPosition(cateType);
        // Starts from the current choice, with -1 clamped to 0, so confirming without scrolling
        // selects the first reason.
        tempCateType = cateType < 0 ? 0 : cateType;
        //设置监听
        pop_loopview.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                tempCateType = index;
            }
        });
        //设置每条item文字的左右间距（有时会显示不出来所以最好手动设置）
        pop_loopview.setViewPadding(350, 0, 350, 0);
        //设置字体大小
        pop_loopview.setTextSize(16);
        pop_loopview.setNotLoop();
        int mScreenHeight = ScreenUtils.getSreenHeight(mContext);
        // measure(0, 0) uses unspecified specs to get the popup's natural height before it is
        // shown; the y offset is the screen height minus that height.
        view.measure(0, 0);
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();
        window.showAtLocation(mBaseLine, Gravity.BOTTOM | Gravity.START, 0, mScreenHeight - height);
        cancleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cateType = tempCateType;
                mTvReason.setText(MCApplication.getInstance().mReasonTypeList.get(cateType));
                window.dismiss();
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs after cancel, confirm and outside taps alike, restoring the down arrow.
                mTvReason.setCompoundDrawables(null, null, nav_down, null);
            }
        });
    }


    /*
     * 隐藏软键盘
      */
    public void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and a focused view with a
        // window token exists, so a missing focus does nothing.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    //获取七牛token
    private void loadQiuNiutoken() {
        // Id 1817 routes the reply to the first case of onResponse; the header carries the stored
        // login token, or an empty string if none is saved.
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.CHECK_QNTOKEN_URL)
                .id(1817)
                .tag(this)
                .build()
                .execute(callBack);
    }

    //检测数据完整性
    private void checkData() {
        // Checks run in order and the first failure shows a toast and returns with the save button
        // still clickable.
        if (cateType == -1) {
            ToastCommon.toast(mContext, "请选择未验收原因！");
            return;
        }
        // Trimmed first, so whitespace-only input counts as empty; length counts UTF-16 units, so
        // 101 Chinese characters are rejected.
        reasonDesc = etInput.getText().toString().trim();
        if (reasonDesc.length() == 0) {
            ToastCommon.toast(mContext, "请填写未验收说明！");
            return;
        }
        if (reasonDesc.length() > 100) {
            ToastCommon.toast(mContext, "字数过长,请控制在100个字以内！");
            return;
        }
        // Blocks a second tap while the token, upload and save are in flight. It is made clickable
        // again on token or upload failure and in the 2012/2013 responses.
        mSaveBt.setClickable(false);
        loadQiuNiutoken();
    }

    //上传
    public void saveData() {
        NocheckBean.AddBean addBean = new NocheckBean.AddBean();
        // Only edit mode sends the record's uid and an applyStatus of 0; add mode leaves both
        // unset.
        if (editType == 0) {
            addBean.setUid(resultsBean.getUid());
            addBean.setApplyStatus(0);
        }
        addBean.setApplyDesc(reasonDesc);
        // Converts the zero-based index back to the server's 1-based reason.
        addBean.setApplyReason(cateType + 1);
        addBean.setUnacceptanceDate(mTvTime.getText().toString());
        List<CheckDetailBean.ImageListBean> imageList = new ArrayList<>();
        // urls holds the comma-joined upload result, which becomes one ImageListBean per entry, so
        // "a,b" gives two images. A null or empty urls sends an empty list.
        if (urls != null && urls.length() > 0) {
            String[] arr = urls.split(",");
            for (int i = 0; i < arr.length; i++) {
                CheckDetailBean.ImageListBean imageBean = new CheckDetailBean.ImageListBean();
                imageBean.setImage(arr[i]);
                imageList.add(imageBean);
            }
        }
        addBean.setProImagesDtos(imageList);
        Gson gson = new Gson();
        String json = gson.toJson(addBean);
        // URL and request id are chosen together so the reply reaches the matching case in
        // onResponse.
        String REQUESTURL = editType == 0 ? MCApi.EDIT_UNACCEPTANCE_LIST_URL : MCApi.ADD_UNACCEPTANCE_LIST_URL;
        int number = editType == 0 ? 2013 : 2012;
        VOkHttpUtils
                .postString()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(REQUESTURL)
                .id(number)
                .tag(this)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(callBack);

    }


    @Override
    protected void onResponse(String response, int id) {
        switch (id) {
            case 1817:
                // On success a dialog is shown, the token is stored and the image upload starts;
                // its result comes back through upQiNiuComplete, not here.
                CheckBaseBean<QNToken> tokenReply = RestServiceJson.getQNToken(response);
                // On token failure a toast is shown and the save button is made clickable again.
                if (tokenReply != null && tokenReply.getData() != null) {
                    initDialog();
                    mQnToken = tokenReply.getData().getToken();
                    mTFPicGroupView.upImages(mQnToken);
                } else {
                    mSaveBt.setClickable(true);
                    ToastCommon.toast(mContext, getResources().getString(R.string.data_exstion));
                }
                break;
            case 2012:
                // The button is re-enabled before parsing, so a retry is possible even when the
                // reply is null and the case returns silently.
                mSaveBt.setClickable(true);
                BaseBean<InspectionBean> saveReply = RestServiceJson.getInspection(response);
                if (saveReply == null) {
                    return;
                }
                // Any status other than 200 shows the server's message and leaves the screen open;
                // only 200 finishes.
                if (saveReply.getStatus() != 200) {
                    ToastCommon.toast(BMapManager.getContext(), saveReply.getMessage());
                    return;
                }
                ToastCommon.toast(mContext, "提交成功");
                finish();
                break;
            case 2013:
                mSaveBt.setClickable(true);
                UpImBean completeImgBean = RestServiceJson.getCompleteImgs(response);
                // On an edit that succeeds, the toast shows the server's own message instead of
                // fixed text.
                if (completeImgBean != null && completeImgBean.getStatus() == 200) {
                    ToastCommon.toast(mContext, completeImgBean.getMessage());
                    finish();
                } else {
                    ToastCommon.toast(mContext, getResources().getString(R.string.data_exstion));
                }
                break;
        }
    }

    @Override
    protected void setData(Object result, int requestTag) {

    }

    //拍照+存储权限检测

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so it checks again after the user returns from the settings screen
        // and shows the dialog each time a permission is still missing.
        checkPermission();
    }

    private void checkPermission() {
        // Each slot is PERMISSION_GRANTED (0) or 1 for missing, so a non-zero sum means at least
        // one is missing. If only the camera is missing, the state is [1, 0], the sum is 1 and the
        // message lists only the camera label.
        int[] permissionState = new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        if (ContextCompat.checkSelfPermission(BMapManager.getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionState[0] = 1;
        }
        if (ContextCompat.checkSelfPermission(BMapManager.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionState[1] = 1;
        }
        if (permissionState[0] + permissionState[1] != 0) {
            String pStr = "";
            for (int i = 0; i < permissionState.length; i++) {
                if (permissionState[i] == 1) pStr += permissionStrs[i];
            }
            AlertDialog builder = new AlertDialog(this).builder();
            builder.setTitle("温馨提示")
                    .setMsg("未打开" + pStr + "请前往打开")
                    .setPositiveButton("立即前往", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens this app's details page in system settings, where permissions
                            // can be granted.
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    });
            builder.setTitleText(17, R.color.dialog_title_color);
            builder.setMessageText(14, R.color.color_text_normal);
            builder.show();
        }

    }


    static  Date currentTitleTime;
    private int tempCateType;
    /**
     * Divides both dimensions of a camera photo, so 4000x3000 becomes 800x600.
     */
    private static final int SCALE = 5;
    private String mQnToken;
    private String urls;
    /**
     * These two request codes tell camera results from album results in onActivityResult.
     */
    private static final int INVOICEFORCAMERA = 0;
    private static final int INVOICEFORLOCA = 1;

    /**
     * The camera writes to image.jpg at the external storage root through a FileProvider URI with
     * this authority, and onActivityResult reads the same path back, so each capture overwrites
     * the last.
     */
    public void openPicture(int extra) {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = FileProvider.getUriForFile(BMapManager.getContext(), "com.raltetor.sunshinelunch.fileprovider", file);
        openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, extra);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case INVOICEFORCAMERA:
                if (resultCode == RESULT_OK) {
                    // A file that cannot be decoded leaves the branch without adding an image.
                    Bitmap photo = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/image.jpg");
                    if (photo == null) {
                        break;
                    }
                    // The rotation read from the file is applied before scaling, and the rotated
                    // bitmap is recycled once the smaller copy exists.
                    int rotate = ImageTools.getBitmapDegree(Environment.getExternalStorageDirectory() + "/image.jpg");
                    //将原始图片按照旋转角度摆正
                    Bitmap correctBmp = ImageTools.rotateBitmapByDegree(photo, rotate);
                    //按比例缩小
                    Bitmap newBitmap = ImageTools.zoomBitmap(correctBmp, correctBmp.getWidth() / SCALE, correctBmp.getHeight() / SCALE);
                    correctBmp.recycle();
                    // The scaled photo is inserted into MediaStore with a title built from the
                    // current time, which is also kept in currentTitleTime; the returned content
                    // URI string is what the picture group receives. A second copy is saved to
                    // external storage under a millisecond name.
                    Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), newBitmap, "title-" + String.valueOf(currentTitleTime = Calendar.getInstance().getTime()), null));
                    //存储到本地
                    long mPicName = System.currentTimeMillis();
                    ImageTools.savePhotoToSDCard(newBitmap, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(mPicName));
                    mTFPicGroupView.setCameraimg(uri.toString());

                }
                break;
            case INVOICEFORLOCA://本地url
                // Album picks come through the LocalImageHelper singleton; the result flag is
                // reset so the same result is not read twice, and the checked list is cleared
                // whether or not a result arrived, so the next album visit starts empty.
                if (LocalImageHelper.getInstance().isResultOk()) {
                    LocalImageHelper.getInstance().setResultOk(false);
                    List<LocalImageHelper.LocalFile> files = LocalImageHelper.getInstance().getCheckedItems();
                    mTFPicGroupView.setLocaImgs(files);
                    files.clear();
                }
                LocalImageHelper.getInstance().getCheckedItems().clear();
                break;
            default:
                break;
        }
    }

    /**
     * Receives clicks from the back view, the save button and the reason text, which the view
     * injector bound.
     */
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back:
                finish();
                break;
            case R.id.save_bt:
                checkData();
                break;
            case R.id.tv_reason://未验收原因
                showPopwindow();
                break;
            default:
                break;
        }
    }
}
