/*
 * Lets the user attach a certificate photo, by camera or from a local album, and pick which
 * materials it covers, then hands the images and the selection back to the caller. onInitFindView
 * reads the launch extras and chooses between edit mode (type 2 with images) and new-upload mode.
 * onActivityResult feeds camera, album and material-picker results into the TFPicGroupView and
 * materielSel. onClick validates, then returns everything with result code 1001 along with the
 * index and certType the screen was started with. Permissions are checked again on every resume.
 */
package com.raltetor.sunshinelunch.check.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.BMapManager;
import com.example.localalbum.common.LocalImageHelper;
import com.example.localalbum.ui.LocalAlbum;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.bean.LocImageInfo;
import com.raltetor.sunshinelunch.check.bean.UpImageInfo;
import com.raltetor.sunshinelunch.check.view.OnTFPicGroupViewListen;
import com.raltetor.sunshinelunch.check.view.TFPicGroupView;
import com.raltetor.sunshinelunch.utils.AlertDialog;
import com.raltetor.sunshinelunch.utils.ImageTools;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.util.VStringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EditCertActivity extends BaseActivity {
    /**
     * 传入的图片集合
     */
    List<LocImageInfo> mUris;
    /**
     * Sent to the album screen as its "nums" extra.
     */
    private int mMaxNum = 1;
    /**
     * 缩放比例
     */
    private final static int SCALE = 5;

    /**
     * 发票拍照
     */
    private final static int INVOICEFORCAMERA = 0;
    /**
     * 发票选择
     */
    private final static int INVOICEFORLOCA = 1;
    /**
     * 插入相册图片标题所用的时间
     */
    static Date currentTitleTime;
    /**
     * 上传时上传图片路径集合
     */
    private String urls;

    TextView mTopTitle;
    TextView tv_edit_materiel;//物料选择
    TFPicGroupView mTFPicGroupView;
    TextView tv_voucher;//证件名称

    /**
     * Launch mode from the "type" extra, default 1; only 2, together with a non-null image list,
     * opens the screen in edit mode, and the value is returned unchanged on save.
     */
    private int type;
    private String certType;
    /**
     * materielList holds the full comma-separated material list and materielSel the current
     * selection; both go to MaterielListActivity, and materielSel is what save checks and returns.
     */
    private String materielList,materielSel;
    /**
     * Taken from the "index" extra, default 0, and returned untouched on save as the "index"
     * extra.
     */
    private int ind;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_cert_edit;
    }

    @Override
    protected void onInitFindView(Bundle bundle) {
        // Must run first, since every view field used below stays null until it does.
        ButterKnife.inject(this);
        mTopTitle.setText("上传检验检疫证");
        // Lets a long material string scroll sideways on one line instead of wrapping.
        tv_edit_materiel.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_edit_materiel.setHorizontallyScrolling(true);
        Intent intent = getIntent();
        // Any of these extras may be absent: mUris and the strings are then null, while type falls
        // back to 1 and ind to 0.
        mUris = intent.getParcelableArrayListExtra("uris");
        certType = intent.getStringExtra("certType");
        materielList = intent.getStringExtra("materielList");
        materielSel = intent.getStringExtra("materielSel");
        String voucherName = intent.getStringExtra("voucherName");
        type = intent.getIntExtra("type", 1);
        ind = intent.getIntExtra("index", 0);
        tv_voucher.setText(voucherName);
        //初始化 TFPicGroupView，必须调用 setClickType ，setOnTFPicGroupListen
        mTFPicGroupView.setClickType(3);
        mTFPicGroupView.setVisibilityWithImgsSelect(true);
        mTFPicGroupView.setOnTFPicGroupListen(new OnTFPicGroupViewListen() {
            @Override
            public void openCameraListen() {//打开相机
                // Camera captures use request code 0, handled by the first case of
                // onActivityResult.
                openPicture(INVOICEFORCAMERA);
            }

            @Override
            public void deleteImageListen(int index) {//删除图片
            }

            @Override
            public void editSelectListen(int selectType) {//图片编辑
            }

            @Override
            public void openLocaImgsListen(int totalPic) {//打开相册
                Intent i = new Intent(EditCertActivity.this, LocalAlbum.class);
                // The album's choice comes back through the LocalImageHelper singleton rather than
                // the result intent, and is read under request code 1.
                i.putExtra("picNum", 0);
                i.putExtra("nums", mMaxNum);//数量
                startActivityForResult(i, INVOICEFORLOCA);
            }

            @Override
            public void upQiNiuComplete(boolean upSucceed, String imgStrs, List<UpImageInfo> imageInfos) {//图片上传
                // A failed upload leaves the previous urls value in place.
                if (upSucceed) {
                    urls= imgStrs;
                }
            }
        });
        // Edit mode needs both type 2 and a non-null image list; type 2 with no "uris" extra falls
        // through to upload mode.
        if (type==2 && mUris != null) {
            mTopTitle.setText("编辑检验检疫证");
            tv_edit_materiel.setText(materielSel);
            //设置获取到的图片集合
            mTFPicGroupView.setLocalSelImgs(mUris);
        }else {
            mTopTitle.setText("上传检验检疫证");
            // In upload mode the selection starts as the full list, so every material is
            // preselected; for example "a,b" makes materielSel "a,b" as well.
            tv_edit_materiel.setText(materielSel=materielList);
        }
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onResponse(String foo, int fooint) {

    }

    @Override
    protected void setData(Object foo, int fooint) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, coming back from the settings screen repeats the
        // check, and the dialog stops appearing once both permissions are granted.
        checkPermission();
    }

    /**
     * Labels indexed like the types array in checkPermission: position 0 for the camera, position
     * 1 for storage.
     */
    private String[] permissionStrs = {"拍照权限,", "存储权限,",};

    private void checkPermission() {
        // Each slot becomes 1 when its permission is missing, so the sum below is nonzero if at
        // least one is missing.
        int[] types = new int[]{0, 0,};
        int locationPermission = ContextCompat.checkSelfPermission(BMapManager.getContext(), Manifest.permission.CAMERA);
        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            types[0] = 1;
        }
        ;
        int cameraPermission = ContextCompat.checkSelfPermission(BMapManager.getContext(), Manifest.permission
                .WRITE_EXTERNAL_STORAGE);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            types[1] = 1;
        }
        if (types[0] + types[1] != 0) {
            String pStr = "";
            // Builds the message from the labels of the missing permissions in order; with both
            // missing, the two labels are joined, camera first.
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
                            // Opens this app's details page in system settings, where the user can
                            // grant the permissions by hand.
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

    /**
     * 打开照相机拍照
     *
     * @param state 请求码
     */
    public void openPicture(int state) {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes its full-size result to image.jpg in the external storage root, and
        // onActivityResult reads it back by the same path; each capture overwrites the last one.
        File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        // getUriForFile needs an authority that matches a FileProvider declared for the app,
        // otherwise it throws; read permission on the URI is granted through the intent flag.
        Uri imageUri = FileProvider.getUriForFile(BMapManager.getContext(),
                "com.raltetor.sunshinelunch.fileprovider", file);
        openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, state);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0://相机
                // A cancelled capture leaves the picture group unchanged.
                if (resultCode == RESULT_OK) {
                    Bitmap bm = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() +
                            "/image.jpg");
                    // The rotation is read from the saved file so the bitmap can be turned upright
                    // before it is scaled.
                    int bitmapDegree = ImageTools.getBitmapDegree(Environment.getExternalStorageDirectory() +
                            "/image.jpg");
                    Bitmap nbm = ImageTools.rotateBitmapByDegree(bm, bitmapDegree);
                    final int width = nbm.getWidth();
                    final int height = nbm.getHeight();
                    // Integer division by SCALE: a 3000x4000 rotated bitmap becomes 600x800.
                    Bitmap bitmap = ImageTools.zoomBitmap(nbm, width / SCALE, height / SCALE);
                    nbm.recycle();
                    String t = "title-" + (currentTitleTime = Calendar.getInstance().getTime());
                    // insertImage returns the content URI string of the new media store entry, and
                    // that URI, not the file path, is what the picture group receives.
                    Uri u = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, t, null));
                    long mPicName = System.currentTimeMillis();
                    // Also hands the scaled bitmap to savePhotoToSDCard under the external storage
                    // root, named by the current time in milliseconds.
                    ImageTools.savePhotoToSDCard(bitmap, Environment.getExternalStorageDirectory().getAbsolutePath(),
                            String.valueOf(mPicName));
                    //拍照会替换第一张图片
                    if (mTFPicGroupView.getImgs().size() > 0)
                        mTFPicGroupView.getImgs().remove(0);
                    // The first entry of getImgs was removed just above when present, so the new
                    // photo takes its place instead of being added after it.
                    mTFPicGroupView.setCameraimg(u.toString());
                }
                break;
            case 1:
                // The album signals completion through the singleton's flag rather than
                // resultCode; the flag is reset at once so the same result is not applied twice.
                if (LocalImageHelper.getInstance().isResultOk()) {
                    //结束标志置false
                    LocalImageHelper.getInstance().setResultOk(false);
                    //取到用户选择的图片集合
                    List<LocalImageHelper.LocalFile> files = LocalImageHelper.getInstance().getCheckedItems();
                    // Same replace-the-first-image rule as the camera case.
                    if (mTFPicGroupView.getImgs().size() > 0)
                        mTFPicGroupView.getImgs().remove(0);
                    mTFPicGroupView.setLocaImgs(files);
                    files.clear();
                }
                // Runs on every return from the album, cancel included, so the next album visit
                // starts with nothing checked.
                LocalImageHelper.getInstance().getCheckedItems().clear();
                break;
            case CHANGE_MATERIEL:
                // MaterielListActivity returns CHANGE_MATERIEL as its result code on save; its
                // back button finishes without setting a result, so the code differs, data is null
                // and the selection stays.
                if(resultCode==CHANGE_MATERIEL && data!=null){
                    materielSel=data.getStringExtra("materiel");
                    // A blank selection is still stored in materielSel, so the placeholder is
                    // display text only; for example, returning "" shows the placeholder, and save
                    // then refuses with the material toast.
                    if(!VStringUtil.isEmpty(materielSel.trim())){
                        tv_edit_materiel.setText(materielSel);
                    }else {
                        tv_edit_materiel.setText("请选择物料");
                    }

                }
                break;
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.save_bt://保存
                // Checks run in order, at least one image first and then a non-blank material
                // string; either failure shows a toast and keeps the screen open.
                if(!mTFPicGroupView.hasImgs()){
                    ToastCommon.toast(EditCertActivity.this,"请至少选择一张照片!");
                    return;
                }else if(materielSel.trim().length()<1){
                    ToastCommon.toast(EditCertActivity.this,"请选择至少一种物料!");
                    return;
                }
                    Intent intent = new Intent();
                    // putParcelableArrayListExtra takes an ArrayList, so the list from getImgs is
                    // cast and must be an ArrayList at runtime.
                    intent.putParcelableArrayListExtra("uris", (ArrayList<? extends Parcelable>) mTFPicGroupView.getImgs());
                    intent.putExtra("type",type);
                    intent.putExtra("index",ind);
                    intent.putExtra("certType",certType);
                    intent.putExtra("materielSel",materielSel);
                    // Result code 1001 marks a save; the back button only finishes, with no result
                    // set.
                    setResult(1001,intent);
                    finish();
                break;
            case R.id.tv_edit_materiel://物料选择

                // Sends the full list and the current selection; the reply arrives in
                // onActivityResult under CHANGE_MATERIEL.
                Intent intent1 = new Intent(mContext, MaterielListActivity.class);
                intent1.putExtra("materielList",materielList);
                intent1.putExtra("materielSel",materielSel);
                startActivityForResult(intent1, CHANGE_MATERIEL);
                break;
        }
    }

    /**
     * Serves both as the request code here and as the result code MaterielListActivity sets on
     * save.
     */
    public static final int CHANGE_MATERIEL = 2001;
}
