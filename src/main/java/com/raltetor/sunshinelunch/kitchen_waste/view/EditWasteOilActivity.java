/*
 * Provides a form for recording a waste-oil collection (date, collecting unit, quantity, collector
 * name, oil type and photos) and posts it to the server as JSON. Setup reads intent extras and the
 * stored source id, fills the form, and asks the server for the supplier linked to that source;
 * the reply decides whether the unit is shown or must be added through AddUnitActivity. Saving
 * validates the fields, and when the picture view holds images it first fetches an upload token,
 * lets WastePicGroupView upload, and saves only once the upload callback reports success. Every
 * request goes through the inherited callBack and its reply reaches onResponse under the id the
 * request set; a successful save posts an EventBus event and closes the screen.
 */
package com.raltetor.sunshinelunch.kitchen_waste.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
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

/**
 * The "position" extra sets the mode: 1 starts with blank fields and today's date, and any other
 * value fills the form from extras.
 */
public class EditWasteOilActivity extends BaseActivity {
    /**
     * Request code for AddUnitActivity; it shares onActivityResult with INVOICEFORCAMERA (0) and
     * INVOICEFORLOCA (1), so the three values must stay distinct.
     */
    public static final int REQUEST_UNIT = 100;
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
    @InjectView(R.id.et_add_kitchen_person)
    EditText etPerson;
    @InjectView(R.id.rg_type)
    RadioGroup rgType;
    @InjectView(R.id.rb_feiyou)
    RadioButton rbFeiYou;
    @InjectView(R.id.rb_hanyoufeishui)
    RadioButton rbHanYouFeiShui;
    @InjectView(R.id.unit_right)
    ImageView ivRight;
    @InjectView(R.id.bt_kitchen_save)
    Button btSave;
    @InjectView(R.id.wpgv)
    WastePicGroupView mWastePicGroupView;

    /**
     * Read from shared preferences during setup and sent with both the supplier query and the save
     * body.
     */
    private String sourceId = null;
    /**
     * Replaced by the "imageList" extra during setup, so it can be null afterwards; setText checks
     * for that before building image beans.
     */
    private ArrayList<String> documentsPictures = new ArrayList<String>();
    /**
     * Collecting unit id: set by a successful supplier query or by the unit returned from
     * AddUnitActivity, whichever comes last, and saved as "" when null.
     */
    private String recyclerId = null;
    private String id = null;
    private String name = null;
    private String address = null;
    private String contact = null;
    private String telePhone = null;
    /**
     * Image string for the save body, taken from the picture view when no upload is needed or from
     * the upload callback after one.
     */
    private String urls = null;
    /**
     * Image beans built from documentsPictures with the lookUrl prefix and handed to the picture
     * view as images already stored on the server.
     */
    private List<CheckDetailBean.ImageListBean> list = new ArrayList<CheckDetailBean.ImageListBean>();
    /**
     * Captured once when the activity object is created; the 30-day check in setDate measures from
     * this instant, not from when the date is picked.
     */
    long currentTime = new Date().getTime();
    private String recyclerName = null;
    private String lookUrl;
    private String titleName = null;
    private int position;
    private static final String TAG = "AddKitchenActivity";
    /**
     * Written on each camera result only to build the title of the image inserted into the media
     * store.
     */
    static Date currentTitleTime;
    private static final int INVOICEFORCAMERA = 0;// 摄像头
    /**
     * Camera photos are shrunk by this factor on each side, so a 4000x3000 photo becomes 800x600.
     */
    private static final int SCALE = 5;// 照片缩小比例
    private static final int INVOICEFORLOCA = 1;
    /**
     * Oil type sent on save: 0 means none chosen, 1 and 2 map to the two radio buttons; seeded
     * from the "secontType" extra and changed by the radio listener.
     */
    private int secontType = 0;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_edit_waste_oil;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Views must be bound before anything below runs, since setText, initRadio and
        // initUpImages all read the injected fields.
        ButterKnife.inject(this);

        //默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        sourceId = SPUtil.getSharedProvider("sourceId", "").toString();
        documentsPictures = getIntent().getStringArrayListExtra("imageList");
        recyclerName = getIntent().getStringExtra("recyclerName");
        titleName = getIntent().getStringExtra("titleName");
        lookUrl = getIntent().getStringExtra("lookUrl");
        // Must be read before initRadio, which checks a radio button according to this value.
        secontType = getIntent().getIntExtra("secontType", 0);

