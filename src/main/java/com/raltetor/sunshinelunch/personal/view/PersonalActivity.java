/*
 * Shows the user's profile, with name, account and bound phone read from shared preferences, and a
 * phone row that opens the phone-change flow. onInitData fills the three texts, while onResume
 * refreshes the phone each time the screen comes back. Tapping the row starts
 * PhoneChangeFirstActivity when a phone is shown, or PhoneChangeSecondActivity when the text is
 * empty, and onActivityResult shows the number they return.
 */
package com.raltetor.sunshinelunch.personal.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.xy.util.VStringUtil;

public class PersonalActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    TextView tvPersonalName;
    TextView tvPersonalUser;
    TextView tvPersonalPhone;
    LinearLayout llPhone;


    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_personal;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        tvTitle.setText(getString(R.string.my_personal));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume; Android calls onActivityResult before onResume, so this stored
        // value overwrites the number set there.
        String phone = SPUtil.getSharedProvider("bindingPhone", "").toString();
        if (phone == null) {
            phone = "";
        }
        tvPersonalPhone.setText(phone);
    }

    @Override
    protected void onInitData() {
        String account = SPUtil.getSharedProvider("name", "").toString();
        String name = SPUtil.getSharedProvider("account", "").toString();
        String phone = SPUtil.getSharedProvider("bindingPhone", "").toString();
        if (name == null) {
            name = "";
        }
        if (account == null) {
            account = "";
        } else {
            // The value read from the name key goes to tvPersonalUser with the my_account label in
            // front; the account key's value goes to tvPersonalName with no label.
            account = getString(R.string.my_account) + account;
        }
        if (phone == null) {
            phone = "";
        }
        tvPersonalName.setText(name);
        tvPersonalUser.setText(account);
        tvPersonalPhone.setText(phone);
    }

    @Override
    protected void onResponse(String content, int id) {

    }

    @Override
    protected void setData(Object result, int id) {

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_title:
                finish();
                break;
            case R.id.ll_personal_phone:
                // The choice rests on the shown text, not on storage: empty text opens
                // PhoneChangeSecondActivity directly (request 10001), otherwise the current number
                // goes under person_param to PhoneChangeFirstActivity (request 10009).
                String phone_num = tvPersonalPhone.getText().toString().trim();
                if(VStringUtil.isEmpty(phone_num)) {
                    Intent intent = new Intent(mContext, PhoneChangeSecondActivity.class);
                    startActivityForResult(intent, 10001);
                    break;
                }else{
                    Intent intent = new Intent(PersonalActivity.this,
                            PhoneChangeFirstActivity.class);
                    intent.putExtra("person_param", phone_num);
                    startActivityForResult(intent, 10009);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10000 with data counts; both request codes then show the person_param
        // extra as the phone.
        if (data != null && resultCode == 10000) {
            Bundle bundle = data.getExtras();
            String da = bundle.getString("person_param");
            switch (requestCode) {
                case 10001:
                    tvPersonalPhone.setText(da);
                    break;
                case 10009:
                    tvPersonalPhone.setText(da);
                    break;
            }
        }
    }
}
