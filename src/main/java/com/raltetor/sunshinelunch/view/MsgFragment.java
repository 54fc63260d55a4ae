/*
 * Shows a full-screen dialog that asks the user to accept the service agreement and the privacy
 * policy before going on. The message text carries two orange clickable ranges, and each one opens
 * ProtocolActivity with a "type" extra of 1 or 2. The accept path writes "agreement" = true
 * through SPUtil and then calls the registered OnAgreementListener.agree(). The refuse path only
 * calls exit(). The same accept and refuse actions are also exposed as @JavascriptInterface
 * methods, so page script can trigger them in the same way as the buttons.
 */
package com.raltetor.sunshinelunch.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.protocol.ProtocolActivity;
import com.raltetor.sunshinelunch.utils.SPUtil;

/**
 * Describe:同意和不同意协议对话框
 */
public class MsgFragment extends DialogFragment {

    /**
     * Holds the message text; its span offsets below are character indexes into the fixed Chinese
     * string.
     */
    private TextView tv_msg;
    private Button bt_ok;
    private Button bt_no_ok;
    /**
     * Null until setOnAgreementListener is called; every callback site checks for null, so clicks
     * before that only have local effects.
     */
    private OnAgreementListener onAgreementListener;
    WebView webview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.first_fragment, null);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        bt_ok = (Button) view.findViewById(R.id.bt_ok);
        bt_no_ok = (Button) view.findViewById(R.id.bt_no_ok);
        SpannableString spannableString = new SpannableString("请认真阅读本 《阳光午餐APP服务协议》（以下简称“协议”） 与 《隐私政策》，确保您充分理解协议与隐私政策中各条款。");

        // The span covers indexes 7 to 20 (end exclusive), which is exactly the first bracketed
        // title, "《阳光午餐APP服务协议》". Changing the sentence means recomputing these offsets.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                System.out.println("spannableString.....");
                Intent intent = new Intent(getActivity(), ProtocolActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        }, 7, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Paints the same range in #EB9C16 and turns the underline off, so the link shows as
        // coloured text only.
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#EB9C16"));
                ds.setUnderlineText(false);
            }
        }, 7, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Opens ProtocolActivity with type 2 for the second title region, indexes 32 to 38.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                System.out.println("spannableString.....");
                Intent intent = new Intent(getActivity(), ProtocolActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        }, 32, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#EB9C16"));
                ds.setUnderlineText(false);
            }
        }, 32, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_msg.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, so
        // neither title would respond.
        tv_msg.setMovementMethod(LinkMovementMethod.getInstance());

        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is persisted before the listener runs, so acceptance is stored even
                // when no listener is set.
                SPUtil.editSharedProvider("agreement", true);
                if (onAgreementListener != null) {
                    onAgreementListener.agree();
                }
            }
        });

        bt_no_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAgreementListener != null) {
                    onAgreementListener.exit();
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature must run before super.onActivityCreated, because that call sets the
        // dialog's content view, and window features cannot be requested after content is added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // A transparent window background plus a MATCH_PARENT layout lets the inflated layout draw
        // the whole screen, with no default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // swallow the back key so the dialog cannot be dismissed without a choice
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    /**
     * Script-side equivalent of the OK button: persists the flag, then notifies the listener.
     */
    @JavascriptInterface
    public void agree() {
        SPUtil.editSharedProvider("agreement", true);
        if (onAgreementListener != null) {
            onAgreementListener.agree();
        }
    }

    @JavascriptInterface
    public void agreement(int type) {
        Intent intent = new Intent(getContext(), ProtocolActivity.class);
        intent.putExtra("type", type);
        getActivity().startActivity(intent);
        webview.post(new Runnable() {
            @Override
            public void run() {
                webview.loadUrl("file:////android_asset/protocol_msg.html");
            }
        });
    }

    @JavascriptInterface
    public void exit() {
        if (onAgreementListener != null) {
            onAgreementListener.exit();
        }
    }

    @JavascriptInterface
    public void noAgree() {
        if (onAgreementListener != null) {
            onAgreementListener.exit();
        }
    }

    public void setOnAgreementListener(OnAgreementListener onAgreementListener) {
        this.onAgreementListener = onAgreementListener;
    }

    /**
     * Callback for the host: agree() runs after acceptance is stored, and exit() runs on refusal.
     */
    public interface OnAgreementListener {
        void agree();

        void exit();
    }
}
