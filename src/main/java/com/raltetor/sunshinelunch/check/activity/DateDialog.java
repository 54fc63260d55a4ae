/*
 * Shows a DatePicker in a dialog and reports the chosen date to a registered listener when the
 * confirm view is tapped, while the cancel view only dismisses. onCreate inflates dialog_date and
 * sets the picker to today with a lower bound. setCurrentDate later moves the picker to a parsed
 * date and caps the range at the present moment.
 */
package com.raltetor.sunshinelunch.check.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.utils.TimeUtil;

import java.util.Calendar;

public class DateDialog extends Dialog {
    private OnClickDateDialogListener mOnClickDateDialogListener;
    private DatePicker mDatePicker;

    public DateDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_date);
        mDatePicker = (DatePicker) findViewById(R.id.date_picker);

        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.certain_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickDateDialogListener != null) {
                    // DatePicker months run 0 to 11, so adding 1 hands the listener a calendar
                    // month: a March pick arrives as 3. With no listener set, the tap still
                    // dismisses the dialog.
                    mOnClickDateDialogListener.onConfirmListener(mDatePicker.getYear(), mDatePicker.getMonth() + 1,
                            mDatePicker.getDayOfMonth());
                }

                dismiss();
            }
        });

        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(System.currentTimeMillis());
        mDatePicker.init(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH),
                currentCalendar.get(Calendar.DAY_OF_MONTH), null);

        // Earliest selectable date: 1 October 1949
        Calendar mineCalendar = Calendar.getInstance();
        mineCalendar.set(Calendar.YEAR, 1949);
        // Calendar months are zero-based, so 9 is October. The time of day stays at the current
        // clock time.
        mineCalendar.set(Calendar.MONTH, 9);
        mineCalendar.set(Calendar.DAY_OF_MONTH, 1);
        mDatePicker.setMinDate(mineCalendar.getTimeInMillis());
    }

    public void setOnClickListenerWithCancelAndConfirm(OnClickDateDialogListener onClickDateDialogListener) {
        mOnClickDateDialogListener = onClickDateDialogListener;
    }

    /**
     * mDatePicker is assigned only in onCreate, so call this after the dialog has been shown. A
     * stringToLong result of 0 falls back to now, and the max date blocks any future pick.
     */
    public void setCurrentDate(String dateStr) {
        mDatePicker.setMaxDate(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        if (TimeUtil.stringToLong(dateStr) == 0 || dateStr.length() == 0) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTimeInMillis(TimeUtil.stringToLong(dateStr));
        }
        mDatePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
    }

}
