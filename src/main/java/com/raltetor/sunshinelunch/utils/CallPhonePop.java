/*
 * Inflates pop_call_phone, fills in the number and shows it as a full-width popup at the bottom of
 * the activity's window. Call starts the dialer and closes the popup, and cancel only closes it.
 * Nothing is kept between calls, so each call makes a new popup.
 */
package com.raltetor.sunshinelunch.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;

/**
 * 拨打电话弹窗: a bottom popup showing the number, with call and cancel. Call opens the
 * dialer with the number filled in.
 */
public class CallPhonePop {

    /**
     * context must be the Activity the popup shows over.
     */
    public static void showPopWindow(final Context context, final String phone) {
        // Inflated without a parent; the PopupWindow's width and height below size it instead.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_call_phone, null);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvPhone = (TextView) view.findViewById(R.id.tv_call_phone_number);
        TextView tvCall = (TextView) view.findViewById(R.id.tv_call_phone_confirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_call_phone_cancel);
        tvPhone.setText(phone);
        // Focusable, so the popup takes key input such as back while shown.
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // The cast throws ClassCastException when context is not an Activity.
        window.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer; the user still has to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                context.startActivity(intent);
                window.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }
}
