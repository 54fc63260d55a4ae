/*
 * Filters a list handed over by the caller entirely on the device, with no request. onInitData
 * takes the list and the starting text from the extras and puts the text in the field. Every text
 * change runs search, which rebuilds resultList from allList and stores the text in keyword for
 * MyAdapter to highlight. A tapped row is sent back and the screen closes.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.bean.TwonStudyBean;
import com.xy.util.VStringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the receivers passed in under "list" by name, starting from the text passed under
 * "name". Tapping a match returns its id and name ("id", "name1") with result code 500.
 */
public class SearchSchoolActivity extends BaseActivity {
    ImageView imageLeft;
    EditText etInput;
    ImageView ivDelete;
    ListView lvSchool;
    TextView tvEmpty;

    /**
     * Every receiver the caller can pick from. The caller may pass any List, not only an ArrayList.
     */
    private List<TwonStudyBean.DataBean> allList = new ArrayList<>();
    /**
     * The receivers whose name contains the current text; the adapter draws these rows.
     */
    private ArrayList<TwonStudyBean.DataBean> resultList = new ArrayList<>();
    private MyAdapter adapter;
    private String keyword = "";

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_search_school;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Binds the view fields through SearchSchoolActivity$$ViewInjector; the code below needs
        // them, and the back and delete icons reach onClick only through this binding.
        ButterKnife.inject(this);
        adapter = new MyAdapter(mContext);
        lvSchool.setAdapter(adapter);
        lvSchool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes resultList, the list the adapter draws, not allList.
                TwonStudyBean.DataBean bean = resultList.get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                bundle.putString("name1", bean.getName());
                intent.putExtras(bundle);
                // Back leaves without a result, so only a tap sends 500 with data.
                setResult(500, intent);
                finish();
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
    }

    @Override
    protected void onInitData() {
        Bundle bundle = getIntent().getExtras();
        Object object = null;
        String name = "";
        if (bundle != null) {
            // With no extras or no "list", allList stays the empty list from its field, and every
            // search shows the empty text.
            object = bundle.getSerializable("list");
            name = bundle.getString("name");
        }
        if (object != null) {
            // An unchecked cast: the extra must be a Serializable List of TwonStudyBean.DataBean,
            // or a ClassCastException is thrown when search reads its elements.
            allList = (List<TwonStudyBean.DataBean>) object;
        }
        // An empty text shows every receiver.
        etInput.setText(VStringUtil.isEmpty(name) ? "" : name);
        // Runs search directly with the trimmed text, so the list and icons are set on entry
        // whether or not setText fired the watcher.
        search(etInput.getText().toString().trim());
    }

    /**
     * Keeps the receivers whose name contains the text. For example, "一" keeps "第一中学" and drops
     * "实验小学". Blank text keeps them all.
     */
    private void search(String text) {
        keyword = text;
        resultList.clear();
        for (TwonStudyBean.DataBean bean : allList) {
            // A null name is matched as empty, so it is kept only when the text is blank.
            String name = bean.getName() == null ? "" : bean.getName();
            // contains is case-sensitive and matches anywhere in the name.
            if (VStringUtil.isEmpty(text) || name.contains(text)) {
                resultList.add(bean);
            }
        }
        ivDelete.setVisibility(VStringUtil.isEmpty(text) ? View.GONE : View.VISIBLE);
        // tvEmpty shows when nothing matches; with blank text that happens only when allList is
        // empty.
        tvEmpty.setVisibility(resultList.size() == 0 ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageLeft:
                finish();
                break;
            case R.id.iv_delete:
                // Clearing fires the watcher, so search("") brings back the whole list and hides
                // this icon.
                etInput.setText("");
                break;
        }
    }

    @Override
    protected void onResponse(String response, int id) {

    }

    @Override
    protected void setData(Object data, int id) {

    }

    private class MyAdapter extends BaseAdapter {

        private Context context;

        public MyAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return resultList.size();
        }

        @Override
        public Object getItem(int position) {
            return resultList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position in resultList.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row takes its ViewHolder from the tag instead of inflating the layout and
            // finding the TextView again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.search_item, null);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_search_item_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String name = resultList.get(position).getName() == null ? "" : resultList.get(position).getName();
            // The first occurrence of the text is coloured.
            if (!VStringUtil.isEmpty(keyword) && name.contains(keyword)) {
                Spannable span = new SpannableString(name);
                // For example, "实验一小" with keyword "一" colours the characters from index 2 to 3.
                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.holo__yellow_light)), name.indexOf(keyword), name.indexOf(keyword) + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvName.setText(span);
            } else {
                // Rows that do not contain keyword show the plain name, and so do all rows when it
                // is blank.
                holder.tvName.setText(name);
            }
            return convertView;
        }

        private class ViewHolder {
            private TextView tvName;
        }
    }
}
