/*
 * Binds the login screen's layout views to the activity's package-private fields and wires its
 * clicks, and clears those fields again on reset. inject looks up each view by resource id in
 * source through the Finder and casts it to the field's widget type. For four views it installs a
 * listener that forwards to the activity's single onClick, which then branches on the view id.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class LoginActivity$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, whose third argument names the field or method
     * being bound. The cast after each lookup assumes the layout declares that id with the
     * matching widget class, for example an EditText for et_username.
     */
    public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.activities.LoginActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_username, "field 'etName'");
        target.etName = (android.widget.EditText) view;
        view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
        target.etPwd = (android.widget.EditText) view;
        // tv_forget_pwd is both stored and clickable, so it gets a field assignment and a
        // listener.
        view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForget' and method 'onClick'");
        target.tvForget = (android.widget.TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
        target.btLogin = (android.widget.Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_login_name_delete, "field 'nameView'");
        target.nameView = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_login_password_delete, "field 'passwordView'");
        target.passwordView = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_check, "field 'mCheck' and method 'onClick'");
        target.mCheck = (android.widget.ImageView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_msg, "field 'tv_msg'");
        target.tv_msg = (android.widget.TextView) view;
        // ll is bound only for its click, with no field, so the activity can hide the keyboard
        // when this area is tapped.
        view = finder.findRequiredView(source, R.id.ll, "method 'onClick'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Only the eight fields assigned in inject are cleared here. The click listeners set in inject
     * are left on the views.
     */
    public static void reset(com.raltetor.sunshinelunch.activities.LoginActivity target) {
        target.etName = null;
        target.etPwd = null;
        target.tvForget = null;
        target.btLogin = null;
        target.nameView = null;
        target.passwordView = null;
        target.mCheck = null;
        target.tv_msg = null;
    }
}
