/*
 * Wires KitchenListActivity's view fields to views found by id in its layout, and sends clicks on
 * five of them to the activity's single onViewClicked handler. inject must run before the activity
 * reads any of these fields. reset nulls the same eleven fields, so the activity no longer holds
 * references to its views.
 */
package com.raltetor.sunshinelunch.kitchen_waste.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class KitchenListActivity$$ViewInjector {

    /**
     * Looks up each id through finder in source. findRequiredView fails when the id is absent, and
     * the quoted text names the field and method for that failure message. Each cast assumes the
     * layout declares the matching widget type.
     */
    public static void inject(ButterKnife.Finder finder, final KitchenListActivity target, Object source) {

        View view;

        // Every listener forwards the clicked View so onViewClicked can switch on its id. The
        // listener captures target, which is why that parameter is final.
        view = finder.findRequiredView(source, R.id.iv_common_title, "field 'ivCommonTitle' and method 'onViewClicked'");
        target.ivCommonTitle = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_common_title, "field 'tvCommonTitle' and method 'onViewClicked'");
        target.tvCommonTitle = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_common_right, "field 'ivCommonRight' and method 'onViewClicked'");
        target.ivCommonRight = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The text views inside the two selector rows are bound without listeners. Only their
        // enclosing RelativeLayouts take clicks, so tapping anywhere on a row opens its picker.
        view = finder.findRequiredView(source, R.id.select_first_tv, "field 'tvLevel'");
        target.tvLevel = (TextView) view;
        view = finder.findRequiredView(source, R.id.select_first, "field 'rlLevel' and method 'onViewClicked'");
        target.rlLevel = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.select_second_tv, "field 'tvDate'");
        target.tvDate = (TextView) view;
        view = finder.findRequiredView(source, R.id.select_second, "field 'rlDate' and method 'onViewClicked'");
        target.rlDate = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.vr_kitchen_list, "field 'mRecyclerView'");
        target.mRecyclerView = (VRecyclerView) view;
        view = finder.findRequiredView(source, R.id.ll_select_list, "field 'llTitle'");
        target.llTitle = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.view1, "field 'line'");
        target.line = view;
        view = finder.findRequiredView(source, R.id.tv_null, "field 'tvBac'");
        target.tvBac = (TextView) view;
    }

    /**
     * Clears exactly the fields inject set. Listeners already attached to those views stay in
     * place.
     */
    public static void reset(KitchenListActivity target) {

        target.ivCommonTitle = null;
        target.tvCommonTitle = null;
        target.ivCommonRight = null;
        target.tvLevel = null;
        target.rlLevel = null;
        target.tvDate = null;
        target.rlDate = null;
        target.mRecyclerView = null;
        target.llTitle = null;
        target.line = null;
        target.tvBac = null;
    }
}
