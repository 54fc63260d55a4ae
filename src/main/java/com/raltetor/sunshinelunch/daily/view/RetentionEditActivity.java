/*
 * onInitFindView fills the form with the intent values and defaults, then onInitData loads the
 * stored state. onResponse routes each reply by its request id: 1040 fills the form, 1817 starts
 * the photo upload and 1041 finishes the save. The save button either calls save at once, or first
 * fetches a Qiniu token, uploads through the photo view and goes on in upQiNiuComplete, so urls is
 * set before save reads it. showDishes rebuilds mDishes' rows in step with the list, and
 * mEditIndex ties a row to the dish being edited in RetentionStatusActivity.
 */
package com.raltetor.sunshinelunch.daily.view;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.localalbum.common.LocalImageHelper;
import com.example.localalbum.ui.LocalAlbum;
import com.google.gson.Gson;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.BaseBean;
import com.raltetor.sunshinelunch.bean.LoginBean;
import com.raltetor.sunshinelunch.check.bean.CheckBaseBean;
import com.raltetor.sunshinelunch.check.bean.CheckDetailBean;
import com.raltetor.sunshinelunch.check.bean.QNToken;
import com.raltetor.sunshinelunch.daily.bean.Dish;
import com.raltetor.sunshinelunch.daily.bean.SampleDetail;
import com.raltetor.sunshinelunch.daily.bean.SaveParam;
import com.raltetor.sunshinelunch.kitchen_waste.view.OnWastePicGroupViewListen;
import com.raltetor.sunshinelunch.kitchen_waste.view.WastePicGroupView;
import com.raltetor.sunshinelunch.ui.daily.RetentionStatusActivity;
import com.raltetor.sunshinelunch.util.PermissionUtil;
import com.raltetor.sunshinelunch.utils.ImageTools;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.raltetor.sunshinelunch.warning.utils.TimeUtils;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.util.VStringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

import ssit.com.commonlibrary.view.common.VTextNull;

/**
 * 留样登记：a school registers or corrects one day's food sample. The current state comes from the
 * reserve info request (same extras as RetentinDetailActivity). The user marks the meal as sampled
 * or not, sets the sample time, the per-dish consistency (through RetentionStatusActivity), a
 * remark and photos. Saving uploads new photos to Qiniu first, then posts a SaveParam as JSON to
 * reserveSample/reserveEdit/ and tells the sample list (EventBus, the day string) to reload.
 */
public class RetentionEditActivity extends BaseActivity {
    private static final String TAG = "RetentionEditActivity";
    /**
     * Request codes routed in onActivityResult; they must stay distinct.
     */
    private static final int INVOICEFORCAMERA = 0;
    /**
     * Album pick; its result comes back through the LocalImageHelper singleton, not through the
     * result intent.
     */
    private static final int INVOICEFORLOCA = 1;
    private static final int REQUEST_STATUS = 200;
    /**
     * Integer division per side for camera photos: 4000x3000 becomes 800x600.
     */
    private static final int SCALE = 5;

    @InjectView(R.id.iv_common_title)
    ImageView ivCommonTitle;
    @InjectView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @InjectView(R.id.tv_retention_edit_school)
    TextView tvSchool;
    @InjectView(R.id.tv_retention_edit_group)
    TextView tvGroup;
    @InjectView(R.id.tv_retention_edit_cater)
    TextView tvCater;
    @InjectView(R.id.tv_retention_edit_company)
    TextView tvCompany;
    @InjectView(R.id.tv_retention_edit_date)
    TextView tvDate;
    @InjectView(R.id.rg_retention_edit)
    RadioGroup rgReserved;
    @InjectView(R.id.rb_retention_edit_yes)
    RadioButton rbYes;
    @InjectView(R.id.rb_retention_edit_no)
    RadioButton rbNo;
    @InjectView(R.id.ll_retention_edit_detail)
    LinearLayout llDetail;
    @InjectView(R.id.tv_retention_edit_time)
    TextView tvTime;
    @InjectView(R.id.ll_retention_edit_dishes)
    LinearLayout llDishes;
    @InjectView(R.id.et_retention_edit_remark)
    EditText etRemark;
    @InjectView(R.id.wpgv_retention_edit)
    WastePicGroupView mWastePicGroupView;
    @InjectView(R.id.bt_retention_edit_save)
    Button btSave;

