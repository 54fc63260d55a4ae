/*
 * Shows a checkable row for each material in a comma-separated list, pre-ticks those named in the
 * current selection, and returns the ticked names to EditCertActivity. The checks list and each
 * row's image tag hold the same tick state by index, and the select-all row's tag holds its own
 * flag. Saving joins the ticked names and replies with result code CHANGE_MATERIEL; back finishes
 * without a result.
 */
package com.raltetor.sunshinelunch.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MaterielListActivity extends BaseActivity {

    TextView mTopTitle;
    LinearLayout mMaterilLl;
    RelativeLayout select_all_rl;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_materiel;
    }

    @Override
    protected void onInitFindView(Bundle bundle) {
        ButterKnife.inject(this);
        mTopTitle.setText("物料");
        // Starting value of the select-all flag; onInitData overwrites it through
        // updateSelectAllState after it builds the rows.
        select_all_rl.setTag(true);
    }

    @Override
    protected void onInitData() {
        Intent intent=getIntent();
        String materielStr = intent.getStringExtra("materielList");
        String materielSelStr = intent.getStringExtra("materielSel");
        // split is called on both extras, so both must be non-null. It splits on plain commas and
        // keeps spaces, but names are compared trimmed, so "a, b" and "a,b" select the same items.
        dates = Arrays.asList(materielStr.split(","));
        List<String> materielSel=Arrays.asList(materielSelStr.split(","));
        int treeNodNum = dates.size();
        for (int i = 0; i < dates.size(); i++) {
            checks.add(false);
            for(int j=0;j<materielSel.size();j++){
                // A name that matches more than once just sets true again.
                if(dates.get(i).trim().equals(materielSel.get(j).trim())){
                    checks.set(i,true);
                }
            }

            View view = View.inflate(this, R.layout.item_cert_materiel, null);
            TextView materielTv = (TextView) view.findViewById(R.id.tv_materiel);
            final ImageView checkIv = (ImageView) view.findViewById(R.id.iv_check);
            // The tag mirrors checks[i], so the click handler can toggle the row without reading
            // the list.
            checkIv.setTag(checks.get(i));
            checkIv.setBackgroundResource(checks.get(i) ? R.mipmap.pic_radio_select : R.mipmap.pic_radio_none);
            materielTv.setMovementMethod(ScrollingMovementMethod.getInstance());
            materielTv.setHorizontallyScrolling(true);
            materielTv.setText(dates.get(i).trim());
            final int finalI = i;
            checkIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean check = (Boolean) checkIv.getTag();
                    check = !check;
                    checkIv.setTag(check);
                    checks.set(finalI, check);
                    checkIv.setBackgroundResource(check ? R.mipmap.pic_radio_select : R.mipmap.pic_radio_none);
                    // Unticking any row clears the select-all indicator; ticking the last unticked
                    // row does not turn it back on.
                    if (!check) {
                        updateSelectAllState(check);
                    }
                }
            });
            mMaterilLl.addView(view);

        }
        Boolean t=false;
        // Select-all starts on when both lists have the same length, which counts entries rather
        // than matching them; for example, list "a,b,c" with selection "a,b,c" gives 3 == 3 and
        // turns it on.
        if(dates.size()==materielSel.size()){
            t=true;
        }
        updateSelectAllState(t);

    }

    @Override
    protected void onResponse(String foo, int fooint) {

    }

    @Override
    protected void setData(Object foo, int fooint) {

    }

    /**
     * Parallel by index: checks[i] is the tick state of dates[i], and the i-th child of mMaterilLl
     * is that item's row.
     */
    List<Boolean> checks = new ArrayList<>();
    List<String> dates = new ArrayList<>();

    /**
     * 全选和全取消
     */
    private void updateAllCheck(boolean check) {
        for (int i = 0; i < dates.size(); i++) {
            // Relies on the container holding exactly the item rows in dates order, one per item.
            ImageView checkIv = (ImageView) mMaterilLl.getChildAt(i).findViewById(R.id.iv_check);
            checks.set(i, check);
            checkIv.setTag(checks.get(i));
            checkIv.setBackgroundResource(checks.get(i) ? R.mipmap.pic_radio_select : R.mipmap.pic_radio_none);
        }
    }

    /**
     * Changes only the select-all row's tag and indicator; the item rows are left alone.
     */
    private void updateSelectAllState(boolean check) {
        select_all_rl.setTag(check);
        RelativeLayout checkAll = select_all_rl;
        View iv = checkAll.findViewById(R.id.iv_check);
        iv.setBackgroundResource(check ? R.mipmap.pic_radio_select : R.mipmap.pic_radio_none);
    }
    /**
     * 所得物料名称串
     */
    private String getMaterielList(){
        List<String> materielLst=new ArrayList<>();
        for(int j = 0; j< dates.size(); j++) {
            if(checks.get(j))
                materielLst.add(dates.get(j));
        }
        // List.toString gives "[a, b]", and stripping the brackets leaves "a, b", so names are
        // joined by a comma and a space; nothing ticked gives "".
        String str=materielLst.toString();
        if(materielLst.size()>0)
        {
            str =  str.substring(1,str.length()-1);
        }
        else
        {
            str = "";
        }
        return str;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.save_bt:
                Intent intent=new Intent();
                intent.putExtra("materiel",getMaterielList());
                setResult(EditCertActivity.CHANGE_MATERIEL,intent);
                finish();
                break;
            case R.id.select_all_rl:
                // Reads and flips the flag kept in the row's tag, then applies it to every item
                // and to the row itself.
                boolean check = (Boolean) view.getTag();
                check = !check;
                updateAllCheck(check);
                updateSelectAllState(check);
                break;
        }
    }
}