        tvCommonTitle.setText(VTextNull.getIsEmpty(titleName));
        setText();
        //过滤输入的非法字符
        etPerson.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-filters the whole text on every change; when PatternUtil strips something,
                // the cleaned text replaces it and the cursor moves to the end. That setText fires
                // this watcher again, but the second pass finds nothing to strip, so it stops
                // there.
                String str = etPerson.getText().toString();
                String all = PatternUtil.stringFilter(str.toString());
                if (!str.equals(all)) {
                    etPerson.setText(all);
                    etPerson.setSelection(all.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initRadio();
        setRadioListenner();

        initUpImages();
    }

    /**
     * Fills the form from extras; the local contact here shadows the field of the same name, which
     * parseSelect fills separately.
     */
    private void setText() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date();
        String curDateStr = formatter.format(curDate);

        position = getIntent().getIntExtra("position", 0);
        String date = getIntent().getStringExtra("date");
        String contact = getIntent().getStringExtra("contact");
        String recyclerNumber = getIntent().getStringExtra("recyclerNumber");
        // With position 1 the date is today in yyyy-MM-dd, the text fields are emptied and the
        // add-unit icon replaces the unit label; otherwise the passed date, quantity and contact
        // are shown and the label replaces the icon.
        if (position == 1) {
            tvAddDate.setText(curDateStr);

            ivAddUnit.setVisibility(View.VISIBLE);
            tvAddUnit.setVisibility(View.GONE);

            etQuality.setText("");
            etPerson.setText("");

        } else {
            tvAddDate.setText(VTextNull.getIsEmpty(date));
            ivAddUnit.setVisibility(View.GONE);
            tvAddUnit.setVisibility(View.VISIBLE);

            etQuality.setText(VTextNull.getIsEmpty(recyclerNumber));
            etPerson.setText(VTextNull.getIsEmpty(contact));
        }

        if (documentsPictures != null && documentsPictures.size() > 0) {
            for (int i = 0; i < documentsPictures.size(); i++) {
                CheckDetailBean.ImageListBean m = new CheckDetailBean.ImageListBean();
                // When lookUrl is null each image gets "" rather than a bare file name; otherwise
                // the base is prefixed, so base B and name a.jpg give Ba.jpg.
                m.setImage(lookUrl == null ? "" : lookUrl + documentsPictures.get(i));
                list.add(m);
            }
            mWastePicGroupView.setServiceImgs(list);
        }

    }


    @Override
    protected void onInitData() {
        // The record id is read here, not during setup; save sends "" when it is absent.
        id = getIntent().getStringExtra("id");
        selectUnit();
    }

