/*
 * Shows one delivery batch as tabs over a shared frame: a detail view, an inspection view and, in
 * some modes, a location trail view. Each is a fragment added to fl_batch and switched by hiding
 * and showing rather than replacing. onCreate inflates and binds the views, then getAction reads
 * the launch extras into one argument Bundle, decides the mode and adds the fragments; last, it
 * warns if coarse location access is not granted. The mode rule (deliveryAttr 1 or 3, or
 * canteenMode 0 with isMove 0) drops the location tab, and onClick re-checks it so styling and
 * transactions match what was added.
 */
package com.raltetor.sunshinelunch.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.fragments.InspectionFragment;
import com.raltetor.sunshinelunch.fragments.PickDetailFragment;
import com.raltetor.sunshinelunch.fragments.PickTrailFragment;
import com.raltetor.sunshinelunch.utils.AlertDialog;
import com.raltetor.sunshinelunch.utils.SPUtil;

/**
 * 进货单
 */
public class BatchActivity extends FragmentActivity {

    /**
     * These view fields are assigned by the view injector during ButterKnife.inject and stay null
     * until then.
     */
    ImageView ivBack;
    TextView tvDetail;
    TextView tvLocation;
    TextView tvInspection;

    LinearLayout llDetail;
    FrameLayout flBatch;

    /**
     * Holds the latest transaction; onClick replaces it with a fresh one before each switch, since
     * a committed transaction can't be committed again.
     */
    private FragmentTransaction mFragmentTransaction = null;
    private PickDetailFragment mPickDetailFragment = null;
    private PickTrailFragment mPickTrailFragment = null;
    private InspectionFragment inspectionFragment = null;
    private String receiverId;

