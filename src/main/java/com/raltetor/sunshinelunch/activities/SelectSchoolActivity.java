/*
 * Lists the schools handed in by the caller and lets the user drop them one tap at a time, then
 * hands back the dropped ones. onInitFindView builds the adapter, binds the views through the
 * injector and installs the row-tap handler. onInitData copies the incoming list into nameList and
 * attaches the adapter. Each tap moves one entry from nameList to deleteList, and the adapter
 * always reads nameList at draw time, so one notifyDataSetChanged per move keeps the screen in
 * step. onClick either closes with no result or returns deleteList under code 22.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.bean.TwonStudyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the schools checked on the area screen (extra "list"). Tapping a row takes it off the
 * list; the confirm button returns the taken-off rows under "list" with result code 22, so the
 * caller can uncheck them. Back returns nothing and changes nothing.
 */
public class SelectSchoolActivity extends BaseActivity {
    /**
     * These are package-visible rather than private so that SelectSchoolActivity$$ViewInjector can
     * assign them.
     */
    ListView lvSelectFriend;
    ImageView imageLeft;
    TextView textCenter;
    TextView rightText;
    private MyAdapter adapter;
    /**
     * Rows still selected, as drawn.
     */
    private ArrayList<TwonStudyBean.DataBean> nameList = new ArrayList<TwonStudyBean.DataBean>();
    /**
     * Rows taken off since the screen opened, in the order they were tapped.
     */
    private ArrayList<TwonStudyBean.DataBean> deleteList = new ArrayList<TwonStudyBean.DataBean>();

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_select_school;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // The adapter is created before the views are bound. It reads nameList only when drawing,
        // so it can exist while that list is still empty.
        adapter = new MyAdapter(mContext);
        ButterKnife.inject(this);
        textCenter.setText(getString(R.string.yet_select_school));
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(getString(R.string.sure));
        lvSelectFriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes nameList directly, and removing an entry shifts the later rows
                // up. For example, tapping row 1 of [A, B, C] leaves [A, C] on screen and appends
                // B to deleteList.
                deleteList.add(nameList.remove(position));
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onInitData() {
        Bundle bundle = getIntent().getExtras();
        Object object = null;
        if (bundle != null) {
            object = bundle.getSerializable("list");
        }
        // The caller passes its own List (an ArrayList on the area screen), so it is copied.
        nameList.clear();
        if (object != null) {
            // Anything stored under "list" that is not a List fails this cast, so callers must
            // pass a serializable List of DataBean.
            nameList.addAll((List<TwonStudyBean.DataBean>) object);
        }
        lvSelectFriend.setAdapter(adapter);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageLeft:
                finish();
                break;
            case R.id.rightText:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // deleteList is sent even when nothing was tapped, so code 22 can carry an empty
                // list.
                bundle.putSerializable("list", deleteList);
                intent.putExtras(bundle);
                setResult(22, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onResponse(String result, int id) {

    }

    @Override
    protected void setData(Object result, int id) {

    }

    private class MyAdapter extends BaseAdapter {

        private Context context;

        public MyAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // The count and the rows both come from nameList at draw time, which is why the tap
            // handler only needs notifyDataSetChanged.
            return nameList.size();
        }

        @Override
        public Object getItem(int position) {
            return nameList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are plain positions, so a row's id changes when a row above it is removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the holder stored in their tag, so findViewById runs only once
            // for each inflated row.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.activity_select_friend_item, null);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_select_friend_item_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvName.setText(nameList.get(position).getName());
            return convertView;
        }

        private class ViewHolder {
            private TextView tvName;
        }
    }
}
