/*
 * Lets the user pick receiving organizations from a checkable tree of schools grouped by level,
 * hospitals and civil units, and hands the picks back to the caller. After the views are injected
 * and the title is set, onInitData sends one GET with id 10010. onResponse turns the reply into
 * flat id/pid rows plus nameList, builds the tree adapter and copies server ids onto its nodes.
 * Checked nodes are matched by id against nameList into mList, which drives the count label and is
 * what the confirm and next-page buttons pass on. Results from the search and selection screens
 * check or uncheck nodes by server id.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.AreaReciveBean;
import com.raltetor.sunshinelunch.bean.FileBean;
import com.raltetor.sunshinelunch.bean.Node;
import com.raltetor.sunshinelunch.bean.SimpleTreeAdapter;
import com.raltetor.sunshinelunch.bean.TreeListViewAdapter;
import com.raltetor.sunshinelunch.bean.TwonStudyBean;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.xy.network.okhttp.VOkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ssit.com.commonlibrary.view.common.VTextNull;

//区域接收对象选择页面
public class AreaChooseReceiver extends BaseActivity {

    /**
     * Serves both as the Context for the adapter and the intents, and as the request tag of the
     * load call.
     */
    private Context mContent = this;

    @InjectView(R.id.id_tree)
    public ListView mTree;

    @InjectView(R.id.query)
    EditText query;

    @InjectView(R.id.search_clear)
    ImageButton searchClear;

    @InjectView(R.id.select_number)
    TextView selectNumber;//选择数值

    @InjectView(R.id.next_select)
    ImageView nextSelect;//下一步

    @InjectView(R.id.select_all_layout)
    RelativeLayout selectAllLayout;//点击事件

    @InjectView(R.id.imageLeft)
    ImageView imageLeft;

    @InjectView(R.id.textCenter)
    TextView textCenter;

    @InjectView(R.id.rightText)
    TextView rightText;

    public static final int MSG_TYPE_SELECTALL= 1;

    /**
     * Stays null until a successful 10010 response. getAllNodeData checks for null, but getList,
     * setNodeIDData, setSelectCheck and setSearchCheck cast it directly and need it built first.
     */
    private TreeListViewAdapter mAdapter;

    /**
     * Flat tree rows in insertion order; each FileBean holds (id, parent id, name), with ids 1, 2,
     * 3… assigned consecutively, which onResponse relies on when it picks the next free id.
     */
    private List<FileBean> mDataSource = new LinkedList<FileBean>();

    /**
     * Beans that checked nodes are resolved against by server id; filled in onResponse in row
     * order and sent whole to the search screen.
     */
    private List<TwonStudyBean.DataBean> nameList = new LinkedList<>();
    /**
     * Beans of the currently checked nodes, rebuilt from scratch by getAllNodeData; this is the
     * list returned to the caller or passed to the selection screen.
     */
    private List<TwonStudyBean.DataBean> mList = new ArrayList<>();
    /**
     * Beans sent back with result code 22; the node for each one's id is unchecked in the tree.
     */
    private List<TwonStudyBean.DataBean> delectList = new LinkedList<>();

    public Handler mHand = new Handler();

    /**
     * FIRST is the root row's id and SECOND the id of the first school-level row; level n gets
     * SECOND + n.
     */
    private final int PANPLEPOINT_FIRST = 1;//第1个
    private final int PANPLEPOINT_SECOND = 2;//第2个
    private final int PANPLEPOINT_THIRD = 3;//第3个
    private final int PANPLEPOINT_FOURTH = 4;//第4个
    private final int PANPLEPOINT_FIFTH = 5;//第5个

    private final int PARENTPOINT_FIRST = 0;//全部
    private final int PARENTPOINT_SECOND = 1;//全部

    /**
     * 接收从Adapter传递过来的数据
     */
    private Handler mHandler = new Handler() {
        // Messages come from the adapter, which receives this handler through setmHandler in
        // onResponse.
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case 1:
                    //获取选中的状态
                    boolean isCheck = bundle.getBoolean("check");
                    // Both branches recompute mList, so any check change, on or off, refreshes the
                    // selection count.
                    if (isCheck) {
                        getAllNodeData();
                    } else {
                        getAllNodeData();
                    }
                    break;
                default:
                    break;

            }

            super.handleMessage(msg);
        }
    };

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_area_receiver;
    }


    @Override
    protected void onInitFindView(Bundle bundle) {
        // Injection must come before initTitle, which writes to textCenter and rightText.
        ButterKnife.inject(this);
        initTitle();
    }

    void initTitle() {
        // The title follows the stored industry type: 1 uses all_aera1, 2 uses all_aera3, 3 uses
        // all_aera2; any other value leaves the layout's own title.
        int industryType = (int) SPUtil.getSharedProvider("industryType", 0);
        if (industryType == 1) {
            textCenter.setText(R.string.all_aera1);
        } else if (industryType == 2) {
            textCenter.setText(R.string.all_aera3);
        } else if (industryType == 3) {
            textCenter.setText(R.string.all_aera2);
        }

        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(getResources().getColor(R.color.colorTabSelected));
        rightText.setText(getString(R.string.sure));
    }

    @Override
    protected void onInitData() {
        String sourceId = SPUtil.getSharedProvider("sourceId", "").toString();
        int sourceType = (int) SPUtil.getSharedProvider("userType", 0);
        String edutk = SPUtil.getSharedProvider("token", "").toString();
        //区教委地址
        loadData(sourceId, sourceType, edutk);
    }

    /**
     * //区页面url
     *
     * @param sourceId   机构Id
     * @param sourceType 角色
     */
    private void loadData(String sourceId, int sourceType, String edutk) {
        String jsonParam = "?sourceType=" + sourceType + "&sourceId=" + sourceId + "&edutk=" + edutk;
        // Request id 10010 is the value onResponse switches on; the connect timeout is 5000 ms.
        VOkHttpUtils.get().url(MCApi.AREACREATETWON_URL + jsonParam) // url接口地址
                .id(10010) // id
                .tag(mContent)   // tag 标签
                .build().connTimeOut(5 * 1000)    // 请求超时  5秒
                .execute(callBack);
    }


    @Override
    protected void onResponse(String response, int id) {
        switch (id) {
            case 10010://区版本
                Log.i("区教委+onResponse: ", response);
                AreaReciveBean mBaseBean = RestServiceJson.getAreaDetail(response);
                // A reply that cannot be parsed leaves the current tree and lists untouched.
                if (mBaseBean == null) {
                    return;
                }
                // The reply is used only with status 200 and at least one of the three lists
                // present; otherwise nothing changes.
                if (mBaseBean.getStatus() == 200 && (mBaseBean.getData().getSchoolList() != null || mBaseBean.getData().getHospitalList() != null || mBaseBean.getData().getCivilList() != null)) {
                    // Both lists are cleared, so a repeated response rebuilds them rather than
                    // appending to them.
                    nameList.clear();
                    mDataSource.clear();

                    // A level row is added for each school level, right after the root. Example
                    // with two school levels: id 1 "all" (pid 0), id 2 level 0 (pid 1), id 3 level 1
                    // (pid 1).
                    if (mBaseBean.getData().getHospitalList() != null && mBaseBean.getData().getHospitalList().size() > 0) {//所有选择框架
                        // All three branches add the same root row (id 1, pid 0), so the tree has
                        // one root whichever lists arrive.
                        mDataSource.add(new FileBean(PANPLEPOINT_FIRST, 0, getString(R.string.all)));
                    } else if (mBaseBean.getData().getCivilList() != null && mBaseBean.getData().getCivilList().size() > 0) {
                        mDataSource.add(new FileBean(PANPLEPOINT_FIRST, 0, getString(R.string.all)));
                    } else {
                        mDataSource.add(new FileBean(PANPLEPOINT_FIRST, 0, getString(R.string.all)));
                    }

                    int size, j;
                    if (mBaseBean.getData().getSchoolList() != null) {//学校
                        int len = mBaseBean.getData().getSchoolList().size();
                        for (int i = 0; i < len; i++) {
                            mDataSource.add(new FileBean(PANPLEPOINT_SECOND + i, 1, mBaseBean.getData().getSchoolList().get(i).getLevelName()));
                        }
                        for (int n = 0; n < len; n++) {
                            size = mBaseBean.getData().getSchoolList().get(n).getInfoList().size();
                            // Rows so far use ids 1..size, so size + 1 is the next free id.
                            // Example: root plus two levels gives size 3, so level 0's schools get
                            // ids 4, 5, 6 and level 1's start at 7.
                            j = mDataSource.size() + 1;
                            for (int i = 0; i < size; i++) {
                                TwonStudyBean.DataBean bean = mBaseBean.getData().getSchoolList().get(n).getInfoList().get(i);//从第一个学校开始

                                // Parent id n + 2 equals the id of level row n, which hangs each
                                // school under its level; the level code becomes the row's type.
                                FileBean filebean = new FileBean(j + i, n + 2, bean.getName());
                                filebean.setSid(bean.getId());
                                filebean.setType(mBaseBean.getData().getSchoolList().get(n).getLevel());
                                mDataSource.add(filebean);


                            }

                            nameList.addAll(mBaseBean.getData().getSchoolList().get(n).getInfoList());
                        }
                    }


                    if (mBaseBean.getData().getHospitalList() != null) {//医院
                        size = mBaseBean.getData().getHospitalList().size();
                        // Hospital rows continue the id sequence and get parent 1, so they sit
                        // directly under the root with no grouping row.
                        j = mDataSource.size() + 1;
                        for (int i = 0; i < size; i++) {
                            TwonStudyBean.DataBean bean = mBaseBean.getData().getHospitalList().get(i);
                            // The bean's type is reset to 0 before it is copied, so hospital rows,
                            // and the same bean objects later added to nameList, carry type 0
                            // instead of the server's value.
                            bean.setType(0);
                            FileBean filebean2 = new FileBean(j + i, 1, bean.getName());
                            filebean2.setSid(bean.getId());
                            filebean2.setType(bean.getType());
                            mDataSource.add(filebean2);
                        }
                    }

                    if (mBaseBean.getData().getCivilList() != null) {//民政
                        size = mBaseBean.getData().getCivilList().size();
                        j = mDataSource.size() + 1;
                        for (int i = 0; i < size; i++) {
                            TwonStudyBean.DataBean bean = mBaseBean.getData().getCivilList().get(i);
                            // Civil units are handled like hospitals: type forced to 0, parent 1,
                            // ids continuing after the hospital rows.
                            bean.setType(0);
                            FileBean filebean2 = new FileBean(j + i, 1, bean.getName());
                            filebean2.setSid(bean.getId());
                            filebean2.setType(bean.getType());
                            mDataSource.add(filebean2);
                        }
                    }


                    // Both the hospital and civil lists are added to nameList, so checked rows of
                    // either kind map to beans.
                    if (mBaseBean.getData().getHospitalList() != null) {//医院
                        nameList.addAll(mBaseBean.getData().getHospitalList());
                    }
                    if (mBaseBean.getData().getCivilList() != null) {//民政
                        nameList.addAll(mBaseBean.getData().getCivilList());
                    }


                    try {
                        // If the constructor throws, the stack trace is printed and mAdapter keeps
                        // its earlier value, which is still set on the list below.
                        mAdapter = new SimpleTreeAdapter<FileBean>(mTree, mContent, mDataSource, 2);
                        ((SimpleTreeAdapter) mAdapter).setmHandler(mHandler);//在mAdapter被赋值后设置
                        // Must follow the adapter's construction: it reads the adapter's nodes and
                        // copies sid and type onto them, which all later id matching depends on.
                        setNodeIDData();

                        mAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                            @Override
                            public void onClick(Node node, int position) {

                            }

                            @Override
                            public void onCheckChange(Node node, int position, boolean isCheck) {

                            }
                        });
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    mTree.setAdapter(mAdapter);
                }
                break;
        }
    }

    @Override
    protected void setData(Object result, int id) {
    }


    /**
     * Replaces nameList with the caller's "selectlist" extra and checks each node whose server id
     * matches one of its entries; if the extra is absent, nameList is left empty.
     */
    void getList() {
        Bundle bundle = getIntent().getExtras();
        Object object = bundle.getSerializable("selectlist");
        nameList.clear();
        if (object != null) {
            nameList = (ArrayList<TwonStudyBean.DataBean>) object;

            for (int i = 0; i < nameList.size(); i++) {
                String id = nameList.get(i).getId();
                if (id != null && id.length() > 0) {//校验跳转数据选中（修改时）
                    List<Node> nodes = ((SimpleTreeAdapter) mAdapter).getAllNodes();
                    boolean flag = false;
                    for (Node node : nodes) {
                        if (node.getSid() != null) {
                            if (node.getSid().equals(id)) {
                                if (!node.isChecked()) {
                                    //设置选中
                                    node.setChecked(true);
                                    flag = true;
                                }
                            }
                        }
                    }
                    // The list is redrawn only when this id actually changed a node.
                    if (flag) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * 得到所有的数据
     */
    void getAllNodeData() {
        // For each checked node, the first bean in nameList with the same id is added; two checked
        // nodes sharing an id add that bean twice. Example: three checked schools give an mList of
        // size 3.
        mList.clear();
        // Without an adapter, mList stays empty and the label still updates, showing 0.
        if (mAdapter != null) {
            List<Node> nodes = ((SimpleTreeAdapter) mAdapter).getAllNodes();
            int size = nodes.size();

            for (int i = 0; i < size; i++) {
                Node node = nodes.get(i);
                if (node.isChecked()) {
                    for (TwonStudyBean.DataBean bean : nameList) {
                        if (bean.getId().equals(node.getSid())) {
                            mList.add(bean);
                            break;
                        }
                    }
                }
            }
        }
        getNumber(mList);
    }

    /**
     * 得到mList的数据
     *
     * @param mList
     */
    private void getNumber(List<TwonStudyBean.DataBean> mList) {
        // Redraws the tree so the check marks match, then shows the count between two text
        // resources, e.g. select + "3" + suoschool for three picks.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        int i = mList.size();
        selectNumber.setText(getString(R.string.select) + i + getString(R.string.suoschool));
    }

    @OnClick({R.id.query, R.id.search_clear, R.id.select_number, R.id.next_select, R.id.select_all_layout, R.id.imageLeft, R.id.rightText})
    public void onClick(View v) {
        // next_select, search_clear and select_number are bound to this method but have no case,
        // so their clicks do nothing.
        switch (v.getId()) {
            case R.id.imageLeft://返回
                finish();
                break;
            case R.id.query://搜索
                // Opens the search screen with the full nameList and the trimmed search text; this
                // request and the selection screen's request both use code 11.
                Intent intent2 = new Intent(mContent, SearchSchoolActivity.class);
                Bundle bundle2 = new Bundle();
                //将集合序列化后传递
                bundle2.putSerializable("list", (Serializable) nameList);
                String value = VTextNull.getIsEmpty(query.getText().toString().trim());
                bundle2.putString("name", value);
                intent2.putExtras(bundle2);
                startActivityForResult(intent2, 11);
                break;
            case R.id.rightText://确定，返回选中数据
                // mList is rebuilt first so the returned list matches the current checks; the
                // caller receives it under "list" with result code 600.
                getAllNodeData();

                Intent mIntent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("list", (Serializable) mList);
                mIntent.putExtras(mBundle);
                setResult(600, mIntent);
                finish();
                break;
            case R.id.select_all_layout://下一页跳转
                getAllNodeData();

                Intent intent = new Intent(mContent, SelectSchoolActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) mList);
                intent.putExtras(bundle);
                startActivityForResult(intent, 11);
                break;

        }
    }

    //为树节点设置sid和type
    public void setNodeIDData() {
        List<Node> nodes = ((SimpleTreeAdapter) mAdapter).getAllNodes();
        for (Node node : nodes) {
            for (FileBean bean : mDataSource) {
                if (bean.get_id() == node.getId()) {
                    node.setSid(bean.getSid());
                    node.setType(bean.getType());
                    break;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each returned id is unchecked in the tree with one setSelectCheck call per bean; beans
        // with a null id are skipped.
        if (resultCode == 22) {//区校园列表返回
            Bundle bundle = data.getExtras();
            Object object = bundle.getSerializable("list");
            delectList.clear();
            if (object != null) {
                delectList = (ArrayList<TwonStudyBean.DataBean>) object;

                for (int i = 0; i < delectList.size(); i++) {
                    String id = delectList.get(i).getId();
                    if (id != null) {
                        setSelectCheck(id);
                    }
                }
            }
        }


        // A search pick: the chosen name goes into the search box and the node with the returned
        // id is checked.
        if (resultCode == 500) {//returnResult区页面设置选中
            Bundle bundle = data.getExtras();
            String mId = bundle.getString("id");
            String name = bundle.getString("name1");
            query.setText(VTextNull.getIsEmpty(name));

            setSearchCheck(mId);
        }
    }


    /**
     * @param id 从已选列表返回时，取消该id对应节点的选中
     */
    void setSelectCheck(String id) {
        // Unchecks the first checked node with this server id, then refreshes and recomputes mList
        // so the count follows. Matching nodes that are already unchecked are passed over, and the
        // scan stops after one change.
        List<Node> nodes = ((SimpleTreeAdapter) mAdapter).getAllNodes();
        for (int i = 0; i < nodes.size(); i++) {
            Node node = nodes.get(i);
            if (node.getSid() != null) {
                if (node.getSid().equals(id)) {
                    if (node.isChecked()) {
                        //取消选中
                        node.setChecked(false);
                        mAdapter.notifyDataSetChanged();
                        getAllNodeData();
                        break;
                    }
                }
            }
        }
    }

    //区搜索
    void setSearchCheck(String id) {
        // Empty or null ids are ignored. Only the first unchecked matching node is checked; mList
        // and the count label are not recomputed here, so they change on the next getAllNodeData
        // call.
        if (id != null && id.length() > 0) {//校验跳转数据选中（修改时）
            List<Node> nodes = ((SimpleTreeAdapter) mAdapter).getAllNodes();
            for (Node node : nodes) {
                if (node.getSid() != null) {
                    if (node.getSid().equals(id)) {
                        if (!node.isChecked()) {
                            //设置选中
                            node.setChecked(true);
                            mAdapter.notifyDataSetChanged();

                            break;
                        }
                    }
                }
            }

        }
    }
}
