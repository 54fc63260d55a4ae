/*
 * A chained builder around a Dialog that shows a title, a message, positive and cancel buttons and
 * an optional numeric input row. builder() has to be called first, because it inflates the views,
 * fits a length and decimal checker to the input and creates the non-cancelable Dialog. setTitle,
 * setMsg and setPositiveButton only fill in text and raise flags. show() turns the flagged views
 * visible through setLayout and then displays the dialog. A stored isMove setting picks between
 * two input rules: three decimal places with a nine-digit integer limit, or four decimal places
 * with a 12-character limit.
 */
package com.raltetor.sunshinelunch.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;

public class AlertDialog {
    private static final String TAG = "AlertDialog";
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_title;
    private TextView txt_msg;
    private TextView btn_pos;
    private TextView mBtn_cancel;
    private View mCancelLine;
    private Display display;
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private String defStr = "";
    private LinearLayout mEtLl;
    private EditText mEditText;
    private TextView mUnitTv;
    private TextView mTextInputLayout;
    /**
     * This field is static, so every instance shares it and each builder() call overwrites it.
     */
    private static int DECIMAL_DIGITS = 4;

    public AlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * builder() must run before any other method, since it creates the views and the Dialog they
     * use. It hides the title, message and positive button until show().
     */
    public AlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_alertdialog, null);

        mEtLl = (LinearLayout) view.findViewById(R.id.et_ll);
        mTextInputLayout = (TextView) view.findViewById(R.id.show_err_tv);
        mEditText = (EditText) view.findViewById(R.id.et);

        // A stored isMove value of 1 allows three decimal places and turns on the float checks
        // below. Any other value allows four decimal places and caps the total length at 12.
        final int mIsMove = (int) SPUtil.getSharedProvider("isMove", Integer.valueOf(0));
        DECIMAL_DIGITS = mIsMove == 1 ? 3 : 4;
        final String digitText = mIsMove == 1 ? "三" : "四";
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s != null && !"".equals(s.toString().trim())) {
                    mTextInputLayout.setVisibility(View.GONE);
                    if (s.toString().contains(".")) {
                        // Example with three places: "12.3456" has its dot at index 2, so 7-1-2 =
                        // 4 digits follow it. It is cut to the first 2+3+1 = 6 characters, giving
                        // "12.345".
                        if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
                            // setText runs this watcher again at once with the shortened text, and
                            // that nested pass hides the hint. Showing the hint only afterwards
                            // keeps it on screen.
                            mEditText.setText(s);
                            mEditText.setSelection(s.length());

                            mTextInputLayout.setVisibility(View.VISIBLE);
                            mTextInputLayout.setText("提示:小数点后最多保留"
                                    + digitText + "位有效数字");
                            return;
                        }
                    }

                    if (mIsMove == 1) {
                        // A lone dot is replaced by the starting text that was given to
                        // showEditText.
                        if (s.toString().trim().equals(".")) {
                            mEditText.setText(defStr);
                            mEditText.setSelection(defStr.length());
                            mTextInputLayout.setVisibility(View.VISIBLE);
                            mTextInputLayout.setText("提示:输入数据首字符不能为.");
                            return;
                        } else {
                            Float num = Float.valueOf(s.toString());
                            // Example: "1234567890" parses to about 1.23e9, so it is cut to its
                            // first 9 characters and the cursor is placed before the last
                            // character.
                            if (num >= 1E09F) {
                                String substring = s.toString().substring(0, 9);
                                mEditText.setText(substring);
                                mEditText.setSelection(substring.length() - 1);
                                mTextInputLayout.setVisibility(View.VISIBLE);
                                mTextInputLayout.setText("提示:输入数据整数部分最大9位");
                                return;
                            }

                        }
                    } else {
                        // Outside the isMove mode only the raw length is limited: input of 13 or
                        // more characters is cut to the first 12.
                        if (s.length() > 12) {
                            String substring = s.toString().substring(0, 12);
                            mEditText.setText(substring);
                            mEditText.setSelection(substring.length() - 1);
                            mTextInputLayout.setVisibility(View.VISIBLE);
                            mTextInputLayout.setText("提示:输入长度最多12位");
                            return;
                        }
                    }
                } else {
                    // Empty or blank input keeps the prompt visible instead of clearing it.
                    mTextInputLayout.setVisibility(View.VISIBLE);
                    mTextInputLayout.setText("提示:请输入数量");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mUnitTv = (TextView) view.findViewById(R.id.edit_unit_tv);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title.setVisibility(View.GONE);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        txt_msg.setVisibility(View.GONE);
        btn_pos = (TextView) view.findViewById(R.id.btn_pos);
        btn_pos.setVisibility(View.GONE);
        mBtn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        mCancelLine = view.findViewById(R.id.btn_cancel_line);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The soft keyboard is toggled only when showEditText has made the input row
                // visible.
                if (mEtLl.getVisibility() == View.VISIBLE) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });


        // After the content is set, the panel is sized to 85% of the display width, for example
        // 918 px on a 1080 px screen. Back presses and outside taps are both ignored, so only the
        // buttons close the dialog.
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * This only records that the title should show, and show() makes it visible. An empty string
     * is replaced by a placeholder title.
     */
    public AlertDialog setTitle(String title) {
        showTitle = true;
        if ("".equals(title)) {
            txt_title.setText("标题");
        } else {
            txt_title.setText(title);
        }
        return this;
    }

    public AlertDialog setMsg(String msg) {
        showMsg = true;
        if ("".equals(msg)) {
            txt_msg.setText("内容");
        } else {
            txt_msg.setText(msg);
        }
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.dismiss();
        return this;
    }

    /**
     * While the input row is visible, a blank input leaves the dialog open and skips the listener.
     */
    public AlertDialog setPositiveButton(String text,
                                         final View.OnClickListener listener) {
        showPosBtn = true;
        if ("".equals(text)) {
            btn_pos.setText("确定");
        } else {
            btn_pos.setText(text);
        }
        btn_pos.setTextSize(14);
        btn_pos.setTextColor(context.getResources().getColor(
                R.color.holo__yellow_light));
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 输入框可见时，内容为空则不响应
                if (mEtLl.getVisibility() == View.VISIBLE) {
                    if (mEditText.getText() != null && !"".equals(mEditText.getText().toString().trim())) {

                    } else {
                        return;
                    }
                }


                // The listener receives mEditText rather than the button, so it can read the
                // entered value. The dialog is dismissed only after the listener returns.
                if (listener != null) {
                    listener.onClick(mEditText);
                }
                dialog.dismiss();
            }
        });
        return this;

    }

    /**
     * Shows the cancel button and its divider, shrinks and recolors the title and message text,
     * and makes the button only dismiss the dialog.
     */
    public AlertDialog setNegativeButton(String text) {
        mBtn_cancel.setVisibility(View.VISIBLE);
        mCancelLine.setVisibility(View.VISIBLE);
        if ("".equals(text)) {
            mBtn_cancel.setText("取消");
        } else {
            mBtn_cancel.setText(text);
        }
        txt_title.setTextColor(context.getResources().getColor(
                R.color.color_text_normal));
        txt_title.setTextSize(13);
        txt_msg.setTextSize(12);
        mBtn_cancel.setTextSize(14);
        mBtn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return this;

    }

    /**
     * Same as the one-argument version, except that the listener runs with mEditText before the
     * dialog is dismissed.
     */
    public AlertDialog setNegativeButton(String text,
                                         final View.OnClickListener listener) {
        mBtn_cancel.setVisibility(View.VISIBLE);
        mCancelLine.setVisibility(View.VISIBLE);
        if ("".equals(text)) {
            mBtn_cancel.setText("取消");
        } else {
            mBtn_cancel.setText(text);
        }
        txt_title.setTextColor(context.getResources().getColor(
                R.color.color_text_normal));
        txt_title.setTextSize(13);
        txt_msg.setTextSize(12);
        mBtn_cancel.setTextSize(14);
        mBtn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(mEditText);
                }
                dialog.dismiss();
            }
        });
        return this;

    }

    /**
     * This only turns views on; builder() hid them, so anything that was not requested stays
     * hidden.
     */
    private void setLayout() {


        if (showTitle) {
            txt_title.setVisibility(View.VISIBLE);
        }

        if (showMsg) {
            txt_msg.setVisibility(View.VISIBLE);
        }

        if (showPosBtn) {
            btn_pos.setVisibility(View.VISIBLE);
        }
    }

    /**
     * textStr must be non-null. It is also saved as defStr, the value restored when a lone dot is
     * typed.
     */
    public void showEditText(String textStr, String content) {
        mEtLl.setVisibility(View.VISIBLE);
        defStr = textStr;
        mEditText.setText(textStr);
        mEditText.setSelection(textStr.length());
        mUnitTv.setText(content);
    }

    /**
     * context must be an Activity for this cast to succeed. Nothing is shown if that Activity is
     * finishing.
     */
    public void show() {
        if (!((Activity) context).isFinishing()) {
            setLayout();
            dialog.show();
        }

    }

    /**
     * pixel goes to setTextSize(float), which treats it as scaled pixels; color is a color
     * resource id.
     */
    public void setTitleText(int pixel, int color) {
        txt_title.setTextSize(pixel);
        txt_title.setTextColor(context.getResources().getColor(color));
    }
    public void setMessageText(int pixel, int color) {
        txt_msg.setTextSize(pixel);
        txt_msg.setTextColor(context.getResources().getColor(color));
    }
}
