/*
 * Screen for adding or editing one kitchen-waste recycling record, with its date, recycling unit,
 * quantity, spec, recycler name and photos. Setup injects the views, fills the form from intent
 * extras and then asks the server for the supplier (request id 1044). Saving validates the form,
 * then either fetches an upload token (1817), uploads the photos and saves once the upload
 * completes, or saves at once (1045). Every network reply arrives in onResponse and is told apart
 * by that request id. onActivityResult handles the camera, the local album and the unit picker.
 */
package com.raltetor.sunshinelunch.kitchen_waste.view;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.BMapManager;
import com.example.localalbum.common.LocalImageHelper;
import com.example.localalbum.ui.LocalAlbum;
import com.google.gson.Gson;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.BaseBean;
import com.raltetor.sunshinelunch.check.bean.CheckBaseBean;
import com.raltetor.sunshinelunch.check.bean.CheckDetailBean;
import com.raltetor.sunshinelunch.check.bean.QNToken;
import com.raltetor.sunshinelunch.kitchen_waste.bean.KitchenBean;
import com.raltetor.sunshinelunch.kitchen_waste.bean.UnitBean;
import com.raltetor.sunshinelunch.utils.AlertDialog;
import com.raltetor.sunshinelunch.utils.ImageTools;
import com.raltetor.sunshinelunch.utils.PatternUtil;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.util.VStringUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

import ssit.com.commonlibrary.view.common.VTextNull;

public class AddKitchenActivity extends BaseActivity {
    private static final String TAG = "AddKitchenActivity";
    /**
     * Request codes for startActivityForResult. REQUEST_UNIT (100) differs from both, so
     * onActivityResult's switch can tell the three sources apart.
     */
    private static final int INVOICEFORCAMERA = 0;
    private static final int INVOICEFORLOCA = 1;
    @InjectView(R.id.iv_common_title)
    ImageView ivCommonTitle;
    @InjectView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @InjectView(R.id.tv_add_date)
    TextView tvAddDate;
    @InjectView(R.id.tv_add_unit)
    TextView tvAddUnit;
    @InjectView(R.id.iv_add_unit)
    ImageView ivAddUnit;
    @InjectView(R.id.et_add_kitchen_quality)
    EditText etQuality;
    @InjectView(R.id.et_add_kitchen_spec)
    EditText etSpec;
    @InjectView(R.id.et_add_kitchen_person)
    EditText etPerson;
    @InjectView(R.id.unit_right)
    ImageView ivRight;
    @InjectView(R.id.bt_kitchen_save)
    Button btSave;
    @InjectView(R.id.wpgv)
    WastePicGroupView mWastePicGroupView;
    /**
     * Read from shared preferences; sent both in the supplier query and in the saved record.
     */
    private String sourceId = null;
    private ArrayList<String> documentsPictures = new ArrayList<>();//回显图片的地址

    private String recyclerId = null;
    private String id = null;
    private String name = null;//回收单位名称
    private String address = null;
    private String contact = null;
    private String telePhone = null;
    /**
     * Must be set before save() runs: either from getLocImgUrls when nothing needs uploading, or
     * from the string that upQiNiuComplete reports.
     */
    private String urls = null;//上传图片地址

    /**
     * Kept as a field because parseSelect, which runs later, chooses the unit label by it.
     */
    private int position;
    /**
     * Filled only in setText, with one bean per picture already on the record.
     */
    private List<CheckDetailBean.ImageListBean> list = new ArrayList<>();