    /**
     * Mode inputs: deliveryAttr comes from the intent, canteenMode from the intent or saved
     * preferences, and isMove from preferences. All three are read in getAction and reused by
     * onClick.
     */
    private int deliveryAttr = 0;
    private int canteenMode = 0;
    private int isMove = 0;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除原生标题
        setContentView(R.layout.activity_batch);
        // Binding must come before getAction, which changes tvLocation's visibility and would
        // otherwise hit a null field.
        ButterKnife.inject(this);
        getAction();
        loctionPermissionCheck();
    }

    /**
     * Only checks coarse location and shows a dialog whose button opens this app's system settings
     * page; no runtime permission request is made here.
     */
    private void loctionPermissionCheck() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission
                .ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog(this).builder().setTitle("权限未开启").setMsg("请开启定位权限!")
                    .setPositiveButton("现在前往", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Uri packageURI = Uri.parse("package:com.raltetor.sunshinelunch");
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    })
                    .show();
        }
    }

    /**
     * Copies the launch extras into one Bundle shared by all three fragments, then adds the
     * fragments to fl_batch unless the fragment manager already restored them. A missing string
     * extra becomes "" and a missing int becomes 0.
     */
    private void getAction() {
        Log.d("SP_CANTEENMODE ", "--" + SPUtil.getSharedProvider("canteenMode", -1));
        Log.d("SP_CANTEENMODE ", "--" + canteenMode);
        String id;
        String name;
        String wareBatchNo;
        String caterTypeName;
        String skuTraceId;
        if (getIntent().getStringExtra("id") == null) {
            id = "";
        } else {
            id = getIntent().getStringExtra("id");
        }
        deliveryAttr = getIntent().getIntExtra("deliveryAttr", 0);
        if (getIntent().getStringExtra("wareBatchNo") == null) {
            wareBatchNo = "";
        } else {
            wareBatchNo = getIntent().getStringExtra("wareBatchNo");
        }
        if (getIntent().getStringExtra("name") == null) {
            name = "";
        } else {
            name = getIntent().getStringExtra("name");
        }
        if (getIntent().getStringExtra("caterTypeName") == null) {
            caterTypeName = "";
        } else {
            caterTypeName = getIntent().getStringExtra("caterTypeName");
        }
        if (getIntent().getStringExtra("skuTraceId") == null) {
            skuTraceId = "";
        } else {
            skuTraceId = getIntent().getStringExtra("skuTraceId");
        }

        // -1 marks an absent extra, so a real 0 passed by the caller is kept. For example, no
        // extra and a stored value of 2 gives canteenMode 2, while no extra and nothing stored
        // gives 0.
        canteenMode = getIntent().getIntExtra("canteenMode", -1);

        if (canteenMode == -1) {
            canteenMode = (int) SPUtil.getSharedProvider(this, "canteenMode", 0);
        }
        Long deliveryId;
        // deliveryId may arrive as a string or a long extra. The string form is parsed with
        // Long.valueOf, which throws NumberFormatException on non-numeric text; when neither form
        // exists the value is 0.
        String deliveryIdstr = getIntent().getStringExtra("deliveryId");
        deliveryId = 0L;
        if (deliveryIdstr != null) {
            deliveryId = Long.valueOf(deliveryIdstr);
        } else {
            deliveryId = getIntent().getLongExtra("deliveryId", 0L);
        }
        int ledgerType = getIntent().getIntExtra("ledgerType", 0);
        int position = getIntent().getIntExtra("position", 0);
        // All three fragments receive this same Bundle instance as their arguments.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", name);
        bundle.putString("wareBatchNo", wareBatchNo);
        bundle.putString("caterTypeName", caterTypeName);
        bundle.putString("receiverId", receiverId);
        bundle.putInt("ledgerType", ledgerType);
        bundle.putInt("position", position);
        bundle.putInt("deliveryAttr", deliveryAttr);
        bundle.putInt("canteenMode", canteenMode);
        bundle.putLong("deliveryId", deliveryId);
        bundle.putString("skuTraceId", skuTraceId);
        mPickDetailFragment = new PickDetailFragment();
        mPickDetailFragment.setArguments(bundle);
        mPickTrailFragment = new PickTrailFragment();
        inspectionFragment = new InspectionFragment();
        inspectionFragment.setArguments(bundle);
        mPickTrailFragment.setArguments(bundle);
        // After recreation the fragment manager may already hold fragments under these tags, and
        // reusing them avoids adding a second copy of each to fl_batch. The trail tag exists only
        // if the three-tab mode added it, so the new instance is kept when it is absent.
        PickDetailFragment restoredDetail = (PickDetailFragment) getSupportFragmentManager().findFragmentByTag("detail");
        if (restoredDetail != null) {
            mPickDetailFragment = restoredDetail;
            inspectionFragment = (InspectionFragment) getSupportFragmentManager().findFragmentByTag("inspection");
            PickTrailFragment restoredTrail = (PickTrailFragment) getSupportFragmentManager().findFragmentByTag("trail");
            if (restoredTrail != null) {
                mPickTrailFragment = restoredTrail;
            }
        }
        // A transaction is begun either way, but it is committed below only when nothing was
        // restored.
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Example: deliveryAttr 2, canteenMode 0 and isMove 1 fail every part of the test below,
        // so the else branch adds all three fragments and shows the location tab. deliveryAttr 3
        // takes the two-fragment branch whatever the other values are.
        isMove = (int) SPUtil.getSharedProvider(this, "nowMoveType", 0);
        if (deliveryAttr == 1 || deliveryAttr == 3 || (canteenMode == 0 && isMove == 0)) {
            tvLocation.setVisibility(View.GONE);
            if (restoredDetail == null) {
                mFragmentTransaction.add(R.id.fl_batch, mPickDetailFragment, "detail")
                        .add(R.id.fl_batch, inspectionFragment, "inspection")
                        .hide(inspectionFragment)
                        .show(mPickDetailFragment)
                        .commit();
            }
        } else {
            tvLocation.setVisibility(View.VISIBLE);
            if (restoredDetail == null) {
                mFragmentTransaction.add(R.id.fl_batch, mPickDetailFragment, "detail")
                        .add(R.id.fl_batch, mPickTrailFragment, "trail")
                        .add(R.id.fl_batch, inspectionFragment, "inspection")
                        .hide(mPickTrailFragment)
                        .hide(inspectionFragment)
                        .show(mPickDetailFragment)
                        .commit();
            }
        }
    }

    /**
     * Handles the back arrow and the three tabs, all forwarded here by the view injector. Each tab
     * click first restyles the labels so the pressed one is highlighted. It then commits one
     * transaction that hides the other fragments and shows the chosen one.
     */
    public void onClick(View view) {
        // After getAction this field is never null, so every click starts a new transaction.
        if (mFragmentTransaction != null) {
            mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        }
        switch (view.getId()) {
            case R.id.iv_batch_back:
                finish();
                break;
            case R.id.tv_batch_detail:
                tvDetail.setTextColor(getResources().getColor(R.color.color_white));
                tvDetail.setBackgroundResource(R.drawable.batch_title_point);
                tvInspection.setTextColor(getResources().getColor(R.color.colorTabSelected));
                tvInspection.setBackgroundResource(R.drawable.title_right_shape);
                // In two-tab mode the trail fragment was never added, so only the inspection
                // fragment is hidden. Using the same test as getAction keeps the two in step.
                if (deliveryAttr == 1 || deliveryAttr == 3 || (canteenMode == 0 && isMove == 0)) {
                    tvLocation.setVisibility(View.GONE);
                    mFragmentTransaction.hide(inspectionFragment)
                            .show(mPickDetailFragment)
                            .commit();
                } else {
                    // In three-tab mode the location label is reset to its unselected look, since
                    // the detail tab now holds the selection.
                    tvLocation.setVisibility(View.VISIBLE);
                    tvLocation.setTextColor(getResources().getColor(R.color.colorTabSelected));
                    tvLocation.setBackgroundResource(R.drawable.batch_middle_normal);
                    mFragmentTransaction.hide(mPickTrailFragment)
                            .hide(inspectionFragment)
                            .show(mPickDetailFragment)
                            .commit();
                }
                break;
            case R.id.tv_batch_inspection:
                tvDetail.setTextColor(getResources().getColor(R.color.colorTabSelected));
                tvDetail.setBackgroundResource(R.drawable.title_left_shape);
                tvInspection.setTextColor(getResources().getColor(R.color.color_white));
                tvInspection.setBackgroundResource(R.drawable.title_text_shape);
                if (deliveryAttr == 1 || deliveryAttr == 3 || (canteenMode == 0 && isMove == 0)) {
                    tvLocation.setVisibility(View.GONE);
                    mFragmentTransaction.hide(mPickDetailFragment)
                            .show(inspectionFragment)
                            .commit();
                } else {
                    tvLocation.setVisibility(View.VISIBLE);
                    tvLocation.setTextColor(getResources().getColor(R.color.colorTabSelected));
                    tvLocation.setBackgroundResource(R.drawable.batch_middle_normal);
                    mFragmentTransaction.hide(mPickTrailFragment).hide(mPickDetailFragment).show(inspectionFragment).commit();
                }
                break;
            // The location label is visible, and so clickable, only in three-tab mode, where the
            // trail fragment was added.
            case R.id.tv_batch_location:
                tvDetail.setTextColor(getResources().getColor(R.color.colorTabSelected));
                tvDetail.setBackgroundResource(R.drawable.title_left_shape);
                tvLocation.setTextColor(getResources().getColor(R.color.color_white));
                tvLocation.setBackgroundResource(R.drawable.batch_middle_press);
                tvInspection.setTextColor(getResources().getColor(R.color.colorTabSelected));
                tvInspection.setBackgroundResource(R.drawable.title_right_shape);
                mFragmentTransaction.hide(mPickDetailFragment).hide(inspectionFragment).show(mPickTrailFragment).commit();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 is the only code handled here. grantResults can be empty when the request
        // is cancelled, hence the length check before reading its first entry.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mPickTrailFragment.getPositionInfo();
                } else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
