/*
 * Shows short, centered custom toasts from the toast_item layout, one plain and one with a success
 * icon. Each kind keeps a single static Toast. The first call creates it with the given Context
 * and inflates its view, and later calls only swap the text in that view and show it again. Rapid
 * calls therefore update one toast instead of queuing several, and the Context from the first call
 * stays referenced.
 */
package com.raltetor.sunshinelunch.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltetor.sunshinelunch.R;

public class ToastCommon {

    private static Toast sToast;
    private static Toast sToastSuccess;

    public static void toast(Context ctx,String content){
        // Null or empty text shows nothing; toastSuccess has no such check.
        if (content !=null&&content.length()>0){
            if (sToast==null){

                sToast = new Toast(ctx);
                sToast.setDuration(Toast.LENGTH_SHORT);
                sToast.setGravity(Gravity.CENTER, Gravity.CENTER,Gravity.CENTER);
                View view = View.inflate(ctx, R.layout.toast_item,null);

                TextView text = view.findViewById(R.id.toast_text);
                text.setText(content);
                sToast.setView(view);
            }else {
                // Reuses the view inflated on the first call, so the layout must keep the
                // toast_text id for findViewById to find the label.
                View view = sToast.getView();
                TextView text = view.findViewById(R.id.toast_text);
                text.setText(content);
            }
            sToast.show();
        }
    }

    public static void toastSuccess(Context context,String content){

        if (sToastSuccess==null){

            sToastSuccess = new Toast(context);
            sToastSuccess.setDuration(Toast.LENGTH_SHORT);
            sToastSuccess.setGravity(Gravity.CENTER, Gravity.CENTER,Gravity.CENTER);
            View view = View.inflate(context, R.layout.toast_item,null);
            ImageView success = view.findViewById(R.id.toast_iv);
            // The success icon is set only when the toast is first created; the reused view keeps
            // it, so later calls change only the text.
            success.setBackgroundResource(R.mipmap.person_success);
            TextView text = view.findViewById(R.id.toast_text);
            text.setText(content);
            sToastSuccess.setView(view);
        }else {
            View view = sToastSuccess.getView();
            TextView text = view.findViewById(R.id.toast_text);
            text.setText(content);
        }
        sToastSuccess.show();
    }
}