    /**
     * Taken when the activity object is created, so setDate's 30-day window is measured from that
     * moment and not from when the date is picked.
     */
    long currentTime = new Date().getTime();
    private String recyclerName = null;
    private String lookUrl;//查看图片的基地址
    private int recyclerSpec;//规格
    private String titleName = null;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_add_kitchen;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Must run before any view field is used, since every field stays null until injection.
        ButterKnife.inject(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        sourceId = SPUtil.getSharedProvider("sourceId", "").toString();
        // Null when the extra is absent; setText checks for that before building image beans.
        documentsPictures = getIntent().getStringArrayListExtra("imageList");    //图片列表
        recyclerName = getIntent().getStringExtra("recyclerName");   //回收单位名称
        titleName = getIntent().getStringExtra("titleName");   //标题名称
        lookUrl = getIntent().getStringExtra("lookUrl");  //查看图片的基地址
        // Defaults to 0, which setText shows as an empty spec box.
        recyclerSpec = getIntent().getIntExtra("recyclerSpec", 0);//规格
        tvCommonTitle.setText(VTextNull.getIsEmpty(titleName));
        setText();
        // Setting the filtered text from inside onTextChanged fires this watcher again. On that
        // second pass the text already equals its filtered form, so the loop stops.
        etPerson.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String cs = etPerson.getText().toString();//获取文本框内容
                String str = PatternUtil.stringFilter(cs.toString());//执行过滤特殊字符的方法
                if (!cs.equals(str)) {//如果文本框内容不等于过滤后的内容
                    etPerson.setText(str);//将过滤后的内容写入文本框
                    // After setText the cursor would go back to the start, so it is moved to the
                    // end of the filtered text.
                    etPerson.setSelection(str.length());//将光标移动到文本框的末尾
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initUpImages();//初始化上传图片
    }

    /**
     * 数据回显
     */
    private void setText() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time = sdf.format(new Date());
        // Position 1 starts an empty form dated today. Any other value shows the values passed in
        // the extras.
        position = getIntent().getIntExtra("position", 0);//取出传过来的值
        String date = getIntent().getStringExtra("date");//回收日期
        String contact = getIntent().getStringExtra("contact");//回收人姓名
        String recyclerNumber = getIntent().getStringExtra("recyclerNumber");//回收数量
        if (position == 1) {
            tvAddDate.setText(time);
            ivAddUnit.setVisibility(View.VISIBLE);
            // The unit text stays hidden until parseSelect or the unit picker supplies a name.
            tvAddUnit.setVisibility(View.GONE);
            etQuality.setText("");//回收数量
            etSpec.setText("");//规格
            etPerson.setText("");//回收人姓名
        } else {
            tvAddDate.setText(VTextNull.getIsEmpty(date));//回收日期
            ivAddUnit.setVisibility(View.GONE);
            tvAddUnit.setVisibility(View.VISIBLE);
            etQuality.setText(VTextNull.getIsEmpty(recyclerNumber));//回收数量
            // A spec of 0 shows as empty, so validation makes the user type a real one.
            etSpec.setText(recyclerSpec == 0 ? "" : String.valueOf(recyclerSpec));//规格
            etPerson.setText(VTextNull.getIsEmpty(contact));//回收人姓名
        }
        if (documentsPictures != null && documentsPictures.size() > 0) {
            for (int i = 0; i < documentsPictures.size(); i++) {
                CheckDetailBean.ImageListBean bean = new CheckDetailBean.ImageListBean();
                // With no base URL the image is set to "" rather than to a bare file name.
                // Otherwise it is the base URL followed by the stored name.
                bean.setImage(lookUrl == null ? "" : lookUrl + documentsPictures.get(i));
                list.add(bean);
            }
            mWastePicGroupView.setServiceImgs(list);
        }
    }

    @Override
    protected void onInitData() {
        // Null for a new record; save() sends it as "".
        id = getIntent().getStringExtra("id");
        selectUnit();
    }