    /**
     * Asks for the type "2" supplier linked to sourceId, sending the stored token as the edutk
     * header; onResponse passes reply 1044 to parseSelect.
     */
    private void selectUnit() {
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.SUPPLIER_URL)
                .id(1044)
                .tag(this)
                .addParams("sourceId", sourceId)
                .addParams("type", "2")
                .build()
                .execute(callBack);
    }

    @Override
    protected void setData(Object result, int resultType) {

    }

    @Override
    protected void onResponse(String jsonStr, int resultType) {
        // Routes replies by the id each request set: 1044 is the supplier lookup, 1045 the save,
        // 1817 the upload token.
        switch (resultType) {
            case 1044:
                Log.d("--he", "onResponse: supplier" + jsonStr);
                parseSelect(jsonStr);
                break;
            case 1045:
                Log.d("--he", "onResponse: recycler" + jsonStr);
                parseSave(jsonStr);
                break;
            // 获取七牛tonken返回结果
            case 1817:
                CheckBaseBean<QNToken> qnTokenBean = RestServiceJson.getQNToken(jsonStr);
                if (qnTokenBean == null || qnTokenBean.getData() == null) {
                    ToastCommon.toast(mContext, "数据解析错误");
                    return;
                }
                if (qnTokenBean.getStatus() != 200) {
                    ToastCommon.toast(mContext, "数据状态值错误");
                    return;
                }
                // The inherited dialog opens only after the token has passed both checks, right
                // before the picture upload starts.
                initDialog();
                String mQnToken = qnTokenBean.getData().getToken();
                mWastePicGroupView.upImages(mQnToken);
                break;
            default:
                break;
        }
    }

    /**
     * An unparsable reply or one without data returns silently, leaving the visibility that
     * setText chose.
     */
    private void parseSelect(String jsonStr) {
        BaseBean<UnitBean> unitBean = RestServiceJson.getUnitBean(jsonStr);
        if (unitBean == null || unitBean.getData() == null) {
            return;
        }
        if (200 == unitBean.getStatus()) {
            recyclerId = unitBean.getData().getId();
            name = unitBean.getData().getSupplierName();
            address = unitBean.getData().getAddress();
            contact = unitBean.getData().getContacts();
            telePhone = unitBean.getData().getTelephone();

            ivAddUnit.setVisibility(View.GONE);

            // With an id the unit is fixed: icon and arrow hidden, label shown. The label shows
            // the server's supplier name when position is 1, otherwise the "recyclerName" extra.
            // Without an id the user has to add a unit through the icon.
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
            // Any status other than 200 hides the label, shows the add icon and toasts the
            // server's message.
            tvAddUnit.setVisibility(View.GONE);
            ivAddUnit.setVisibility(View.VISIBLE);
            ToastCommon.toast(mContext, unitBean.getMessage());
        }
    }


    /**
     * Only status 200 posts "save_add" on EventBus and closes the screen; any other status or an
     * unparsable reply leaves the form open with no message.
     */
    private void parseSave(String jsonStr) {
        BaseBean baseBean = RestServiceJson.getBaseInfo(jsonStr);
        if (baseBean == null) {
            return;
        }
        if (baseBean.getStatus() == 200) {
            EventBus.getDefault().post("save_add");
            finish();
        }
    }

    /**
     * The ids listed here are the same five the injector wires to this method.
     */
    @OnClick({R.id.iv_common_title, R.id.tv_add_date, R.id.tv_add_unit, R.id.bt_kitchen_save, R.id.iv_add_unit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_common_title:
                finish();
                break;
            case R.id.tv_add_date:
                setDate();
                break;
            case R.id.iv_add_unit:
                // Opens AddUnitActivity with empty unit fields, position 1 and type 2; its result
                // comes back under REQUEST_UNIT.
                Intent intent = new Intent(mContext, AddUnitActivity.class);
                intent.putExtra("position", 1);
                intent.putExtra("type", 2);
                intent.putExtra("id", "");
                intent.putExtra("name", "");
                intent.putExtra("contact", "");
                intent.putExtra("phone", "");
                intent.putExtra("address", "");
                startActivityForResult(intent, REQUEST_UNIT);
                break;
            // Validation runs first. With images in the view, saving waits for the token reply and
            // the upload callback; otherwise urls comes straight from the view and the save runs
            // now.
            case R.id.bt_kitchen_save:
                if (checkFieldIsError()) return;
                if (mWastePicGroupView.hasImgs()) {
                    loadQiuNiutoken();
                    return;
                }

                urls = mWastePicGroupView.getLocImgUrls();
                save();
                break;
        }
    }

    /**
     * Shows a toast and returns true for the first empty field, checked in the order date, unit
     * label, quantity, collector. Values are trimmed, so whitespace-only counts as empty, and the
     * quantity is only checked for being non-empty.
     */
    private boolean checkFieldIsError() {
        String date = tvAddDate.getText().toString().trim();
        String name = tvAddUnit.getText().toString().trim();
        String quality = etQuality.getText().toString().trim();
        String person = etPerson.getText().toString().trim();
        if (VStringUtil.isEmpty(date)) {
            ToastCommon.toast(mContext, "请选择回收日期");
            return true;
        }
        if (VStringUtil.isEmpty(name)) {
            ToastCommon.toast(mContext, "请先添加回收单位");
            return true;
        }
        if (VStringUtil.isEmpty(quality)) {
            ToastCommon.toast(mContext, "请输入正确数量");
            return true;
        }
        if (VStringUtil.isEmpty(person)) {
            ToastCommon.toast(mContext, "请输入正确回收人姓名");
            return true;
        }
        return false;
    }

    /**
     * Reads the same four fields as checkFieldIsError and packs them with the ids and urls into a
     * KitchenBean; null ids become "". recyclerDocuments is always "" and type is always 2.
     */
    private void save() {
        String date = tvAddDate.getText().toString().trim();
        String name = tvAddUnit.getText().toString().trim();
        String quality = etQuality.getText().toString().trim();
        String person = etPerson.getText().toString().trim();

        KitchenBean bean = new KitchenBean();
        bean.setContact(person);
        bean.setSourceId(sourceId == null ? "" : sourceId);
        bean.setDocumentsPictures(urls == null ? "" : urls);
        bean.setRecyclerDate(date);
        bean.setRecyclerId(recyclerId == null ? "" : recyclerId);
        bean.setRecyclerNumber(quality);
        bean.setRecyclerName(name);
        bean.setId(id == null ? "" : id);
        bean.setRecyclerDocuments("");
        bean.setSecontType(secontType);

        bean.setType(2);

        // A serialization failure is only printed, so no request is sent and the user sees
        // nothing.
        try {
            Gson gson = new Gson();
            String strEntity = gson.toJson(bean);
            requestSave(strEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the JSON body as application/json; the reply comes back as id 1045 and goes to
     * parseSave.
     */
    private void requestSave(String strEntity) {
        VOkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json"))
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.ADD_RECYCLER_URL)
                .id(1045)
                .tag(this)
                .content(strEntity)
                .build()
                .execute(callBack);
    }

    /**
     * 向服务器请求七牛token
     */
    private void loadQiuNiutoken() {
        // The reply comes back as id 1817; onResponse checks it and starts the picture upload with
        // the token.
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.CHECK_QNTOKEN_URL)
                .id(1817)
                .tag(this)
                .build()
                .execute(callBack);
    }

    /**
     * Shows a date picker that starts on today; the chosen date is kept only if it lies within the
     * last 30 days.
     */
    public void setDate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        final LinearLayout dateView = (LinearLayout) getLayoutInflater().inflate(R.layout.date_dialog, null);
        final DatePicker datePicker = (DatePicker) dateView.findViewById(R.id.date_picker);

        datePicker.setCalendarViewShown(false);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);

        builder.setView(dateView);
        builder.setCancelable(false);
        builder.setTitle("设置日期信息");
        // The positive button gets a null listener here and its real one in onShow, because a
        // builder listener always dismisses the dialog. Overriding the button keeps the dialog
        // open when a date is rejected.
        builder.setPositiveButton("确  定", null);
        builder.setNegativeButton("取  消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                final Button positionButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StringBuffer sb = new StringBuffer();
                        // DatePicker months are zero-based, hence the +1; zero padding keeps
                        // yyyy-MM-dd, so year Y, month index 2, day 7 gives Y-03-07.
                        sb.append(String.format("%d-%02d-%02d",
                                datePicker.getYear(),
                                datePicker.getMonth() + 1,
                                datePicker.getDayOfMonth()));

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                        Date theDate = null;
                        try {
                            theDate = sdf.parse(sb.toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        long longDate = theDate.getTime();

                        // Days between currentTime and midnight of the chosen date. At noon, today
                        // gives 0.5, yesterday 1.5, and any future date a negative value.
                        double goal = (currentTime - longDate) / 3600.0 / 1000 / 24;

                        // Accepts 0 to 30 inclusive: at noon a date 29 days back (29.5) passes,
                        // while 30 days back (30.5) fails, as does tomorrow (-0.5).
                        if (goal >= 0 && goal <= 30) {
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
     * The picture view gets the same lookUrl prefix that setText used for the passed images.
     */
    private void initUpImages() {
        mWastePicGroupView.setVisibilityWithImgsSelect(true);
        mWastePicGroupView.setBaseUrl(lookUrl);
        mWastePicGroupView.setOnWastePicGroupListen(new OnWastePicGroupViewListen() {
            @Override
            public void openCameraListen() {
                openPicture(INVOICEFORCAMERA);
            }

            @Override
            public void openLocaImgsListen(int num) {
                // Opens the local album with num as picNum and 5 as nums; the selection comes back
                // through LocalImageHelper under INVOICEFORLOCA.
                Intent intent = new Intent(EditWasteOilActivity.this, LocalAlbum.class);
                intent.putExtra("picNum", num);
                intent.putExtra("nums", 5);
                startActivityForResult(intent, INVOICEFORLOCA);
            }

            @Override
            public void upQiNiuComplete(boolean upSucceed, String imgStr) {
                // Only a successful upload triggers a save, with the uploaded image string as
                // urls; after a failure the form stays as it is.
                if (upSucceed) {
                    urls = imgStr;
                    save();
                }
                Log.d(TAG, "upQiNiuComplete() called with: upSucceed = [" + upSucceed + "], imgStr = [" + imgStr + "]");
            }
        });
    }

    /**
     * The request code i picks the onActivityResult branch. The camera writes its full-size photo
     * to image.jpg at the external storage root, replacing any earlier shot.
     */
    public void openPicture(int i) {
        Intent PicIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        File out = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        if (!out.getParentFile().exists()) {
            out.getParentFile().mkdirs();
        }
        Uri uri = FileProvider.getUriForFile(BMapManager.getContext(), "com.raltetor.sunshinelunch.fileprovider", out);// 此处必须与配置文件中的authorities关联
        // Lets the camera app open the FileProvider URI it is asked to write to.
        PicIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PicIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(PicIntent, i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case INVOICEFORCAMERA:
                if (resultCode == RESULT_OK) {
                    // Reads back the same fixed file the camera wrote; a null bitmap (missing or
                    // undecodable) leaves the pictures unchanged.
                    Bitmap bm = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/image.jpg");
                    if (bm == null) {
                        break;
                    }
                    int digree = ImageTools.getBitmapDegree(Environment.getExternalStorageDirectory() + "/image.jpg");
                    bm = ImageTools.rotateBitmapByDegree(bm, digree);
                    // Rotated by the angle ImageTools reports for the file, then scaled by 1/SCALE
                    // on each side; the larger bitmap is recycled once the smaller copy exists.
                    Bitmap newBitmap = ImageTools.zoomBitmap(bm, bm.getWidth() / SCALE, bm.getHeight() / SCALE);
                    bm.recycle();
                    // The picture view receives the media store URI of the smaller copy; the extra
                    // copy saved under a millisecond timestamp is not used here.
                    Uri uri2 = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), newBitmap, "title-" + (currentTitleTime = Calendar.getInstance().getTime()), null));
                    long mPicName = System.currentTimeMillis();// 对外置储存器上的图片名称命名

                    ImageTools.savePhotoToSDCard(newBitmap, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(mPicName));

                    mWastePicGroupView.setCameraimg(uri2.toString());
                }
                break;
            case INVOICEFORLOCA:
                // LocalImageHelper is a shared singleton. Its result flag is reset before reading
                // so a later return does not reuse this selection, and its checked list is cleared
                // on every return, whether or not images were chosen.
                if (LocalImageHelper.getInstance().isResultOk()) {
                    LocalImageHelper.getInstance().setResultOk(false);
                    List<LocalImageHelper.LocalFile> localFiles = LocalImageHelper.getInstance().getCheckedItems();
                    mWastePicGroupView.setLocaImgs(localFiles);
                    localFiles.clear();
                }
                LocalImageHelper.getInstance().getCheckedItems().clear();
                break;
            // Returning without data keeps the current unit. Otherwise recyclerId takes the
            // returned id even when the name is empty; a non-empty name shows the label, and an
            // empty one brings back the add icon and arrow.
            case REQUEST_UNIT:
                if (data == null) {
                    return;
                }
                String new_name = data.getExtras().getString("name");
                recyclerId = data.getExtras().getString("id");
                if (!VStringUtil.isEmpty(new_name)) {
                    tvAddUnit.setVisibility(View.VISIBLE);
                    tvAddUnit.setText(VTextNull.getIsEmpty(new_name));
                    ivAddUnit.setVisibility(View.GONE);
                    ivRight.setVisibility(View.GONE);
                } else {
                    tvAddUnit.setVisibility(View.GONE);
                    ivAddUnit.setVisibility(View.VISIBLE);
                    ivRight.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

    private void initRadio() {
        rbFeiYou.isChecked();
        rbHanYouFeiShui.isChecked();

        // 0 leaves both buttons unchecked, 1 checks rbFeiYou and 2 checks rbHanYouFeiShui; any
        // other value keeps the layout's default.
        switch (secontType) {
            case 0:
                // 默认不选
                rbFeiYou.setChecked(false);
                rbHanYouFeiShui.setChecked(false);
                break;
            case 1:
                rbFeiYou.setChecked(true);
                rbHanYouFeiShui.setChecked(false);
                break;
            case 2:
                rbFeiYou.setChecked(false);
                rbHanYouFeiShui.setChecked(true);
                break;
            default:
                break;
        }
    }

    private void setRadioListenner() {
        int checkid = rgType.getCheckedRadioButtonId();
        Log.d("zed", "checkedRadioButtonId is " + checkid);

        // The listener is attached after initRadio, so the initial checks made there do not call
        // resetSecontType.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Finds the checked button by its id and lets its label text decide the type.
                RadioButton temp = (RadioButton) group.findViewById(checkedId);
                String result = temp.getText().toString();
                Log.d("zed", "radioButton select result is " + result);
                resetSecontType(result);
            }
        });
    }

    /**
     * Maps by label text: the waste_oil string gives 1 and any other label gives 2, so changing a
     * button's text in resources changes the stored type.
     */
    private void resetSecontType(String result) {
        if (result.equals(getString(R.string.waste_oil))) {

            secontType = 1;
        } else {
            secontType = 2;
        }
    }

    /**
     * Returns true only when every character passes Character.isDigit, which also accepts
     * non-ASCII digits, and an empty string returns true because the loop never runs. Each
     * character is printed to standard output as it is checked.
     */
    public boolean isNumer(String str) {
        for (int i = 0; i < str.length(); i++) {
            System.out.println(str.charAt(i));
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

}
