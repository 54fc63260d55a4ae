/*
 * A PopupWindow that shows a ListView of the given items, one row per item with its String.valueOf
 * text. The list is kept by reference and read by the inner adapter on every getCount and getView
 * call. Item taps go straight to the caller's listener with the row position, which indexes that
 * same list.
 */
package com.raltetor.sunshinelunch.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;

import java.util.List;

/**
 * 标题下拉列表: a drop-down list of the items' text; a tap goes to the given listener with the
 * item's position.
 */
public class SpinerPopWindow<T> extends PopupWindow {

    private final LayoutInflater inflater;
    private final List<T> list;

    public SpinerPopWindow(Context context, List<T> list, AdapterView.OnItemClickListener clickListener) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        View view = inflater.inflate(R.layout.spiner_window_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup receives key events such as back.
        setFocusable(true);
        // A fully transparent background leaves the look to the layout while still giving the
        // window a background drawable.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        ListView listView = (ListView) view.findViewById(R.id.spiner_listview);
        listView.setAdapter(new SpinerAdapter());
        // The window does not dismiss itself on a tap; the listener has to do that.
        listView.setOnItemClickListener(clickListener);
    }

    private class SpinerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are recycled: a new one is inflated only when no convertView is offered.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.spiner_item_layout, parent, false);
            }
            TextView tvName = (TextView) convertView.findViewById(R.id.spiner_item_name);
            // String.valueOf turns a null item into "null" instead of failing.
            tvName.setText(String.valueOf(list.get(position)));
            return convertView;
        }
    }
}
