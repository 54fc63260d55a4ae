// Stand-in for the Android-PickerView library (not served by any registry); see the class comment.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Android-PickerView library (not served by any registry): a dialog with one
 * wheel over the items given to setPicker (an IPickerViewData item shows its picker text, any other
 * its toString). Confirm passes the wheel's position to the listener as options1; a new setPicker
 * starts again at the first item.
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> items = Collections.emptyList();
    private int current;
    private AlertDialog dialog;
    private WheelView wheel;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> optionsItems) {
        items = optionsItems;
        current = 0;
        if (wheel != null) {
            wheel.setItems(texts(), current);
        }
    }

    public void show() {
        if (dialog == null) {
            wheel = new WheelView(context);
            // A plain AlertDialog with one WheelView stands in for the library's own picker
            // layout.
            dialog = new AlertDialog.Builder(context)
                    .setView(wheel)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            current = wheel.getCurrentItem();
                            if (listener != null) {
                                // The second and third positions are always 0 and the view is
                                // always null, because this stub has one wheel, while the library
                                // can link up to three.
                                listener.onOptionsSelect(current, 0, 0, null);
                            }
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create();
        }
        wheel.setItems(texts(), current);
        dialog.show();
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            if (item instanceof IPickerViewData) {
                texts.add(((IPickerViewData) item).getPickerViewText());
            } else {
                texts.add(String.valueOf(item));
            }
        }
        return texts;
    }
}
