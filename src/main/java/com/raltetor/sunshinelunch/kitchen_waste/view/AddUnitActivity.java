/*
 * Form screen for one recycling unit. onInitFindView reads the intent extras and fills the fields.
 * The save button runs checkFieldIsError and then save, and the reply comes back to onResponse
 * under request id 1043, which hands it to parseSave. parseSave returns the unit's name and id
 * with RESULT_OK and closes the screen. id, type and sourceId are fixed at start-up and reused by
 * every save.
 */
package com.raltetor.sunshinelunch.kitchen_waste.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.BaseBean;
import com.raltetor.sunshinelunch.kitchen_waste.bean.UnitBean;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.util.VStringUtil;

import ssit.com.commonlibrary.view.common.VTextNull;

/**
 * Adds (position 1) or edits the recycling unit of the school for kitchen waste (type 1) or waste
 * oil (type 2). Saving posts the unit to recycler/saveSupplier/ and returns its "name" and "id" to
 * the record screen that opened this one.
 */
public class AddUnitActivity extends BaseActivity {
    private static final String TAG = "AddUnitActivity";
    @InjectView(R.id.iv_common_title)
    ImageView ivCommonTitle;
    @InjectView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @InjectView(R.id.et_add_unit_name)
    EditText etName;
    @InjectView(R.id.et_add_unit_contact)
    EditText etContact;
    @InjectView(R.id.et_add_unit_phone)
    EditText etPhone;
    @InjectView(R.id.et_add_unit_address)
    EditText etAddress;
    @InjectView(R.id.bt_add_unit_save)
    Button btSave;

    /**
     * Defaults to 1 when the extra is missing; any other value shows the edit title.
     */
    private int position;
    /**
     * 1 kitchen waste, 2 waste oil; sent as the unit's type.
     */
    private int type;
    /**
     * "" for a new unit, otherwise the unit being edited.
     */
    private String id;
    /**
     * School id read from shared preferences at start-up, or "" when none is stored; it is sent
     * with every save.
     */
    private String sourceId;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_add_unit;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        // Keeps the soft keyboard from opening on its own when the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        sourceId = SPUtil.getSharedProvider("sourceId", "").toString();
        position = getIntent().getIntExtra("position", 1);
        type = getIntent().getIntExtra("type", 1);
        // May be null when adding; save then sends "", and parseSave returns "" if the reply
        // carries no id.
        id = getIntent().getStringExtra("id");
        // Only position 1 counts as adding; for example, position 2 or 0 shows the edit title.
        tvCommonTitle.setText(position == 1 ? "添加回收单位" : "编辑回收单位");
        // Editing starts from the values handed over; adding starts from the empty extras.
        etName.setText(VTextNull.getIsEmpty(getIntent().getStringExtra("name")));
        etContact.setText(VTextNull.getIsEmpty(getIntent().getStringExtra("contact")));
        etPhone.setText(VTextNull.getIsEmpty(getIntent().getStringExtra("phone")));
        etAddress.setText(VTextNull.getIsEmpty(getIntent().getStringExtra("address")));
    }

    @Override
    protected void onInitData() {

    }

    @OnClick({R.id.iv_common_title, R.id.bt_add_unit_save})
    public void onViewClicked(View view) {
        // Both views reach this method through the injector, and the view id picks the action.
        switch (view.getId()) {
            case R.id.iv_common_title:
                // Leaving without saving returns no data; the record screen keeps its unit.
                finish();
                break;
            case R.id.bt_add_unit_save:
                // A failed check has already shown its toast, so no request is sent.
                if (checkFieldIsError()) {
                    return;
                }
                save();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast shows.
     */
    private boolean checkFieldIsError() {
        // Values are trimmed, so input made only of spaces counts as empty. The address is not
        // checked and may be blank.
        String name = etName.getText().toString().trim();
        String contact = etContact.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (VStringUtil.isEmpty(name)) {
            ToastCommon.toast(mContext, "请输入回收单位名称");
            return true;
        } else if (VStringUtil.isEmpty(contact)) {
            ToastCommon.toast(mContext, "请输入联系人");
            return true;
        } else if (VStringUtil.isEmpty(phone)) {
            ToastCommon.toast(mContext, "请输入联系电话");
            return true;
        }
        return false;
    }

    /**
     * 保存回收单位
     */
    private void save() {
        initDialog();
        // The token from shared preferences goes in the edutk header. Id 1043 identifies this
        // request in onResponse, and tag(this) ties it to this activity. A null id goes out as "",
        // the value that marks a new unit. Text fields are trimmed the same way as in the check.
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.ADD_SUPPLIER_URL)
                .id(1043)
                .tag(this)
                .addParams("id", id == null ? "" : id)
                .addParams("sourceId", sourceId)
                .addParams("type", String.valueOf(type))
                .addParams("supplierName", etName.getText().toString().trim())
                .addParams("contacts", etContact.getText().toString().trim())
                .addParams("telephone", etPhone.getText().toString().trim())
                .addParams("address", etAddress.getText().toString().trim())
                .build()
                .execute(callBack);
    }

    @Override
    protected void onResponse(String response, int id) {
        // Only request 1043 is handled; replies with other ids are ignored.
        switch (id) {
            case 1043:
                Log.d(TAG, "onResponse: saveSupplier " + response);
                parseSave(response);
                break;
        }
    }

    /**
     * Only reached with status 200. The saved unit's id comes from the reply; the name is the one
     * entered.
     */
    private void parseSave(String response) {
        // A null parse result ends here with no toast, and the screen stays open, so the user can
        // press save again.
        BaseBean<UnitBean> unitData = RestServiceJson.getUnitBean(response);
        if (unitData == null) {
            return;
        }
        // Starts from what was sent and prefers non-empty values from the reply. For example,
        // adding with a null id and a reply id "u7" returns "u7", while editing "u3" with a reply
        // that has no data returns "u3" and the entered name.
        String unitId = id;
        String name = etName.getText().toString().trim();
        if (unitData.getData() != null) {
            if (!VStringUtil.isEmpty(unitData.getData().getId())) {
                unitId = unitData.getData().getId();
            }
            if (!VStringUtil.isEmpty(unitData.getData().getSupplierName())) {
                name = unitData.getData().getSupplierName();
            }
        }
        ToastCommon.toast(mContext, "保存成功");
        Intent intent = new Intent();
        intent.putExtra("name", name);
        // A still-null id goes back as "", so the result never carries a null id.
        intent.putExtra("id", unitId == null ? "" : unitId);
        // setResult comes before finish so that the opening screen receives this intent.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void setData(Object data, int id) {

    }
}