    /**
     * 查询回收单位信息
     */
    private void selectUnit() {
        // Id 1044 sends the reply to parseSelect. Every request here carries the stored token in
        // the edutk header and tags this activity.
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.SUPPLIER_URL)
                .id(1044)
                .tag(this)
                .addParams("sourceId", sourceId)
                .addParams("type", "1")
                .build()
                .execute(callBack);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back from the settings screen checks the permissions
        // again.
        checkPermission();
    }

    /**
     * Labels indexed in step with the types array in checkPermission.
     */
    private String[] permissionStrs = {"拍照权限,", "存储权限,",};

    private void checkPermission() {    //检查权限
        // One flag per permission, set to 1 when it is missing. For example, a missing camera
        // permission alone gives {1,0}, so the message reads "未打开拍照权限,请前往打开".
        int[] types = {0, 0};
        if (ContextCompat.checkSelfPermission(BMapManager.getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            types[0] = 1;
        }
        if (ContextCompat.checkSelfPermission(BMapManager.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            types[1] = 1;
        }
        if (types[0] + types[1] != 0) {
            String pStr = "";
            for (int i = 0; i < types.length; i++) {
                if (types[i] == 1) {
                    pStr += permissionStrs[i];
                }
            }
            AlertDialog builder = new AlertDialog(this).builder();
            builder.setTitle("温馨提示")
                    .setMsg("未打开" + pStr + "请前往打开")
                    .setPositiveButton("立即前往", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens this app's system details page, where the user can grant the
                            // permissions.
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

    @Override
    protected void onResponse(String response, int id) {
        // Routes each reply by the id its request was built with: 1044 supplier, 1045 save, 1817
        // upload token.
        switch (id) {
            case 1044:
                Log.d("--he", "onResponse: supplier" + response);
                parseSelect(response);
                break;
            case 1045:
                Log.d("--he", "onResponse: recycler" + response);
                parseSave(response);
                break;
            case 1817://请求七牛云token
                CheckBaseBean<QNToken> token = RestServiceJson.getQNToken(response);
                // A missing body and a non-200 status each stop the flow with their own toast,
                // before any upload starts.
                if (token == null || token.getData() == null) {
                    ToastCommon.toast(mContext, "数据解析错误");
                    return;
                }
                if (token.getStatus() != 200) {
                    ToastCommon.toast(mContext, "数据状态值错误");
                    return;
                }
                initDialog();//初始化弹窗
                String mQnToken = token.getData().getToken();
                // The upload result comes back through upQiNiuComplete, registered in
                // initUpImages, which then calls save().
                mWastePicGroupView.upImages(mQnToken);//上传图片
                break;
        }
    }

    @Override
    protected void setData(Object result, int id) {

    }

    /**
     * 解析供应商数据
     *
     * @param response
     */
    private void parseSelect(String response) {
        // A null result or null data leaves the unit views as setText left them.
        BaseBean<UnitBean> unitData = RestServiceJson.getUnitBean(response);
        if (unitData == null || unitData.getData() == null) {
            return;
        }
        if (200 == unitData.getStatus()) {
            recyclerId = unitData.getData().getId();
            name = unitData.getData().getSupplierName();
            address = unitData.getData().getAddress();
            contact = unitData.getData().getContacts();
            telePhone = unitData.getData().getTelephone();
            ivAddUnit.setVisibility(View.GONE);
            // With a supplier id, position 1 shows the supplier's name and any other position
            // shows the recyclerName extra. Without one, the add-unit icon and arrow are shown
            // instead.
            if (recyclerId != null) {
                ivAddUnit.setVisibility(View.GONE);
                ivRight.setVisibility(View.GONE);
                tvAddUnit.setVisibility(View.VISIBLE);
                if (position == 1) {
                    tvAddUnit.setText(name == null ? "" : name);
                } else {
                    tvAddUnit.setText(VTextNull.getIsEmpty(recyclerName));
                }
            } else {
                ivAddUnit.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.VISIBLE);
                tvAddUnit.setVisibility(View.GONE);
            }
        } else {
            // A non-200 status hides the unit text, shows the add icon and toasts the server's
            // message.
            tvAddUnit.setVisibility(View.GONE);
            ivAddUnit.setVisibility(View.VISIBLE);
            ToastCommon.toast(mContext, unitData.getMessage());
        }
    }

    /**
     * 解析保存回收数据
     *
     * @param response
     */
    private void parseSave(String response) {
        BaseBean data = RestServiceJson.getBaseInfo(response);
        // Only a 200 status posts the "save_add" event and closes the screen. Any other reply
        // leaves the form open with no message.
        if (data != null && data.getStatus() == 200) {
            EventBus.getDefault().post("save_add");
            finish();
        }
    }

    @OnClick({R.id.iv_common_title, R.id.tv_add_date, R.id.tv_add_unit, R.id.iv_add_unit, R.id.bt_kitchen_save})
    public void onViewClicked(View view) {
        // tv_add_unit is bound to this handler but has no case, so clicking it does nothing.
        switch (view.getId()) {
            case R.id.iv_common_title://返回键
                finish();
                break;
            case R.id.tv_add_date://回收日期
                setDate();
                break;
            case R.id.iv_add_unit://添加回收单位
                // Opens the unit editor with blank values. Its answer returns under REQUEST_UNIT.
                Intent intent = new Intent(mContext, AddUnitActivity.class);
                intent.putExtra("position", 1);
                intent.putExtra("type", 1);
                intent.putExtra("id", "");
                intent.putExtra("name", "");
                intent.putExtra("contact", "");
                intent.putExtra("phone", "");
                intent.putExtra("address", "");
                startActivityForResult(intent, REQUEST_UNIT);
                break;
            case R.id.bt_kitchen_save://保存回收信息
                if (checkFieldIsError()) {//检查字段是否有错
                    return;
                }
                // With pictures to upload, save() waits for the token request and the upload.
                // Otherwise the URL string of the pictures already shown is saved directly.
                if (mWastePicGroupView.hasImgs()) {//是否有图片，是，获取七牛云的token值，后上传，否，直接保存
                    loadQiuNiutoken();
                } else {
                    urls = mWastePicGroupView.getLocImgUrls();//获取网络路径集合的字符串
                    save();
                }
                break;
        }
    }

    /**
     * 检查字段是否有错
     *
     * @return
     */
    private boolean checkFieldIsError() {
        // Checks run in order, and the first failure toasts its message and returns true. The
        // quantity check comes last, after the format checks.
        String date = tvAddDate.getText().toString().trim();//回收日期
        String unit = tvAddUnit.getText().toString().trim();//回收单位
        String number = etQuality.getText().toString().trim();//回收数量
        String spec = etSpec.getText().toString().trim();//规格
        String contact = etPerson.getText().toString().trim();//回收人
        if (VStringUtil.isEmpty(date)) {
            ToastCommon.toast(mContext, "请选择回收日期");
            return true;
        } else if (VStringUtil.isEmpty(unit)) {
            ToastCommon.toast(mContext, "请先添加回收单位");
            return true;
        } else if (VStringUtil.isEmpty(number)) {
            ToastCommon.toast(mContext, "请输入正确数量");
            return true;
        } else if (VStringUtil.isEmpty(spec) || !VStringUtil.isEmpty(spec) && !isNumer(spec)) {
            ToastCommon.toast(mContext, "请输入正确规格");
            return true;
        } else if (VStringUtil.isEmpty(contact)) {
            ToastCommon.toast(mContext, "请输入正确回收人姓名");
            return true;
        } else if (parseQuantity(number) <= 0) {
            ToastCommon.toast(mContext, "请输入大于0数量");
            return true;
        }
        return false;
    }

    /**
     * 保存
     */
    private void save() {
        String date = tvAddDate.getText().toString().trim();//回收日期
        String unit = tvAddUnit.getText().toString().trim();//回收单位
        String number = etQuality.getText().toString().trim();//回收数量
        String spec = etSpec.getText().toString().trim();//规格
        String contact = etPerson.getText().toString().trim();//回收人
        // Fields are read again from the views. Validation has already confirmed that spec holds
        // only digits before Integer.parseInt.
        KitchenBean bean = new KitchenBean();
        bean.setContact(contact);
        bean.setSourceId(sourceId == null ? "" : sourceId);
        bean.setDocumentsPictures(urls == null ? "" : urls);
        bean.setRecyclerDate(date);
        bean.setRecyclerId(recyclerId == null ? "" : recyclerId);
        bean.setRecyclerNumber(number);
        bean.setRecyclerName(unit);
        bean.setId(id == null ? "" : id);
        // The documents field is always empty and the type is always 1. Null ids are sent as "".
        bean.setRecyclerDocuments("");
        bean.setRecyclerSpec(Integer.parseInt(spec));
        bean.setType(1);
        try {
            Gson mGson = new Gson();
            String jsonParam = mGson.toJson(bean);
            requestSave(jsonParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求保存接口
     */
    private void requestSave(String jsonParam) {
        // Sends the record as a JSON body. Id 1045 routes the reply to parseSave.
        VOkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json"))
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.ADD_RECYCLER_URL)
                .id(1045)
                .tag(this)
                .content(jsonParam)
                .build()
                .execute(callBack);
    }

    /**
     * 获取七牛云token
     */
    private void loadQiuNiutoken() {
        // Only the token is requested here. The upload itself starts in onResponse under id 1817.
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.CHECK_QNTOKEN_URL)
                .id(1817)
                .tag(this)
                .build()
                .execute(callBack);
    }

    /**
     * 设置回收日期
     */
    public void setDate() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        LayoutInflater inflater = this.getLayoutInflater();
        LinearLayout v = (LinearLayout) inflater.inflate(R.layout.date_dialog, null);
        final DatePicker datePicker = (DatePicker) v.findViewById(R.id.date_picker);
        /**设置calendarview，隐藏*/
        datePicker.setCalendarViewShown(false);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        builder.setView(v);
        builder.setCancelable(false);
        builder.setTitle("设置日期信息");
        // The positive button gets no listener here and is given one in onShow instead. That way a
        // failed check does not close the dialog, which a builder-set listener would always do.
        builder.setPositiveButton("确  定", null);
        builder.setNegativeButton("取  消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        final android.app.AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button positionButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                positionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StringBuffer sb = new StringBuffer();
                        // DatePicker months start at 0, hence the +1. Month index 2 on day 5 gives
                        // "-03-05" after the year.
                        sb.append(String.format("%d-%02d-%02d",
                                datePicker.getYear(),
                                datePicker.getMonth() + 1,
                                datePicker.getDayOfMonth()));
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = null;
                        try {
                            date = sdf.parse(sb.toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        long longDate = date.getTime();
                        // Days from midnight of the picked date to currentTime. Today gives a
                        // value between 0 and 1, and future dates give negative values and are
                        // rejected. A date 30 days back gives 30 plus the part of a day already
                        // past, so it passes only at exact midnight.
                        double time = (currentTime - longDate) / 3600.0 / 1000.0 / 24.0;
                        if (time >= 0 && time <= 30) {
                            tvAddDate.setText(sb);
                            alertDialog.cancel();
                        } else {
                            ToastCommon.toast(mContext, "请选择距离当前30日内的有效期");
                        }
                    }
                });
            }
        });
        alertDialog.show();
    }

    /**
     * 初始化上传图片
     */
    private void initUpImages() {
        // Lets the user add pictures and sets the base URL used for pictures already stored.
        mWastePicGroupView.setVisibilityWithImgsSelect(true);
        mWastePicGroupView.setBaseUrl(lookUrl);
        mWastePicGroupView.setOnWastePicGroupListen(new OnWastePicGroupViewListen() {
            @Override
            public void openCameraListen() {
                openPicture(INVOICEFORCAMERA);
            }

            @Override
            public void openLocaImgsListen(int num) {
                Intent intent = new Intent(AddKitchenActivity.this, LocalAlbum.class);
                // The count from the picture group is passed as picNum, with 5 given as nums.
                intent.putExtra("picNum", num);
                intent.putExtra("nums", 5);
                startActivityForResult(intent, INVOICEFORLOCA);
            }

            @Override
            public void upQiNiuComplete(boolean upSucceed, String imgStr) {
                // Only a successful upload leads to save(). A failed upload is logged and the form
                // stays open.
                if (upSucceed) {    //上传成功
                    urls = imgStr;    //获取网络路径图片
                    save();//保存
                }
                Log.d(TAG, "upQiNiuComplete() called with: upSucceed = [" + upSucceed + "], imgStr = [" + imgStr + "]");
            }
        });
    }

    /**
     * Each side of a camera photo is divided by 5, so a 4000x3000 image is stored at 800x600.
     */
    private static final int SCALE = 5;//照片缩小比例
    /**
     * Set on each camera result and used in the title of the gallery entry.
     */
    static Date currentTitleTime;//TITLE名称

    /**
     * 打开摄像头
     *
     * @param state
     */
    public void openPicture(int state) {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Every capture writes to the same image.jpg at the storage root, overwriting the previous
        // one; onActivityResult reads that same path.
        File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        // The authority string must match a FileProvider declared for the app, or getUriForFile
        // fails.
        Uri imageUri = FileProvider.getUriForFile(BMapManager.getContext(), "com.raltetor.sunshinelunch.fileprovider", file);
        openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, state);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap;
        switch (requestCode) {
            case INVOICEFORCAMERA:    //启动相机返回值
                if (resultCode == Activity.RESULT_OK) {
                    // Decoding gives null when the camera wrote nothing, and then no picture is
                    // added.
                    bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/image.jpg");
                    if (bitmap == null) {
                        break;
                    }

                    // The bitmap is turned by the angle ImageTools reads from the file, before it
                    // is scaled.
                    int bitmapDegree = ImageTools.getBitmapDegree(Environment.getExternalStorageDirectory() + "/image.jpg");
                    bitmap = ImageTools.rotateBitmapByDegree(bitmap, bitmapDegree);// 获取图片旋转角度，并调整图片正常方向

                    Bitmap newBitmap = ImageTools.zoomBitmap(bitmap,
                            bitmap.getWidth() / SCALE, bitmap.getHeight() / SCALE);
                    // Only the scaled copy is used after this, so the full-size bitmap is
                    // released.
                    bitmap.recycle();//释放

                    // The picture group gets the URI string of this gallery entry. The copy saved
                    // by savePhotoToSDCard is named by the current time in milliseconds.
                    String urlstr = MediaStore.Images.Media.insertImage(getContentResolver(), newBitmap, ("title-" + (currentTitleTime = Calendar.getInstance().getTime())), null);
                    Uri parse = Uri.parse(urlstr);
                    long mPicName = System.currentTimeMillis();
                    ImageTools.savePhotoToSDCard(newBitmap, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(mPicName));

                    mWastePicGroupView.setCameraimg(parse.toString());

                }
                break;
            case INVOICEFORLOCA:    //从本地
                if (LocalImageHelper.getInstance().isResultOk()) {
                    /** 状态归位 */
                    LocalImageHelper.getInstance().setResultOk(false);

                    List<LocalImageHelper.LocalFile> files = LocalImageHelper.getInstance().getCheckedItems();
                    mWastePicGroupView.setLocaImgs(files);

                    files.clear();
                }
                // The helper's checked list is cleared whether or not a selection came back, so
                // the next album opening starts empty.
                LocalImageHelper.getInstance().getCheckedItems().clear();
                break;
            case REQUEST_UNIT:
                // data is null when the unit screen closes without a result. The returned id is
                // stored even when the name is empty.
                if (data != null) {
                    String name = data.getExtras().getString("name");
                    recyclerId = data.getExtras().getString("id");
                    if (!VStringUtil.isEmpty(name)) {
                        tvAddUnit.setVisibility(View.VISIBLE);
                        tvAddUnit.setText(VTextNull.getIsEmpty(name));
                        ivAddUnit.setVisibility(View.GONE);
                        ivRight.setVisibility(View.GONE);
                    } else {
                        tvAddUnit.setVisibility(View.GONE);
                        ivAddUnit.setVisibility(View.VISIBLE);
                        ivRight.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Request code for the unit picker, distinct from the camera (0) and album (1) codes.
     */
    public static final int REQUEST_UNIT = 100;//选择回收单位的请求码

    /**
     * Parses the quantity; text that is not a number gives 0.
     */
    private double parseQuantity(String number) {
        // "2.5" gives 2.5; the caller has already trimmed the text.
        try {
            return Double.valueOf(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
    /**
     * 判断是否为数字
     * @param str
     * @return
     */
    public boolean isNumer(String str) {
        // Every character must be a digit. An empty string returns true, but checkFieldIsError
        // rejects empty specs first.
        for (int i = 0; i < str.length(); i++) {
            System.out.println(str.charAt(i));
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
