/*
 * Shows the dishes passed in by the previous screen and submits the checked ones as a single
 * order. onInitData copies the list and the school, supply-date, supplier and menu-group ids from
 * the intent and gives the list to the adapter. The create button builds a form POST tagged 12008
 * from those fields and the adapter's checked items. onResponse parses the reply: a zero code
 * shows a toast and closes the screen, and any other code shows the server message in a dialog.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.adapter.CreateOrderAdapter;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.CreateOrderData;
import com.raltetor.sunshinelunch.utils.AlertDialog;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.network.okhttp.builder.PostFormBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateOrderActivity extends BaseActivity {


    RecyclerView rv_order;
    Button create_bt;
    private CreateOrderAdapter orderAdapter;
    private List<CreateOrderData.DataBean> orderList;
    /**
     * 校区ID
     */
    private String schoolId;
    /**
     * 供餐日期
     */
    private String mSupplyDate;
    /**
     * 商家ID
     */
    private String popWinId;
    /**
     * 选中的具体餐品组列表
     */
    private String tabLayoutId;



    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_create_order;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        orderAdapter = new CreateOrderAdapter(this);
        rv_order.setLayoutManager(new LinearLayoutManager(this));
        rv_order.setAdapter(orderAdapter);
    }

    @Override
    protected void onInitData() {
        Intent intent = getIntent();
        // The list arrives as a Serializable extra and is cast without a check. createOrder later
        // reads the items back through orderAdapter.getData(), not through this field.
        orderList = (List<CreateOrderData.DataBean>) intent.getSerializableExtra("orderList");
        schoolId = intent.getStringExtra("schoolId");
        mSupplyDate = intent.getStringExtra("supplyDate");
        popWinId = intent.getStringExtra("supplierId");
        tabLayoutId = intent.getStringExtra("menuGroupId");

        orderAdapter.setData(orderList);
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResponse(String response, int id) {
        switch (id) {
            case 12008:
                Log.i("CREATE_ORDER",response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without code or message throws JSONException, which is only printed,
                    // so the user sees neither a dialog nor a toast.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");

                    // Any non-zero code is a failure whose message is shown unchanged; only 0
                    // closes the activity.
                    if (code != 0){
                        AlertDialog alertDialog=new AlertDialog(this).builder();
                        alertDialog.setTitle("提示").setMsg(message).setPositiveButton("确定",null);
                        alertDialog.setTitleText(17, R.color.dialog_title_color);
                        alertDialog.setMessageText(14,R.color.color_text_normal);
                        alertDialog.show();
                    }else {
                        ToastCommon.toast(mContext, "生单成功");
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } 
                break;
        }
    }

    @Override
    protected void setData(Object data, int id) {

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.create_bt:
                //生单
                createOrder();
                break;
            case R.id.imageLeft:
                finish();
                break;
        }
    }
    /**
     * 生单
     */
    private void createOrder() {

        // When no supply date was passed in, today's date in yyyyMMdd form (eight digits) is used
        // and kept in the field, so later taps reuse that same date.
        if (TextUtils.isEmpty(mSupplyDate)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            mSupplyDate = sdf.format(new Date());
        }
        String dishList = getDishList(orderAdapter.getData()); // 选中的排餐日期列表

        PostFormBuilder postFormBuilder = VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.CREATE_ORDER_URL).id(12008).tag(this);

        // Null extras are sent as empty strings, so all five parameters are always present in the
        // form.
        postFormBuilder.addParams("schoolId", schoolId == null ? "" : schoolId);
        postFormBuilder.addParams("supplyDate", mSupplyDate == null ? "" : mSupplyDate);
        postFormBuilder.addParams("supplierId", popWinId == null ? "" : popWinId);
        postFormBuilder.addParams("menuGroupId", tabLayoutId == null ? "" : tabLayoutId);
        postFormBuilder.addParams("preTimeOrderDateList", dishList).build().execute(callBack);


    }
    /**
     * 选中项的排餐日期，以逗号拼接
     * @param list 菜品列表
     * @return 拼接后的日期串
     */
    private String getDishList(List<CreateOrderData.DataBean> list) {
        // Joins getArrangeDate() of each checked item in list order, each followed by a comma.
        // Checked d1 and d2 with d3 unchecked give "d1,d2,", trailing comma kept; with nothing
        // checked the result is an empty string.
        String dishList = "";
        for (int position = 0; position < list.size(); position++) {
            if (list.get(position).isCheck()){
                dishList += list.get(position).getArrangeDate() + ",";
            }
        }
        return dishList;
    }
}
