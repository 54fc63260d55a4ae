/*
 * Screen that lists the entries handed over in the intent's "list" extra and lets the user prune
 * them before sending the rest back. Tapping a row removes that entry from nameList, which the
 * adapter reads directly. The confirm text returns the remaining list with result code 222, while
 * the back image closes without a result. Views are bound through ButterKnife in onInitFindView,
 * and getParams_2 uses both the adapter and the list view set up there, so data loading has to
 * come after view setup.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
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
import com.raltetor.sunshinelunch.utils.SPUtil;

import java.util.ArrayList;

public class SeeSchoolActivity extends BaseActivity {
    ListView lvSelectFriend;
    ImageView imageLeft;
    TextView textCenter;
    TextView rightText;
    private MyAdapter adapter;
    private ArrayList<TwonStudyBean.DataBean> nameList = new ArrayList<TwonStudyBean.DataBean>();
    private Context mContent;
    private Handler mHandler;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_select_friend;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        adapter = new MyAdapter(mContext);
        mContent = mContext;

        // Binding must happen before initTitle and the item listener below touch the view fields,
        // which are null until then.
        ButterKnife.inject(this);

        initTitle();
        // The title set in initTitle is replaced for user types 0 and 2; any other type keeps the
        // all-schools title.
        int sourceType = (int) SPUtil.getSharedProvider("userType", 0);
        if (sourceType == 0) {
            textCenter.setText(getString(R.string.yet_select_area));
        } else if (sourceType == 2) {
            textCenter.setText(getString(R.string.yet_select_school));
        }
        lvSelectFriend.setOnItemClickListener(new ItemClickListener());

    }

    void initTitle() {
        textCenter.setText(getString(R.string.allschool));
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(getResources().getColor(R.color.colorTabSelected));//设置颜色
        rightText.setText(getString(R.string.sure));
    }

    @Override
    protected void onInitData() {
        getParams_2();

    }

    /**
     * Reads the list passed in the intent extras and shows it.
     */
    private void getParams_2() {
        Bundle bundle = getIntent().getExtras();
        Object object = null;
        if (bundle != null) {
            object = bundle.getSerializable("list");
        }
        // Clearing first leaves an empty list when no extra is present; when one is present,
        // nameList is replaced by the deserialized object instead.
        nameList.clear();
        if (object != null) {
            nameList = (ArrayList<TwonStudyBean.DataBean>) object;
        }
        adapter.setList(nameList);
        lvSelectFriend.setAdapter(adapter);
    }


    // Tapping an item removes it from the list
    public class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Removes the first element equal to the tapped one, which is the tapped item itself
            // unless an equal entry sits earlier in the list.
            nameList.remove(nameList.get(position));
            adapter.setList(nameList);
            adapter.notifyDataSetChanged();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageLeft:
                finish();
                break;
            case R.id.rightText:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Sends back whatever survived the removals made in onItemClick.
                bundle.putSerializable("list", nameList);
                intent.putExtras(bundle);
                // The caller has to check for result code 222 to pick up the returned list.
                setResult(222, intent);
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
        private ArrayList<TwonStudyBean.DataBean> list;
        LayoutInflater inflater;

        public MyAdapter(Context context) {
            this.context = context;
        }

        public void setList(ArrayList<TwonStudyBean.DataBean> list) {

            this.list = list;
        }

        @Override
        public int getCount() {
            // Row count and row text both come from the activity's nameList, so removals show up
            // after notifyDataSetChanged.
            return nameList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when no recycled view is offered; the holder saved in the
            // tag spares the findViewById calls on reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.activity_select_friend_item, null);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_select_friend_item_name);
                holder.deleteIv = (ImageView) convertView.findViewById(R.id.delete_iv);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String name = nameList.get(position).getName();
            holder.tvName.setText(name);
            return convertView;
        }

        private class ViewHolder {
            private TextView tvName;
            private ImageView deleteIv;
        }
    }
}
