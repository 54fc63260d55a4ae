/*
 * A screen for choosing between two license types and attaching a license photo. onInitFindView
 * binds the views, reads the titles from intent extras and asks for storage permission if write
 * access is missing. Tapping the photo slot opens a bottom popup that offers the camera or the
 * gallery. The camera path first goes through a CAMERA permission check. After onActivityResult
 * hands the result to PhotoUtils, it shows the crop file if that file exists. MESSAGE_STATE marks
 * whether a photo is attached: while it is true, tapping the slot does nothing until the cancel
 * icon clears it.
 */
package com.raltetor.sunshinelunch.personal.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.personal.utils.FileStorage;
import com.raltetor.sunshinelunch.personal.utils.PhotoUtils;

import java.io.File;

public class LicenseChangeActivity extends BaseActivity {

    /**
     * Set true once a photo is shown in ivLic and false when the cancel icon resets the slot.
     * changeState opens the popup only while this is false.
     */
    public boolean MESSAGE_STATE = false;
    /**
     * Holds the latest popup so that its item listeners can dismiss it. Each call to showPopWindow
     * replaces it.
     */
    private PopupWindow window = null;
    @InjectView(R.id.iv_common_title)
    ImageView ivTitle;
    @InjectView(R.id.tv_common_title)
    TextView tvTitle;
    @InjectView(R.id.tv_common_title_right)
    TextView tvTitleRight;
    @InjectView(R.id.tv_server_lic)
    TextView tvServerLic;
    @InjectView(R.id.tv_food_lic)
    TextView tvFoodLic;
    @InjectView(R.id.et_input_lic)
    EditText etInputLic;
    @InjectView(R.id.iv_lic_cancel)
    ImageView ivLicCancel;
    @InjectView(R.id.iv_lic)
    ImageView ivLic;
    @InjectView(R.id.iv_lic_change_cancel)
    ImageView ivImageCancel;
    /**
     * The camera request in getPermission uses the same code 1. For that reason
     * onRequestPermissionsResult checks the first permission name rather than the code alone.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};


    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_license_change;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        Intent intent = getIntent();
        // The extras are read under the keys "tittle" and "tittle_right", so callers must use
        // exactly those keys. A missing extra shows the text "null", because "" + null gives that
        // string.
        String title = intent.getStringExtra("tittle");
        String rightTitle = intent.getStringExtra("tittle_right");
        tvTitle.setText("" + title);
        tvTitleRight.setText("" + rightTitle);
        etInputLic.setHint("" + title);

        // Only write access is checked, but if it is missing both the read and the write
        // permission are requested.
        int permission = ActivityCompat.checkSelfPermission(this,
                "android.permission.WRITE_EXTERNAL_STORAGE");

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有写的权限，去申请写的权限，会弹出对话框
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onResponse(String response, int id) {

    }

    @Override
    protected void setData(Object response, int id) {

    }

    @OnClick({R.id.iv_common_title, R.id.tv_common_title_right, R.id.tv_server_lic, R.id.tv_food_lic,
            R.id.iv_lic_cancel, R.id.iv_lic, R.id.iv_lic_change_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_title:
                finish();
                break;
            case R.id.tv_server_lic:
                // The two license tabs toggle: the tapped one gets the lic_select background and
                // the selected colour, and the other goes back to normal. The choice changes only
                // how the tabs look; no field stores it.
                tvServerLic.setBackgroundResource(R.drawable.lic_select);
                tvServerLic.setTextColor(getResources().getColor(R.color.colorTabSelected));
                tvFoodLic.setBackgroundResource(R.drawable.lic_normal);
                tvFoodLic.setTextColor(getResources().getColor(R.color.color_text_normal));
                break;
            case R.id.tv_food_lic:
                tvFoodLic.setBackgroundResource(R.drawable.lic_select);
                tvFoodLic.setTextColor(getResources().getColor(R.color.colorTabSelected));
                tvServerLic.setTextColor(getResources().getColor(R.color.color_text_normal));
                tvServerLic.setBackgroundResource(R.drawable.lic_normal);
                break;
            case R.id.iv_lic:
                // Opens the popup only when no photo is attached.
                changeState();
                break;
            case R.id.iv_lic_change_cancel:
                // Resets the slot to the pap image and hides this icon. Because MESSAGE_STATE goes
                // back to false, the next tap on ivLic opens the popup again.
                MESSAGE_STATE = false;
                ivLic.setImageResource(R.mipmap.pap);
                ivImageCancel.setVisibility(View.GONE);
                break;

        }
    }

    private void changeState() {
        if (!MESSAGE_STATE) {
            showPopWindow();
        }
    }

    private void showPopWindow() {
        // The popup layout is inflated again on each call. Its item texts are set here to the
        // camera and gallery labels.
        View view = View.inflate(mContext, R.layout.popwindowlayout, null);
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout mLayout = (LinearLayout) view.findViewById(R.id.ll_take_picture);
        TextView tvCall = (TextView) view.findViewById(R.id.tv_call);
        TextView tvPicture = (TextView) view.findViewById(R.id.tv_take_picture);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mLayout.setVisibility(View.VISIBLE);
        tvPicture.setText("手机拍照");
        tvCall.setText("从相册选择图片");
        window.setFocusable(true);
        //点击窗体以外的区域窗体消失
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        window.setBackgroundDrawable(dw);
        //设置窗体出现效果
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        //设置窗体显示位置
        window.showAtLocation(ivLic, Gravity.BOTTOM, 0, 0);

        // The camera choice goes through getPermission, so the camera opens either at once or
        // after permission is granted. The popup closes in both cases.
        tvPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPermission();
                window.dismiss();
            }
        });
        // The gallery choice hands the choice to PhotoUtils.selectImage without a permission check
        // here, then closes the popup.
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoUtils.selectImage(LicenseChangeActivity.this);
                window.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //剪切图片返回
        PhotoUtils.onActivityResult(this, requestCode, resultCode, data);
        // This runs for every activity result, after PhotoUtils has handled it. The image shown
        // comes from the File that createCropFile returns. If that file does not exist, the method
        // returns without changing ivLic or MESSAGE_STATE.
        FileStorage storage = new FileStorage();
        File file = storage.createCropFile();
        if (!file.exists()) {
            return;
        }
        String avatarPath = file.getAbsolutePath();
        ivLic.setImageBitmap(BitmapFactory.decodeFile(avatarPath));
        ivImageCancel.setVisibility(View.VISIBLE);
        MESSAGE_STATE = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Code 1 is also the storage request of onInitFindView; only a granted CAMERA
                // result opens the camera. A denial or an empty result array does nothing.
                if (permissions.length > 0 && Manifest.permission.CAMERA.equals(permissions[0])
                        && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.openCamera(this);
                }
                break;
            default:
                // Request codes other than 1 are passed to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 从调用照相机开始
     */
    private void getPermission() {
        // If CAMERA is already granted, the camera opens directly. Otherwise the request uses code
        // 1, and onRequestPermissionsResult opens the camera once the grant arrives.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            PhotoUtils.openCamera(this);
        }

    }
}
