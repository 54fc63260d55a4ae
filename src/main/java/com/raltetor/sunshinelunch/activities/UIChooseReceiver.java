/*
 * Lets the user pick areas from a one-level tree and returns them to the caller. onInitData loads
 * the area list for the stored user from CREATETWON_URL. onResponse turns the reply into FileBean
 * rows under an "all" root, builds the tree adapter and copies each area's sid and type onto its
 * node. Tapping the right text collects the checked areas into mList and returns them under "list"
 * with result code 400.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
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

public class UIChooseReceiver extends BaseActivity {

	@InjectView(R.id.id_tree)
	public ListView mTree;
	@InjectView(R.id.imageLeft)
	ImageView imageLeft;
	@InjectView(R.id.textCenter)
	TextView textCenter;
	@InjectView(R.id.rightText)
	TextView rightText;

	private Context mContent=this;
	/**
	 * After a reply, holds the "all" root (id 1, parent 0) followed by one row per area.
	 */
	private List<FileBean> mDataSource = new LinkedList<FileBean>();
	/**
	 * Areas from the last successful reply, in server order; getAllNodeData matches checked nodes
	 * against this list.
	 */
	private List<TwonStudyBean.DataBean> nameList = new LinkedList<>();
	/**
	 * The result sent back to the caller; getAllNodeData rebuilds it each time the right text is
	 * tapped.
	 */
	private List<TwonStudyBean.DataBean> mList=new ArrayList<>();
	private TreeListViewAdapter mAdapter;
	@Override
	protected int onInitLayoutID() {
		return R.layout.activity_uichoose_receiver;
	}

	@Override
	protected void onInitFindView(Bundle savedInstanceState) {
		ButterKnife.inject(this);
		initTitle();
	}

	private void initTitle() {
		// Title by industryType: 1 shows all_aera1, 2 shows all_aera3, 3 shows all_aera2. Any
		// other value, including the default 0, keeps the layout's title.
		int industryType = (Integer) SPUtil.getSharedProvider("industryType", Integer.valueOf(0));
		if(industryType==1){
			textCenter.setText(R.string.all_aera1);
		}else if(industryType==2){
			textCenter.setText(R.string.all_aera3);
		}else if(industryType==3){
			textCenter.setText(R.string.all_aera2);
		}
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(R.string.sure);
		rightText.setTextColor(getResources().getColor(R.color.colorTabSelected));
	}

	@Override
	protected void onInitData() {
		String sourceId = SPUtil.getSharedProvider("sourceId", "").toString();
		int sourceType = (int)SPUtil.getSharedProvider("userType",Integer.valueOf(0));
		loadData(sourceId,sourceType);
	}

	private void loadData(String sourceId,int sourceType) {
		String token = SPUtil.getSharedProvider(this, "token", "").toString();
		// Values are appended as they are, so sourceType 2, sourceId "a1" and token "t" give
		// "?sourceType=2&sourceId=a1&edutk=t". Here the token goes in the query, not in a header.
		String parames = "?sourceType" + "=" + sourceType + "&sourceId" + "=" + sourceId + "&edutk" + "=" +token;
		VOkHttpUtils.get().url(MCApi.CREATETWON_URL + parames)
				.id(10004).tag(mContent)
				.build()
				.connTimeOut(5000)
				.execute(callBack);
	}

	@Override
	protected void onResponse(String response, int id) {
		if(id==10004){
			Log.i("市教委+onResponse: ",response);
			TwonStudyBean townBean = RestServiceJson.getTwonDetail(response);
			if(townBean!=null) {
				if (townBean.getStatus() == 200) {
					// Missing or empty data leaves the tree without an adapter.
					if(townBean.getData()!=null&&townBean.getData().size()>0){
						nameList.clear();
						nameList.addAll(townBean.getData());
						mDataSource.add(new FileBean(1, 0, getString(R.string.all)));//加一个全部的
						for (int i = 0; i < nameList.size(); i++) {
							TwonStudyBean.DataBean dataBean = nameList.get(i);
							// Area i gets id i+2 with parent 1, so three areas get ids 2, 3 and 4
							// under the root.
							FileBean fileBean = new FileBean(i+2, 1, dataBean.getName());
							fileBean.setSid(dataBean.getId());
							fileBean.setType(dataBean.getType());
							mDataSource.add(fileBean);//流水ID
							//第一个是全部的，所以ID是从2开始的
						}
						// The adapter constructor declares these reflection exceptions. If it
						// throws, they are only printed and mAdapter keeps its earlier value, null
						// on the first reply, which setAdapter then receives.
						try {
							mAdapter = new SimpleTreeAdapter<FileBean>(mTree,
									mContent, mDataSource, 10);
							// Must run after the adapter is built, because the nodes come from it.
							setNodeIDData();
							// Both callbacks are empty, so tapping or checking a node triggers
							// nothing in this activity.
							mAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
								@Override
								public void onClick(Node node, int position) {

								}

								@Override
								public void onCheckChange(Node node, int position, boolean isChecked) {

								}

							});
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
						mTree.setAdapter(mAdapter);
					}

				}
			}
		}
	}

	@Override
	protected void setData(Object data, int id) {

	}
	/**
	 * For each node, finds the FileBean with the same id and copies its sid and type; a node with
	 * no match keeps its values. The cost is nodes times rows.
	 */
	public void setNodeIDData(){
		TreeListViewAdapter adapter=mAdapter;
		List<Node> nodes = ((SimpleTreeAdapter) adapter).getAllNodes();
		for (Node node:nodes){
			for (FileBean fileBean:mDataSource){
				if (fileBean.get_id()==node.getId()){
					node.setSid(fileBean.getSid());
					node.setType(fileBean.getType());
					break;
				}
			}
		}
	}

	/**
	 * Collects checked areas into mList. The nameList.size() nodes after the "all" root are checked, e.g.
	 * indexes 1 to 3 for three areas. Each node adds at most the first area whose id equals its
	 * sid.
	 */
	public void getAllNodeData() {
		mList.clear();
		// With no adapter, mList stays empty, so confirming returns an empty list.
		if (mAdapter == null) {
			return;
		}
		TreeListViewAdapter adapter=mAdapter;
		List<Node> nodes = ((SimpleTreeAdapter) adapter).getAllNodes();
		int defaultNum = nameList.size();
		for (int i=0;i<defaultNum;i++){
			// Index 0 is treated as the "all" root and skipped.
			Node node=nodes.get(i + 1);
			if (node.isChecked()){
				for (TwonStudyBean.DataBean  bean:nameList){
					if (bean.getId().equals(node.getSid())) {
						mList.add(bean);
						break;
					}
				}
			}
		}
	}

	@OnClick({R.id.imageLeft,
			R.id.textCenter,
			R.id.rightText})
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.imageLeft:
				finish();
				break;
			case R.id.textCenter:
				break;
			case R.id.rightText:
				getAllNodeData();
				Intent intent=new Intent();
				Bundle bundle=new Bundle();
				// mList is an ArrayList, which implements Serializable, so the cast holds.
				bundle.putSerializable("list", (Serializable) mList);
				intent.putExtras(bundle);
				// The caller receives result code 400 with the areas under "list".
				setResult(400, intent);
				finish();
				break;
		}
	}
}
