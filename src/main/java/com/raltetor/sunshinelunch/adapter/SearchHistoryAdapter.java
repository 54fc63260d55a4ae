/*
 * Shows stored search terms as rows made of a single TextView. ArrayAdapter holds the passed list,
 * so adding or removing terms in that list and then calling notifyDataSetChanged updates the rows.
 */
package com.raltetor.sunshinelunch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the notice search history. The row layout passed in has a TextView as its root, which
 * shows the search term.
 */
public class SearchHistoryAdapter extends ArrayAdapter<String> {

    /**
     * Kept because getView inflates the row itself instead of using ArrayAdapter's own view
     * creation.
     */
    private int resource;

    /**
     * Works on the caller's list itself, so the caller changes that list and then notifies.
     */
    public SearchHistoryAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            textView = (TextView) LayoutInflater.from(getContext()).inflate(resource, parent, false);
        } else {
            // A recycled row is reused as is; the cast holds because every row comes from the same
            // TextView-rooted layout.
            textView = (TextView) convertView;
        }
        textView.setText(getItem(position));
        return textView;
    }
}
