/*
 * Screen for adding or editing a waste-oil recycling record. On startup it fills the form from
 * intent extras, and onInitData posts request 1044 to look up the recycler unit for the stored
 * sourceId. Every network reply comes back through onResponse, keyed by request id: 1044 fills the
 * unit, 1817 hands an upload token to mWastePicGroupView, and 1045 confirms the save, posts
 * "save_add" on EventBus and closes the screen. Saving validates the form, uploads pending
 * pictures first if there are any, then serializes a KitchenBean with Gson and posts it as JSON.
 * recyclerId, urls and secontType carry state between these asynchronous steps.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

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

public class AddWasteOilActivity extends BaseActivity {

    ImageView ivCommonTitle;
    TextView tvCommonTitle;
    TextView tvAddDate;
    TextView tvAddUnit;
    ImageView ivAddUnit;
    EditText etQuality;
    EditText etPerson;
    /**
     * Read from shared preferences on startup and sent with both the unit lookup and the save;
     * save replaces null with "".
     */
    private String sourceId = null;
    /**
     * Replaced by the "imageList" intent extra, which may be null; each entry is a name appended
     * to lookUrl for display.
     */
    private ArrayList<String> documentsPictures = new ArrayList<>();
    /**
     * Set by the unit lookup or by the AddUnitActivity result; whether it is null decides if the
     * unit text or the add-unit icon is shown.
     */
    private String recyclerId = null;
    private String id = null;
    private String name = null;
    private String address = null;
    private String contact = null;
    private String telePhone = null;
    RadioGroup rgType;
    RadioButton rbFeiYou;
    RadioButton rbHanYouFeiShui;
    ImageView ivRight;
    /**
     * Picture string sent as documentsPictures; filled either by the upload completion callback or
     * from getLocImgUrls when nothing needs uploading.
     */
    private String urls=null;
    Button btSave;
    WastePicGroupView mWastePicGroupView;
    private static final String TAG = "AddKitchenActivity";

    private static final int INVOICEFORCAMERA = 0;
    private static final int INVOICEFORLOCA = 1;
    private List<CheckDetailBean.ImageListBean> list = new ArrayList<>();
    /**
     * Also passed to LocalAlbum as the "nums" extra; for a camera photo, 4000x3000 becomes
     * 800x600.
     */
    private static final int SCALE = 5;                      //walk: 拍照后照片5等分缩放
    private String lookUrl;
    private String recyclerName=null;
    private String titleName=null;
    public static final int REQUEST_UNIT=100;
    /**
     * Intent extra where 1 selects new-record mode; any other value, including the default 0,
     * selects edit mode.
     */
    private int position;
    /**
     * Captured when the activity is constructed, so setDate measures its 30-day window from this
     * moment, not from when the dialog is confirmed.
     */
    long currentTime = new Date().getTime();
    /**
     * Static and therefore shared by all instances; it is used here only to build the MediaStore
     * title of a camera photo.
     */
    static Date currentTitleTime;
    /**
     * Stays 0 until a radio button is picked; resetSecontType sets 1 for the waste-oil label and 2
     * for any other label, and save sends it.
     */
    private int secontType=0;


    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_add_waste_oil;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Must run first, because setText and the listeners below write to the injected view
        // fields.
        ButterKnife.inject(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        sourceId = SPUtil.getSharedProvider("sourceId", "").toString();
        // Overwrites the initial empty list and may set it to null when the extra is absent, which
        // setText checks.
        documentsPictures = getIntent().getStringArrayListExtra("imageList");
        recyclerName = getIntent().getStringExtra("recyclerName");
        titleName = getIntent().getStringExtra("titleName");
        lookUrl = getIntent().getStringExtra("lookUrl");
        tvCommonTitle.setText(VTextNull.getIsEmpty(titleName));
        setText();
        etPerson.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
//过滤
                String editable = etPerson.getText().toString();
                String str = PatternUtil.stringFilter(editable.toString());
                // Rewrites only when the filter removed something; setText fires onTextChanged
                // again, and on that second pass the text already equals its filtered form, so the
                // recursion stops.
                if (!editable.equals(str)) {
                    etPerson.setText(str);
                    //设置新的光标所在位置
                    etPerson.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The radio buttons are unchecked before the listener is attached, so this reset never
        // reaches resetSecontType.
        initRadio();
        setRadioListenner();
        initUpImages();

    }

    /**
     * Fills the form according to position and turns the passed picture names into display
     * entries.
     */
    private void setText() {
        //设置日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time = sdf.format(new Date());
        position = getIntent().getIntExtra("position",0);

        String date = getIntent().getStringExtra("date");
        String contact = getIntent().getStringExtra("contact");
        String recyclerNumber = getIntent().getStringExtra("recyclerNumber");
        // New-record mode shows today's date, empty inputs and the add-unit icon; edit mode shows
        // the passed date, quantity and contact with the unit text visible.
        if(position==1){
            tvAddDate.setText(time);
            ivAddUnit.setVisibility(View.VISIBLE);
            tvAddUnit.setVisibility(View.GONE);
            etQuality.setText("");
            etPerson.setText("");
        }else{
            tvAddDate.setText(VTextNull.getIsEmpty(date));
            ivAddUnit.setVisibility(View.GONE);
            tvAddUnit.setVisibility(View.VISIBLE);
            etQuality.setText(VTextNull.getIsEmpty(recyclerNumber));
            etPerson.setText(VTextNull.getIsEmpty(contact));
        }
        if (documentsPictures != null && documentsPictures.size() > 0) {
            for (int i = 0; i < documentsPictures.size(); i++) {
                CheckDetailBean.ImageListBean imageListBean = new CheckDetailBean.ImageListBean();
                // A null lookUrl gives an empty image string; otherwise base B and name n give B
                // followed by n.
                imageListBean.setImage(lookUrl == null ? "" : lookUrl + documentsPictures.get(i));
                list.add(imageListBean);
            }
            // Called only when at least one picture name was passed.
            mWastePicGroupView.setServiceImgs(list);
        }

    }



    @Override
    protected void onInitData() {
        // Record id from the intent; save sends "" when it is absent.
        id = getIntent().getStringExtra("id");
     selectUnit();
    }
    private void selectUnit(){
        // Request id 1044 routes the reply to parseSelect; the token header comes from preferences
        // and type "2" is sent as a fixed value.
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.SUPPLIER_URL)
                .id(1044)
                .tag(this)
                .addParams("sourceId",sourceId)
                .addParams("type","2")
                .build()
                .execute(callBack);
    }

    @Override
    protected void setData(Object result, int what) {

    }

    /**
     * 权限数组
     */
    private String[] permissionStrs = new String[]{"拍照权限,", "存储权限,"};

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the settings page shows the dialog again while a
        // permission is still denied.
        checkPermission();
    }

    private void checkPermission() {
        // A slot becomes 1 when the matching permission is missing.
        final int[] types = new int[]{0, 0};
        /**
         * 拍照权限
         */
        if (ContextCompat.checkSelfPermission(BMapManager.getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //没有权限
            types[0] = 1;
        }
        /**
         * 存储权限
         */
        if (ContextCompat.checkSelfPermission(BMapManager.getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //没有权限
            types[1] = 1;
        }

        // A non-zero sum means at least one permission is missing; the labels of missing ones are
        // concatenated, and each label already ends with a comma.
        if (types[0] + types[1] != 0) {
            String pStr = "";
            for (int i = 0; i < types.length; i++) {
                if (types[i] == 1) {
                    pStr = pStr + permissionStrs[i];
                }
            }
            AlertDialog builder = new AlertDialog(AddWasteOilActivity.this).builder();
            builder.setTitle("温馨提示").setMsg("未打开" + pStr + "请前往打开")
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
        // The ids match those set by selectUnit (1044), requestSave (1045) and loadQiuNiutoken
        // (1817).
        switch (id){
            case 1044:
                Log.d("--he", "onResponse: supplier"+response);
                parseSelect(response);
                break;
            case 1045:
                Log.d("--he", "onResponse: recycler"+response);
                parseSave(response);
                break;
            case 1817:
                CheckBaseBean<QNToken> token = RestServiceJson.getQNToken(response);
                // A reply that fails to parse or has a non-200 status shows a toast and stops, so
                // neither the upload nor the save happens.
                if (token == null || token.getData() == null) {
                    ToastCommon.toast(mContext, "数据解析错误");
                    return;
                }
                if (token.getStatus() != 200) {
                    ToastCommon.toast(mContext, "数据状态值错误");
                    return;
                }
                // initDialog comes from the base class; upImages then uploads, and its result
                // returns through upQiNiuComplete in initUpImages.
                initDialog();
                String mQnToken = token.getData().getToken();
                mWastePicGroupView.upImages(mQnToken);
                break;
        }
    }

    private void parseSelect(String response) {
        BaseBean<UnitBean> unitData = RestServiceJson.getUnitBean(response);
        // A reply that fails to parse or has no data returns silently and leaves the form as
        // setText set it.
        if (unitData == null || unitData.getData() == null) {
            return;
        }
        if (200 == unitData.getStatus()) {
            recyclerId=unitData.getData().getId();
            name=unitData.getData().getSupplierName();
            address=unitData.getData().getAddress();
            contact=unitData.getData().getContacts();
            telePhone=unitData.getData().getTelephone();
            ivAddUnit.setVisibility(View.GONE);
            // With a unit on record the unit text is shown: new-record mode uses the returned
            // supplier name, edit mode uses the intent's recyclerName.
            if(recyclerId!=null){
                ivAddUnit.setVisibility(View.GONE);
                ivRight.setVisibility(View.GONE);
                tvAddUnit.setVisibility(View.VISIBLE);
                if(position==1){
                  tvAddUnit.setText(name == null ?"":name);
                }else{
                    tvAddUnit.setText(VTextNull.getIsEmpty(recyclerName));
                }
            }else{
                ivAddUnit.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.VISIBLE);
                tvAddUnit.setVisibility(View.GONE);
            }

        } else {
            // A non-200 status shows the add-unit icon and the server's message.
            tvAddUnit.setVisibility(View.GONE);
            ivAddUnit.setVisibility(View.VISIBLE);
            ToastCommon.toast(mContext, unitData.getMessage());
        }
    }

    private void parseSave(String response) {
        BaseBean baseBean = RestServiceJson.getBaseInfo(response);
        // Only status 200 posts the event and closes; any other reply leaves the screen open with
        // no message.
        if (baseBean != null&&baseBean.getStatus() == 200) {
            // Posts the plain string "save_add" as the event object.
            EventBus.getDefault().post("save_add");
            finish();
        }
    }

    public void onViewClicked(View view) {
        // Clicks from views whose ids are not listed here fall through and do nothing.
        switch (view.getId()){
            case R.id.iv_common_title:
                finish();
                break;
            case R.id.tv_add_date:
                setDate();
                break;
            case R.id.iv_add_unit:
                // Opens AddUnitActivity with empty values, position 1 and type 2; its result
                // returns in onActivityResult under REQUEST_UNIT.
                Intent intent=new Intent(mContext, AddUnitActivity.class);
                intent.putExtra("position",1);
                intent.putExtra("type",2);
                intent.putExtra("id","");
                intent.putExtra("name","");
                intent.putExtra("contact","");
                intent.putExtra("phone","");
                intent.putExtra("address","");
                startActivityForResult(intent,REQUEST_UNIT);
                break;
            case R.id.bt_kitchen_save:
                // When pictures need uploading, the save is deferred: the token request starts,
                // and save runs later from upQiNiuComplete; otherwise the local URLs are used and
                // the save runs at once.
                if(checkFieldIsError()){
                    return;
                }
                if(mWastePicGroupView.hasImgs()){
                    loadQiuNiutoken();
                    return;
                }
                urls = mWastePicGroupView.getLocImgUrls();//获取image
                save();
                break;
        }

    }

    /**
     * Returns true and shows a toast for the first empty field, checked in order: date, unit,
     * quantity, contact. Only emptiness after trim is checked, so a non-numeric quantity passes.
     */
    private boolean checkFieldIsError(){
        String date = tvAddDate.getText().toString().trim();
        String unit = tvAddUnit.getText().toString().trim();
        String number = etQuality.getText().toString().trim();
        String contact = etPerson.getText().toString().trim();
        if(VStringUtil.isEmpty(date)){
            ToastCommon.toast(mContext,"请选择回收日期");
            return true;
        }else if(VStringUtil.isEmpty(unit)){
            ToastCommon.toast(mContext,"请先添加回收单位");
            return true;
        }else if(VStringUtil.isEmpty(number)){
            ToastCommon.toast(mContext,"请输入正确数量");
            return true;
        }else if(VStringUtil.isEmpty(contact)){
            ToastCommon.toast(mContext,"请输入正确回收人姓名");
            return true;
        }
        return false;
    }
    /**
     * Reads the form again at send time; null ids and urls become "", while type is fixed at 2 and
     * recyclerDocuments is always empty.
     */
    private void save(){

        String date = tvAddDate.getText().toString().trim();
        String unit = tvAddUnit.getText().toString().trim();
        String number = etQuality.getText().toString().trim();
        String contact = etPerson.getText().toString().trim();

        KitchenBean kitchenBean = new KitchenBean();

        kitchenBean.setContact(contact);
        kitchenBean.setSourceId(sourceId==null?"":sourceId);
        kitchenBean.setDocumentsPictures(urls==null?"":urls);
        kitchenBean.setRecyclerDate(date);
        kitchenBean.setRecyclerId(recyclerId==null?"":recyclerId);
        kitchenBean.setRecyclerNumber(number);
        kitchenBean.setRecyclerName(unit);
        kitchenBean.setId(id==null?"":id);
        kitchenBean.setRecyclerDocuments("");
        kitchenBean.setSecontType(secontType);
        kitchenBean.setType(2);
        // A failure while serializing or sending is only printed; nothing is sent and the user
        // sees no message.
        try {
            Gson gson = new Gson();
            String paramJsonStr = gson.toJson(kitchenBean);
            requestSave(paramJsonStr);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    private void requestSave(String paramJsonStr){
        // Sends the bean as a JSON body; request id 1045 routes the reply to parseSave.
        VOkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json"))
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.ADD_RECYCLER_URL)
                .id(1045)
                .tag(this)
                .content(paramJsonStr)
                .build()
                .execute(callBack);
    }
    private void loadQiuNiutoken() {
        // Request id 1817 routes the token reply to onResponse; only the token header is sent.
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.CHECK_QNTOKEN_URL)
                .id(1817)
                .tag(this)
                .build()
                .execute(callBack);
    }
    /**
     * Shows a date picker starting at today. The positive button gets its listener in onShow
     * instead of through setPositiveButton, so an out-of-range date keeps the dialog open rather
     * than dismissing it.
     */
    public void setDate() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        LinearLayout linearLayout = (LinearLayout) this.getLayoutInflater().inflate(R.layout.date_dialog, null);
        final DatePicker datePicker = (DatePicker) linearLayout.findViewById(R.id.date_picker);

        datePicker.setCalendarViewShown(false);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        datePicker.init(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE), null);

        builder.setView(linearLayout);
        builder.setCancelable(false);
        builder.setTitle("设置日期信息");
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
                // getButton returns the button only once the dialog is showing, which is why this
                // runs in OnShowListener.
                Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        StringBuffer sb = new StringBuffer();
                        // DatePicker months are 0-based, so month 0 and day 5 give "-01-05".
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
                        // Days between currentTime and midnight of the picked day, accepted from 0
                        // to 30. Today gives a fraction between 0 and 1 and is accepted; tomorrow
                        // is negative and is refused; a day 30 days back gives 30 plus a fraction,
                        // so the earliest accepted day is 29 days back.
                        double difTime=currentTime-longDate;
                        double times=(double)(difTime)/3600/1000/24;
                        if(times>=0&&times<=30){
                            tvAddDate.setText(sb);
                            alertDialog.cancel();
                        }else{
                            ToastCommon.toast(AddWasteOilActivity.this.mContext,"请选择距离当前30日内的有效期");
                        }
                    }
                });
            }
        });
        alertDialog.show();
    }



    /**
     * Enables picture selection, sets the base URL for existing pictures, and routes the view's
     * camera, album and upload-finished events back into this activity.
     */
    private void initUpImages() {
        mWastePicGroupView.setVisibilityWithImgsSelect(true);
        mWastePicGroupView.setBaseUrl(lookUrl);
        mWastePicGroupView.setOnWastePicGroupListen(new OnWastePicGroupViewListen() {

            @Override
            public void openCameraListen() {
                // 打开照相界面
                openPicture(INVOICEFORCAMERA);
            }

            @Override
            public void openLocaImgsListen(int dataSize) {
                // 此处打开本地相册图片选择界面
                Intent intent = new Intent(AddWasteOilActivity.this, LocalAlbum.class);
                int ps = dataSize;
                intent.putExtra("picNum", ps);
                intent.putExtra("nums", SCALE);
                startActivityForResult(intent, INVOICEFORLOCA);

            }

            @Override
            public void upQiNiuComplete(boolean isSuccess, String images) {
              // On success the uploaded image string replaces urls and the save runs; on failure
              // nothing is saved and only a log line is written.
              if(isSuccess){
                  urls=images;
                  save();
              }
                Log.d(TAG, "upQiNiuComplete() called with: upSucceed = [" + isSuccess + "], imgStr = [" + images + "]");
            }
        });
    }
    /**
     * The camera writes a full-size photo to image.jpg at the external storage root, shared
     * through the FileProvider authority; each shot overwrites that one file, which
     * onActivityResult reads back.
     */
    public void openPicture(int requestCode) {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");

        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = FileProvider.getUriForFile(
                BMapManager.getContext(),
                "com.raltetor.sunshinelunch.fileprovider",
                file);

        openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, requestCode);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode 0 handles a camera shot, 1 an album pick, and 100 the AddUnitActivity
        // result.
        Bitmap newBitmap = null;
        Uri uri;
        switch (requestCode) {
            case INVOICEFORCAMERA:                               //调取照相机拍摄回调
                if (resultCode == Activity.RESULT_OK) {
                    Bitmap b;
                    b = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/image.jpg");
                    // A file that cannot be decoded stops here, and no picture is added.
                    if (b == null) {
                        break;
                    }
                    // Rotates by the angle ImageTools reads for the file before scaling.
                    int angle = ImageTools.getBitmapDegree(Environment.getExternalStorageDirectory() + "/image.jpg");
                    b = ImageTools.rotateBitmapByDegree(b, angle);

                    // Each side is divided by SCALE; the full-size bitmap is recycled afterwards
                    // and only the scaled copy is kept.
                    newBitmap = ImageTools.zoomBitmap(b, b.getWidth() / SCALE, b.getHeight() / SCALE);
                    b.recycle();
                    //生成圖片URI路径
                    currentTitleTime = Calendar.getInstance().getTime();
                    String title = "title" + "-" + currentTitleTime;
                    // The scaled picture is added to MediaStore, and the returned content URI is
                    // what the picture view receives; a second copy is saved to external storage
                    // under the current time in milliseconds.
                    String url = MediaStore.Images.Media.insertImage(getContentResolver(), newBitmap, title, null);
                    uri = Uri.parse(url);
                    //保存到SD卡
                    long mPicName = System.currentTimeMillis();
                    ImageTools.savePhotoToSDCard(newBitmap, Environment.getExternalStorageDirectory().getAbsolutePath(),
                            String.valueOf(mPicName));
                    mWastePicGroupView.setCameraimg(uri.toString());
                }
                break;

            case INVOICEFORLOCA:                                                                                //调取本地相册回调
                // The helper's result flag is cleared after being read, so a later return does not
                // add the same pictures again.
                if (LocalImageHelper.getInstance().isResultOk()) {
                    LocalImageHelper.getInstance().setResultOk(false);
                    /**取出选中的图片并传给Activity显示**/
                    List<LocalImageHelper.LocalFile> dataList = LocalImageHelper.getInstance().getCheckedItems();
                    //向图片显示容器添加图片
                    mWastePicGroupView.setLocaImgs(dataList);
                    dataList.clear();
                }
                //相册选择过后，将选择容器内的数据清空
                LocalImageHelper.getInstance().getCheckedItems().clear();
                break;
            case REQUEST_UNIT:
                // A null result leaves the unit unchanged. Otherwise recyclerId is taken even when
                // the name is empty, and an empty name shows the add-unit icon again.
                if(data!=null){
                    String text = data.getExtras().getString("name");
                    recyclerId=data.getExtras().getString("id");
                    if(!VStringUtil.isEmpty(text)){
                        tvAddUnit.setVisibility(View.VISIBLE);
                        tvAddUnit.setText(VTextNull.getIsEmpty(text));
                        ivAddUnit.setVisibility(View.GONE);
                        ivRight.setVisibility(View.GONE);
                    }else{
                        tvAddUnit.setVisibility(View.GONE);
                        ivAddUnit.setVisibility(View.VISIBLE);
                        ivRight.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }
    /**
     * Leaves both types unchecked, so secontType stays 0 until the user picks one.
     */
    private void initRadio() {
        boolean isChecked1=rbFeiYou.isChecked();
        boolean isChecked2=rbHanYouFeiShui.isChecked();
        rbFeiYou.setChecked(false);
        rbHanYouFeiShui.setChecked(false);
    }

    private void setRadioListenner() {
        int radioButtonId=rgType.getCheckedRadioButtonId();
        Log.d("zed","checkedRadioButtonId is "+radioButtonId);
        // The label of the checked button decides the type through resetSecontType.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb=(RadioButton)group.findViewById(checkedId);
                String result = rb.getText().toString();
                Log.d("zed","radioButton select result is "+result);
                resetSecontType(result);

            }
        });
    }

    private void resetSecontType(String result) {
        // Any label other than the waste-oil string maps to 2 and checks the second button.
        if(result.equals(getString(R.string.waste_oil))){
            secontType=1;
            rbFeiYou.setChecked(true);
            rbHanYouFeiShui.setChecked(false);
        }else {
            secontType=2;
            rbFeiYou.setChecked(false);
            rbHanYouFeiShui.setChecked(true);
        }
    }

    /**
     * 判断字符串是否全为数字
     *
     * @param str 需要检测的字符串
     */

    public boolean isNumer(String str) {
        // An empty string returns true because the loop never runs; the first non-digit character
        // returns false, and Character.isDigit also accepts non-ASCII digits.
        for (int i = 0; i < str.length(); i++) {
            System.out.println(str.charAt(i));
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
