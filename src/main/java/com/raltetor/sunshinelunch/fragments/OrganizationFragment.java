/*
 * Shows the layout_contact_tree screen as a platform Fragment and attaches a grid of selected
 * users to OrigSelectAdapter. onCreateView inflates the root and keeps it in view.
 * onActivityCreated then runs init, which looks up the views from that root and attaches the
 * adapter, so the lookups depend on view already being set. getCount writes a selected-count label
 * against a fixed limit of 1000, and getRootInfo reads corpId from the hosting activity's intent.
 */
package com.raltetor.sunshinelunch.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.adapter.OrigSelectAdapter;
import com.raltetor.sunshinelunch.bean.FileBean;
import com.raltetor.sunshinelunch.bean.TreeListViewAdapter;
import com.raltetor.sunshinelunch.bean.UsersBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 公司组织架构
 */
public class OrganizationFragment extends Fragment {

    private View view;
    private ImageView leftImage,rightImage;
    private TextView middleText,createChat;
    private ListView mTree;
    private TextView tvSure;
    private TreeListViewAdapter mAdapter;
    /**
     * initDatas adds one root entry to this list.
     */
    private List<FileBean> mDataSource = new LinkedList<FileBean>();
    private GridView gridView;
    private RelativeLayout rl;
    private static final String TAG = "OrganizationFragment";
    /**
     * Passed to OrigSelectAdapter in initView, so the grid shows the contents of this list.
     */
    private ArrayList<UsersBean> nameList = new ArrayList<>();
    private ArrayList<UsersBean> list = new ArrayList<>();
    private OrigSelectAdapter adapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_contact_tree, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so view is already inflated when init reads from it.
        init();
    }

    public void init() {
        initView();
        initEvent();
    }

    public void initView() {
        leftImage = (ImageView) view.findViewById(R.id.left_image_view);
        rightImage = (ImageView) view.findViewById(R.id.right_image_view);
        middleText = (TextView) view.findViewById(R.id.middle_text_view);
        createChat = (TextView) view.findViewById(R.id.tv_ok);
        mTree = (ListView) view.findViewById(R.id.id_tree);
        tvSure = (TextView) view.findViewById(R.id.tv_sure);
        gridView = (GridView) view.findViewById(R.id.gv_contact_tree);
        rl = (RelativeLayout) view.findViewById(R.id.select_all_layout);
        adapter = new OrigSelectAdapter(getActivity(),nameList);
        gridView.setAdapter(adapter);
    }

    public void initEvent() {
    }

    /**
     * 统计选中的个数
     */
    public void getCount(ArrayList<UsersBean> nameList){
        // Shows the size of the list passed in over 1000, for example 3 users gives "3/1000". It
        // uses the argument, not the field with the same name.
        int num = nameList.size();
        createChat.setText(num + "/" + 1000);
    }


    // data source
    private void initDatas() {
        mDataSource.add(new FileBean(1, 0, "组织架构"));
    }


    /**
     * 读取启动页面传入的corpId
     */
    private void getRootInfo() {
        // getExtras is used directly, so the launch intent must carry extras for the corpId lookup
        // to succeed.
        Intent intent = getActivity().getIntent();
        String corpId = intent.getExtras().getString("corpId");
    }
}