    /**
     * Intent extras, any of which may be null; the requests send an empty string in place of null.
     */
    private String packageId = null;
    private String day = null;
    private String supplierName = null;
    private String caterTypeName = null;
    private String menuGroupName = null;
    private String schoolName = null;
    /**
     * The menu's dish names as one separated string, split to form the first dish list.
     */
    private String dishName = null;

    /**
     * Sample time; -1 until the reply or the picker sets it.
     */
    private int reserveHour = -1;
    private int reserveMinute = -1;
    /**
     * One entry per dish row of llDishes, in the same order.
     */
    private ArrayList<Dish> mDishes = new ArrayList<>();
    /**
     * Index of the dish handed to RetentionStatusActivity.
     */
    private int mEditIndex = -1;
    /**
     * Base address of the stored photos; the photo view strips it when reporting kept photos.
     */
    private String lookUrl = null;
    /**
     * JSON array of the photo keys to save, set just before save().
     */
    private String urls = null;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_retention_edit;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        // Keeps the keyboard hidden when the screen opens, even though etRemark can take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        packageId = getIntent().getStringExtra("packageId");
        day = getIntent().getStringExtra("day");
        supplierName = getIntent().getStringExtra("supplierName");
        caterTypeName = getIntent().getStringExtra("caterTypeName");
        menuGroupName = getIntent().getStringExtra("menuGroupName");
        schoolName = getIntent().getStringExtra("schoolName");
        dishName = getIntent().getStringExtra("dishName");

        tvCommonTitle.setText(getString(R.string.hover_register));
        tvSchool.setText(VTextNull.getIsEmpty(schoolName));
        tvGroup.setText(VTextNull.getIsEmpty(menuGroupName));
        tvCater.setText(VTextNull.getIsEmpty(caterTypeName));
        tvCompany.setText("团餐公司：" + VTextNull.getIsEmpty(supplierName));
        tvDate.setText("就餐日期：" + VTextNull.getIsEmpty(day));

