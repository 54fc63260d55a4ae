/*
 * Binds the six views of PhoneChangeSecondActivity by id into its fields and sends clicks on the
 * back icon, the right-hand title text and the get-code text to the activity's one onClick, which
 * tells them apart by view id. inject must run before the activity reads any of these fields, and
 * reset undoes the field assignments afterwards.
 */
package com.raltetor.sunshinelunch.personal.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class PhoneChangeSecondActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PhoneChangeSecondActivity target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the id is missing from the
        // layout, so every field is non-null after inject; the text names the field and method for
        // that failure message.
        view = finder.findRequiredView(source, R.id.iv_common_title, "field 'ivTitle' and method 'onClick'");
        target.ivTitle = (ImageView)view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_common_title, "field 'tvTitle'");
        target.tvTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_common_title_right, "field 'tvTitleRight' and method 'onClick'");
        target.tvTitleRight = (TextView)view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_input_num_second, "field 'etNum'");
        target.etNum = (EditText)view;
        view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvCode' and method 'onClick'");
        target.tvCode = (TextView)view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_input_num_check, "field 'etCheck'");
        target.etCheck = (EditText)view;
    }

    /**
     * Nulls the six fields inject set; the click listeners stay attached to the views.
     */
    public static void reset(PhoneChangeSecondActivity target) {
        target.ivTitle = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
        target.etNum = null;
        target.tvCode = null;
        target.etCheck = null;
    }
}
