/*
 * Shows the details of one material. The count and spec come straight from intent extras, while
 * name, type, number, shelf life, supplier and image come from a form POST. The POST is keyed by
 * material id and supplier name, and its response is handled in an inline callback, not in the
 * activity's onResponse. A successful response fills the views in setText; an error status shows
 * the server's message instead.
 */
package com.raltetor.sunshinelunch.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.InsetInformationBean;
import com.raltetor.sunshinelunch.utils.ImageloaderUtils;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.network.okhttp.callback.StringCallback;

import okhttp3.Call;

public class InsetInformationActivity extends BaseActivity {

    ImageView ivIcon;
    TextView tvName;
    TextView tvShape;
    TextView tvNum;
    TextView tvCount;
    TextView tvRule;
    TextView tvSafe;
    ImageView ivTitle;
    TextView tvTitle;
    TextView tvSupplier;
    LinearLayout llSupplierAllow;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_inset_information;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Must run before tvTitle or any other injected field is used, since all of them are null
        // until then.
        ButterKnife.inject(this);
        tvTitle.setText(getResources().getString(R.string.retro_inset_info_detail));
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_retro_common_title) {
            finish();
        }
    }

    @Override
    protected void onInitData() {
        String amountUnit = getIntent().getStringExtra("amountUnit");
        String spce = getIntent().getStringExtra("spce");

        // A missing extra is shown as an empty string, so the layout's placeholder text is cleared
        // either way.
        tvCount.setText(amountUnit == null ? "" : amountUnit);
        tvRule.setText(spce == null ? "" : spce);

        String waresId = getIntent().getStringExtra("waresId");
        String supplierName = getIntent().getStringExtra("supplierName");

        String url = "?waresId=" + waresId;

        // Null ids or names are sent as empty strings, so both form parameters are always present.
        VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.WAREDETAIL_URL)
                .id(1017)
                .addParams("materialId", waresId == null ? "" : waresId)
                .addParams("supplyName", supplierName != null ? supplierName : "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("--he", "i: " + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.d("--he", "inset___info: " + response);
                        InsetInformationBean insetInformationBean = RestServiceJson.getInsetInformationBean(response);
                        // A null bean is ignored; a non-200 status shows the server message and
                        // leaves the views unchanged.
                        if (insetInformationBean != null) {
                            if (insetInformationBean.getStatus() == 200) {
                                setText(insetInformationBean);
                            } else {
                                ToastCommon.toast(mContext, insetInformationBean.getMessage());
                            }
                        }

                    }
                });
    }

    @Override
    protected void setData(Object result, int id) {

    }

    /**
     * Left empty because the detail request uses its own callback, so no response for it reaches
     * this method.
     */
    @Override
    protected void onResponse(String response, int id) {

    }

    /**
     * Runs only when the bean has data. The image path is appended to a fixed base address and
     * loaded with the default supplier image as placeholder. Each null text field becomes an empty
     * string.
     */
    private void setText(InsetInformationBean insetInformationBean) {
        if (insetInformationBean.getData() != null) {
            ImageloaderUtils.showImgaeWithPh("https://www.school-meals.example/education-edu-app/" + insetInformationBean.getData().getShowImage(), ivIcon, R.mipmap.supplier_default);
            tvName.setText(insetInformationBean.getData().getMaterialName() == null ? "" : insetInformationBean.getData().getMaterialName());
            tvShape.setText(insetInformationBean.getData().getTypeName() == null ? "" : insetInformationBean.getData().getTypeName());
            tvNum.setText(insetInformationBean.getData().getWaresNumber() == null ? "" : insetInformationBean.getData().getWaresNumber());
            tvSafe.setText(insetInformationBean.getData().getShelfLife() == null ? "" : insetInformationBean.getData().getShelfLife());
            tvSupplier.setText(insetInformationBean.getData().getSupplyName() != null ? insetInformationBean.getData().getSupplyName() : "");
        }
    }
}
