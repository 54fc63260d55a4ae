/*
 * Shows the detail page of one dish. It reads a dish id, package id and arrange date from the
 * launching intent and posts them to one of two detail endpoints. It then fills the bound views
 * from the parsed reply. The request carries id 1008, and onResponse uses that id to route the
 * reply body to parseData. parseData writes the text labels through setValue, then inflates one
 * two_text row per nutrient and per ware material, alternating between a left and a right column.
 * Tapping the supplier row opens UnitDetailActivity with the supplier id, and the title image
 * closes the page.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.PackageDishesWareList;
import com.raltetor.sunshinelunch.bean.VarietyBean;
import com.raltetor.sunshinelunch.utils.ImageloaderUtils;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VarietyDetailActivity extends BaseActivity {

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_information_detail;
    }

    @Override
    protected void onResponse(String response, int id) {
        // Only id 1008 is handled, and a reply with any other id is dropped without effect.
        switch (id) {
            case 1008:
                Log.d("--he", "variety: " + response);
                parseData(response);
                break;
        }
    }

    @Override
    protected void setData(Object result, int id) {
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // This must come before the next line, because tvTitle stays null until the injector binds
        // it.
        ButterKnife.inject(this);
        tvTitle.setText(getResources().getString(R.string.variety_detail));
    }

    @Override
    protected void onInitData() {
        // A missing extra gives null here, and requestData sends it as an empty string instead of
        // failing.
        String dishesIdMenu = getIntent().getStringExtra("dashesIds");
        String packageId = getIntent().getStringExtra("packageId");
        String arrangeDate = getIntent().getStringExtra("arrangeDate");
        requestData(dishesIdMenu, packageId, arrangeDate);
    }

    private void requestData(String dishesIdMenu, String packageId, String arrangeDate) {
        String oper = "?dishesId=" + dishesIdMenu;
        // The stored nowMoveType chooses the endpoint. 0, which is also the default when nothing
        // is stored, keeps DISHESDETAIL_URL with dishesId and packageDishesId. Any other value
        // switches to DISHESDETAIL_URL_NEW1 with dishId and arrangeDate.
        int isMove = (int) SPUtil.getSharedProvider("nowMoveType", 0);
        String url = MCApi.DISHESDETAIL_URL;
        Map<String, String> map = new HashMap<>();
        if (0 != isMove) {
            url = MCApi.DISHESDETAIL_URL_NEW1;
            map.put("dishId", dishesIdMenu == null ? "" : dishesIdMenu);
            map.put("arrangeDate", arrangeDate == null ? "" : arrangeDate);
        } else {
            map.put("dishesId", dishesIdMenu == null ? "" : dishesIdMenu);
            map.put("packageDishesId", packageId == null ? "" : packageId);
        }
        Log.d("queryDishDetail", "isMove = " + isMove + ", arrangeDate=" + arrangeDate);
        // Parameters go as a form post with the stored token in the edutk header. The id 1008 lets
        // onResponse recognise the reply.
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider(this, "token", "").toString())
                .url(url + "")
                .id(1008)
                .tag(this)
                .params(map)
                .build()
                .execute(callBack);

    }

    private void parseData(String response) {
        final VarietyBean variety = RestServiceJson.getVariety(response);
        if (variety != null) {
            // A non-200 status shows the server's message as a toast. A null bean, from a reply
            // that could not be parsed, leaves the page unchanged.
            if (variety.getStatus() == 200) {
                // Without proDishesDto nothing but the title text is filled, and the supplier row
                // gets no click listener.
                if (variety.getData().getProDishesDto() != null) {
                    tvCompany.setText(variety.getData().getProDishesDto().getSupplierName() == null ? "" : variety.getData().getProDishesDto().getSupplierName());
                    // Held in a final local so the click listener below can pass it to
                    // UnitDetailActivity under the "supplierid" key.
                    final String supplierId = variety.getData().getProDishesDto().getSupplierId();
                    llCompany.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, UnitDetailActivity.class);
                            intent.putExtra("supplierid", supplierId);
                            startActivity(intent);
                        }
                    });

                    VarietyBean.DataBean.ProDishesDtoBean dishDto = variety.getData().getProDishesDto();
                    setValue(dishDto);
                    if (dishDto.getNutritionalList() != null && dishDto.getNutritionalList().size() > 0) {
                        // Clearing first makes the list hold only this reply's nutrients before
                        // the rows are built from it.
                        list.clear();
                        list.addAll(dishDto.getNutritionalList());
                        // The row index decides the column. With 5 nutrients, indices 0, 2 and 4
                        // go to the left column and 1 and 3 to the right, giving 3 rows on the
                        // left and 2 on the right.
                        for (int i = 0; i < list.size(); i++) {
                            LinearLayout two_view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.two_text, null);
                            TextView leftText = (TextView) two_view.findViewById(R.id.left_text);
                            // A null or empty weight prints "--". Otherwise the weight and the
                            // unit are joined directly, so name "A", weight "12" and unit "mg"
                            // give "A：12mg" followed by a newline.
                            leftText.setText(list.get(i).getName() + "：" +
                                    (list.get(i).getActualWeight() == null || "".equals(list.get(i).getActualWeight()) ? "--" : list.get(i).getActualWeight() + list.get(i).getUnit()) + "\n");
                            if (i % 2 == 0) {
                                leftNutrition.addView(two_view);
                            }
                            if (i % 2 == 1) {
                                rightNutrition.addView(two_view);
                            }

                        }
                    }

                    if (dishDto.getPackageDishesWareList() != null && dishDto.getPackageDishesWareList().size() > 0) {
                        wareList.clear();
                        wareList.addAll(dishDto.getPackageDishesWareList());
                        for (int i = 0; i < wareList.size(); i++) {
                            LinearLayout two_view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.two_text, null);
                            TextView leftText = (TextView) two_view.findViewById(R.id.left_text);
                            // Unlike the nutrient rows, the unit here is always "g" and the weight
                            // is printed without a null or empty check.
                            leftText.setText(wareList.get(i).getMaterialName() + "：" + wareList.get(i).getWareWeight() + "g\n");
                            if (i % 2 == 0) {
                                llLeftMaterial.addView(two_view);
                            }
                            if (i % 2 == 1) {
                                llRightMaterial.addView(two_view);
                            }

                        }
                    }
                }
            } else {
                ToastCommon.toast(mContext, variety.getMessage());
            }
        }
    }

    /**
     * Both lists are filled only by parseData and are read by index in its row loops.
     */
    private ArrayList<VarietyBean.DataBean.ProDishesDtoBean.NutritionalListBean> list = new ArrayList<>();
    private ArrayList<PackageDishesWareList> wareList = new ArrayList<>();

    /**
     * Every label keeps its Chinese prefix when the value is null, so that row shows the prefix
     * alone. The image shows cookdetail_default as its placeholder, and the cuisine label takes
     * its value from getItems.
     */
    private void setValue(VarietyBean.DataBean.ProDishesDtoBean dishDto) {
        ImageloaderUtils.showImgaeWithPh(dishDto.getImage(), ivInfoDetail, R.mipmap.cookdetail_default);
        tvlName.setText(dishDto.getName() == null ? "" : dishDto.getName());
        tvCategory.setText(dishDto.getCategory() == null ? "类别：" : "类别：" + dishDto.getCategory());
        tvTaste.setText(dishDto.getTaste() == null ? "口味：" : "口味：" + dishDto.getTaste());
        tvTechnology.setText(dishDto.getTechnology() == null ? "工艺：" : "工艺：" + dishDto.getTechnology());
        tvShape.setText(dishDto.getShape() == null ? "形状：" : "形状：" + dishDto.getShape());
        tvCooking.setText(dishDto.getItems() == null ? "菜系：" : "菜系：" + dishDto.getItems());
        tvColors.setText(dishDto.getColour() == null ? "色泽：" : "色泽：" + dishDto.getColour());
    }

    // 控件
    ImageView ivInfoDetail;
    TextView tvlName;
    TextView tvFeature;
    TextView tvCategory;
    TextView tvTaste;
    TextView tvTechnology;
    TextView tvShape;
    TextView tvCooking;
    TextView tvColors;
    TextView tvNutrition;

    ImageView ivTitle;
    TextView tvTitle;
    TextView tvCompany;
    LinearLayout leftNutrition;
    LinearLayout rightNutrition;
    LinearLayout llCompany;

    LinearLayout llLeftMaterial;
    LinearLayout llRightMaterial;

    /**
     * Only iv_title is routed here by the injector, and clicking it closes the page.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title:
                finish();
                break;
        }
    }
}