        // Registered before rbNo is checked, so that first check already runs it and hides
        // llDetail.
        rgReserved.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Time, dishes, remark and photos only belong to a taken sample.
                llDetail.setVisibility(checkedId == R.id.rb_retention_edit_yes ? View.VISIBLE : View.GONE);
            }
        });
        rbNo.setChecked(true);

        // Until the reply says otherwise, the sample time is now and the dishes are the menu's.
        Calendar calendar = Calendar.getInstance();
        setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        setDishesFromName();
        initUpImages();
    }

    @Override
    protected void onInitData() {
        // Stored as a Long that defaults to 0; 0 is sent as an empty string, and any other value
        // as its decimal text.
        Long refOrgMerchantDate = (Long) SPUtil.getSharedProvider("refOrgMerchantDate", 0L);
        // The id comes back with the reply and selects parseDetail in onResponse.
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.RESERVE_INFO_URL).id(1040)
                .addParams("packageId", packageId == null ? "" : packageId)
                .addParams("refOrgMerchantDate", refOrgMerchantDate != 0 ? refOrgMerchantDate + "" : "")
                .addParams("nowadays", day == null ? "" : day)
                .addParams("caterTypeName", caterTypeName == null ? "" : caterTypeName)
                .addParams("schoolName", schoolName == null ? "" : schoolName)
                .tag(this)
                .build()
                .execute(callBack);
    }

    @Override
    protected void onResponse(String response, int id) {
        // Each request's id picks its handler; a reply with any other id is ignored.
        switch (id) {
            case 1040:
                Log.d(TAG, "onResponse: reserve_info " + response);
                parseDetail(response);
                break;
            case 1041:
                Log.d(TAG, "onResponse: reserve_edit " + response);
                parseSave(response);
                break;
            case 1817:
                // A null reply or missing data counts as a parse error, and a non-200 status as a
                // state error; either way saving stops with a toast and the form stays as it is.
                CheckBaseBean<QNToken> token = RestServiceJson.getQNToken(response);
                if (token == null || token.getData() == null) {
                    ToastCommon.toast(mContext, "数据解析错误");
                    return;
                }
                if (token.getStatus() != 200) {
                    ToastCommon.toast(mContext, "数据状态值错误");
                    return;
                }
                // Saving continues in upQiNiuComplete once every new photo is uploaded.
                initDialog();
                mWastePicGroupView.upImages(token.getData().getToken());
                break;
        }
    }

    @Override
    protected void setData(Object data, int id) {

    }

    /**
     * Shows the stored state of the sample. A reply without data keeps the defaults.
     */
    private void parseDetail(String response) {
        BaseBean<SampleDetail> reply = RestServiceJson.getSampleDetail(response);
        if (reply == null || reply.getData() == null || reply.getStatus() != 200) {
            return;
        }
        SampleDetail data = reply.getData();
        // 0 means the reply carried no date, so the intent's day string stays on screen.
        if (data.getSupplyDate() != 0) {
            tvDate.setText("就餐日期：" + VTextNull.getIsEmpty(TimeUtils.longToStringTime("yyyy-MM-dd", data.getSupplyDate())));
        }
        // Only reserved == 0 counts as not sampled, as on the detail screen.
        if (data.getReserved() == 0) {
            rbNo.setChecked(true);
        } else {
            rbYes.setChecked(true);
            // A sampled reply without a record keeps the default time of now and leaves the remark
            // field untouched.
            if (data.getReserveSample() != null) {
                setTime(data.getReserveSample().getReserveHour(), data.getReserveSample().getReserveMinute());
                etRemark.setText(VTextNull.getIsEmpty(data.getReserveSample().getRemark()));
            }
        }

        // The reply's dishes replace the names split from dishName only when at least one comes
        // back; an empty list keeps the split names.
        if (data.getReserveSampleDishesList() != null && data.getReserveSampleDishesList().size() > 0) {
            mDishes.clear();
            for (SampleDetail.DishesListBean item : data.getReserveSampleDishesList()) {
                Dish dish = new Dish();
                dish.setDishes(item.getDishes());
                dish.setIsConsistent(item.getIsConsistent());
                dish.setIsConsistentRemark(item.getIsConsistentRemark());
                mDishes.add(dish);
            }
            showDishes();
        }

        // Set even when null, so the photo view always has the current base; server pictures are
        // listed only when both lookUrl and picture names exist.
        lookUrl = data.getLookUrl();
        mWastePicGroupView.setBaseUrl(lookUrl);
        if (data.getSamplePics() != null && data.getSamplePics().size() > 0 && lookUrl != null) {
            List<CheckDetailBean.ImageListBean> list = new ArrayList<>();
            for (String key : data.getSamplePics()) {
                CheckDetailBean.ImageListBean bean = new CheckDetailBean.ImageListBean();
                // Plain concatenation with no separator inserted; the photo view strips this same
                // base again when it reports kept photos.
                bean.setImage(lookUrl + key);
                list.add(bean);
            }
            mWastePicGroupView.setServiceImgs(list);
        }
    }

    private void parseSave(String response) {
        // A null parse fails silently, and a non-200 status also leaves the form open without a
        // message.
        BaseBean data = RestServiceJson.getBaseInfo(response);
        if (data == null) {
            return;
        }
        if (data.getStatus() == 200) {
            ToastCommon.toast(mContext, "保存成功");
            // SampleRetentionActivity reloads when the posted string is the day it shows.
            if (day != null) {
                // Posted before finish so that the list screen hears of the save even though this
                // screen closes; the event is a plain String, so every String subscriber receives
                // it.
                EventBus.getDefault().post(day);
            }
            finish();
        }
    }

    private void setTime(int hour, int minute) {
        reserveHour = hour;
        reserveMinute = minute;
        // Two digits each in 24-hour form: hour 9 and minute 5 show as 09:05.
        tvTime.setText(String.format("%02d:%02d", hour, minute));
    }

    /**
     * Dishes named in the list row ("、", "," or "，" separated) when the reply brings none.
     */
    private void setDishesFromName() {
        mDishes.clear();
        if (!VStringUtil.isEmpty(dishName)) {
            // Splits on any of the three separators, and pieces left empty by doubled separators
            // are dropped; for example "A、 B,,C" gives A, B and C after trimming.
            for (String name : dishName.split("[、,，]")) {
                if (name.trim().length() > 0) {
                    Dish dish = new Dish();
                    dish.setDishes(name.trim());
                    mDishes.add(dish);
                }
            }
        }
        showDishes();
    }

    /**
     * One row per dish; tapping a row edits its consistency in RetentionStatusActivity.
     */
    private void showDishes() {
        // Rows are rebuilt from scratch, so row i always matches mDishes entry i and the captured
        // index stays valid.
        llDishes.removeAllViews();
        for (int i = 0; i < mDishes.size(); i++) {
            // Copied to a final local for the click listener, because the loop variable changes.
            final int index = i;
            Dish dish = mDishes.get(i);
            LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.retention_edit_dish, llDishes, false);
            TextView tvName = (TextView) ll.findViewById(R.id.tv_retention_edit_dish_name);
            TextView tvStatus = (TextView) ll.findViewById(R.id.tv_retention_edit_dish_status);
            tvName.setText(VTextNull.getIsEmpty(dish.getDishes()));
            // 1 is inconsistent; null or any other value counts as consistent.
            boolean differs = dish.getIsConsistent() != null && dish.getIsConsistent() == 1;
            tvStatus.setText(differs ? "不一致" : "一致");
            tvStatus.setTextColor(getResources().getColor(differs ? R.color.retention_red : R.color.color_text_green));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembered so the result can replace the right dish, since the result
                    // carries only the dish itself.
                    mEditIndex = index;
                    Intent intent = new Intent(RetentionEditActivity.this, RetentionStatusActivity.class);
                    intent.putExtra("item", mDishes.get(index));
                    intent.putExtra("flag", false);
                    startActivityForResult(intent, REQUEST_STATUS);
                }
            });
            llDishes.addView(ll);
        }
    }

    /**
     * Dispatches by view id among the back icon, the time field and the save button.
     */
    @OnClick({R.id.iv_common_title, R.id.tv_retention_edit_time, R.id.bt_retention_edit_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_common_title:
                finish();
                break;
            case R.id.tv_retention_edit_time:
                // Opens at the current sample time, or at 00:00 if none is set; 24-hour mode
                // matches the format setTime uses.
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        setTime(hourOfDay, minute);
                    }
                }, reserveHour < 0 ? 0 : reserveHour, reserveMinute < 0 ? 0 : reserveMinute, true).show();
                break;
            case R.id.bt_retention_edit_save:
                // Only a taken sample carries photos; new ones are uploaded before saving.
                if (rbYes.isChecked() && mWastePicGroupView.hasImgs()) {
                    loadQiuNiutoken();
                } else {
                    // Without new photos the key list is taken straight from the photo view, and
                    // an unsampled meal saves an empty string.
                    urls = rbYes.isChecked() ? mWastePicGroupView.getLocImgUrls() : "";
                    save();
                }
                break;
        }
    }

    /**
     * Builds the SaveParam from the screen and posts it as JSON.
     */
    private void save() {
        // The sampled choice is read once here; it drives both the reserved flag and which fields
        // are filled.
        boolean reserved = rbYes.isChecked();
        SaveParam param = new SaveParam();
        param.setPackageId(packageId == null ? "" : packageId);
        param.setReserved(reserved ? 1 : 0);
        param.setCaterTypeName(caterTypeName);
        param.setMenuGroupName(menuGroupName);
        // The report time is the moment of saving in epoch milliseconds, not the sample time.
        param.setReportTime(System.currentTimeMillis());
        // Industry type stays unset when no user is found.
        LoginBean.DataBean user = PermissionUtil.Companion.getUser(this);
        if (user != null) {
            param.setIndustryType(user.getIndustryType());
        }
        if (reserved) {
            // onInitFindView always calls setTime, so the hour and minute are never -1 at this
            // point.
            param.setReserveHour(reserveHour);
            param.setReserveMinute(reserveMinute);
            param.setRemark(etRemark.getText().toString().trim());
            param.setSamplePics(urls == null ? "" : urls);
            // The sample as a whole differs from the menu as soon as one dish does.
            int consistent = 0;
            // For example, dishes with values null, 0 and 1 give 1, while dishes that are all null
            // give 0.
            for (Dish dish : mDishes) {
                if (dish.getIsConsistent() != null && dish.getIsConsistent() == 1) {
                    consistent = 1;
                }
            }
            param.setIsConsistent(consistent);
            // The current Dish objects go into the request as they are, each with its name, flag
            // and remark.
            param.setReserveDish(mDishes);
        } else {
            // An unsampled save clears the remark and the pictures; the time, the consistency and
            // the dishes stay unset on the param.
            param.setRemark("");
            param.setSamplePics("");
        }
        Log.d(TAG, "save: " + param);
        // Serialized with a default Gson, so the JSON keys are SaveParam's field names.
        String jsonParam = new Gson().toJson(param);
        // Sent as an application/json body, unlike the form posts of the other two requests; the
        // reply comes back with id 1041.
        VOkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json"))
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.RESERVE_EDIT_URL)
                .id(1041)
                .tag(this)
                .content(jsonParam)
                .build()
                .execute(callBack);
    }

    /**
     * 获取七牛云token
     */
    private void loadQiuNiutoken() {
        // The token reply comes back with id 1817 and starts the upload in onResponse.
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.CHECK_QNTOKEN_URL)
                .id(1817)
                .tag(this)
                .build()
                .execute(callBack);
    }

    /**
     * 初始化上传图片
     */
    private void initUpImages() {
        mWastePicGroupView.setVisibilityWithImgsSelect(true);
        mWastePicGroupView.setOnWastePicGroupListen(new OnWastePicGroupViewListen() {
            @Override
            public void openCameraListen() {
                openPicture(INVOICEFORCAMERA);
            }

            @Override
            public void openLocaImgsListen(int num) {
                Intent intent = new Intent(RetentionEditActivity.this, LocalAlbum.class);
                intent.putExtra("picNum", num);
                intent.putExtra("nums", 5);
                startActivityForResult(intent, INVOICEFORLOCA);
            }

            @Override
            public void upQiNiuComplete(boolean upSucceed, String imgStr) {
                // A failed upload saves nothing and keeps the form.
                if (upSucceed) {
                    // Must be set before save, which copies it into samplePics.
                    urls = imgStr;
                    save();
                }
            }
        });
    }

    /**
     * Camera photo into the shared external file, handed over through the FileProvider.
     */
    public void openPicture(int state) {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Always the same file at the root of external storage, so each photo replaces the one
        // before; onActivityResult reads it back from the same path.
        File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // The authority must match the FileProvider declared for the app, or getUriForFile throws.
        Uri imageUri = FileProvider.getUriForFile(this, "com.raltetor.sunshinelunch.fileprovider", file);
        openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, state);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case INVOICEFORCAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // The same path as in openPicture; the result intent's data is not used.
                    String path = Environment.getExternalStorageDirectory() + "/image.jpg";
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    // A missing or unreadable file ends the handling quietly, and no picture is
                    // added.
                    if (bitmap == null) {
                        return;
                    }
                    // The photo is turned upright by its stored orientation first, so the scaled
                    // size follows the upright picture.
                    bitmap = ImageTools.rotateBitmapByDegree(bitmap, ImageTools.getBitmapDegree(path));
                    Bitmap newBitmap = ImageTools.zoomBitmap(bitmap, bitmap.getWidth() / SCALE, bitmap.getHeight() / SCALE);
                    // Only the source bitmap is recycled, because newBitmap is still needed for
                    // insertImage.
                    bitmap.recycle();
                    // The view takes the MediaStore content URI of the shrunk photo.
                    String urlstr = MediaStore.Images.Media.insertImage(getContentResolver(), newBitmap,
                            "title-" + Calendar.getInstance().getTime(), null);
                    // insertImage returns null when it fails, and then no picture is added.
                    if (urlstr != null) {
                        mWastePicGroupView.setCameraimg(Uri.parse(urlstr).toString());
                    }
                }
                break;
            case INVOICEFORLOCA:
                // The album reports through the LocalImageHelper singleton; its ok flag is reset
                // at once, so a later return without a pick is not read as a new selection.
                if (LocalImageHelper.getInstance().isResultOk()) {
                    LocalImageHelper.getInstance().setResultOk(false);
                    List<LocalImageHelper.LocalFile> files = LocalImageHelper.getInstance().getCheckedItems();
                    mWastePicGroupView.setLocaImgs(files);
                    files.clear();
                }
                // Runs on every return, including a cancelled one, so the next album visit starts
                // with no checked items.
                LocalImageHelper.getInstance().getCheckedItems().clear();
                break;
            case REQUEST_STATUS:
                // RetentionStatusActivity answers 300 with the edited dish.
                if (resultCode == 300 && data != null && mEditIndex >= 0 && mEditIndex < mDishes.size()) {
                    Dish dish = (Dish) data.getSerializableExtra("item");
                    if (dish != null) {
                        // The whole Dish is replaced by the returned copy, then every row is
                        // redrawn.
                        mDishes.set(mEditIndex, dish);
                        showDishes();
                    }
                }
                break;
        }
    }
}
