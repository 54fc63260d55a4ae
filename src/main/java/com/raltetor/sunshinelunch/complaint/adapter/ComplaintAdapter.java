/*
 * Shows one editable row per complaint item in a RecyclerView and writes the user's edits back
 * into the same ComplaintBean.ResultsBean objects, so the list returned by getDate carries the
 * selection flag, quantity and description as typed. Actions a row can't finish itself are passed
 * out. Reason taps, keyboard hiding and image deletion go as Handler messages to whatever handler
 * setmHandler installed. Camera and album picks are started through the hosting
 * ComplaintListActivity with request codes that add the row position. Rows are only counted once
 * the application's complaint reason list is loaded, because binding indexes into it.
 */
package com.raltetor.sunshinelunch.complaint.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.example.localalbum.ui.LocalAlbum;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.MCApplication;
import com.raltetor.sunshinelunch.check.bean.UpImageInfo;
import com.raltetor.sunshinelunch.check.view.OnTFPicGroupViewListen;
import com.raltetor.sunshinelunch.check.view.TFPicGroupView;
import com.raltetor.sunshinelunch.complaint.activity.ComplaintListActivity;
import com.raltetor.sunshinelunch.complaint.bean.ComplaintBean;
import com.raltetor.sunshinelunch.utils.ToastCommon;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

public class ComplaintAdapter  extends VBaseRecylerAdapter<ComplaintAdapter.ViewHolder> {
    private Context mContext;
    private List<ComplaintBean.ResultsBean> mDateList = new ArrayList<>();
    private int mType = 1;
    /**
     * Base request code for camera captures; openPicture adds the row position, so row 3 returns
     * as 1003.
     */
    private static final int INVOICEFORCAMERA = 1000;
    /**
     * Base request code for album picks; the row position is added, so row 3 returns as 5003. The
     * camera and album ranges stay apart while positions are below 4000.
     */
    private static final int INVOICEFORLOCA = 5000;
    /**
     * Image cap passed to the album as "nums" and checked before the camera is opened.
     */
    private int mMaxNum = 9;
    /**
     * This default handler has no callback and is not subclassed, so messages sent to it are
     * dropped until setmHandler installs one that handles what codes 1, 2 and 5.
     */
    private Handler mHandler = new Handler();

    public Handler getmHandler() {
        return mHandler;
    }

    public void setmHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // The context is kept for toasts and is cast to ComplaintListActivity when camera or album
        // activities are started, so the RecyclerView must live in that activity.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_complaint, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(final ViewHolder holder, final int position) {
        // Each bind attaches new TextWatchers and listeners tied to this row's bean. Keeping the
        // holder out of recycling stops a reused view from carrying old watchers that would write
        // into another row's bean.
        holder.setIsRecyclable(false);
        final ComplaintBean.ResultsBean bean = mDateList.get(position);
        int dicVal = bean.getDicVal();
        // A dicVal of 0 is treated as 1, so the lookup below reads index 0; a dicVal of 3 reads
        // index 2. A value past the list's size throws.
        if(dicVal ==0){
            dicVal =1;
        }
        String typeType = MCApplication.getInstance().mComplaintReasonTypeList.get(dicVal -1);
        // Each field is written only when the bean value is non-null, so a null leaves whatever
        // the freshly inflated view shows.
        if(bean.getIsSelected()!=null){
            holder.mSelected.setImageResource("1".equals(bean.getIsSelected())?R.mipmap.select1:R.mipmap.not_select1);
        }
        if(bean.getSkuName()!=null){
            holder.mSkuName.setText(bean.getSkuName()==null ? "":bean.getSkuName());
        }
        if(bean.getDeliveryQuantity()!=null){
            holder.mDeliveryQuantity.setText((bean.getDeliveryQuantity()==null ? "":bean.getDeliveryQuantity()) + (bean.getSkuUnit()==null ? "":bean.getSkuUnit()));
        }
        if(bean.getSkuCode()!=null){
            holder.mSkuCode.setText(bean.getSkuCode()==null ?"":bean.getSkuCode());
        }
        if(bean.getBrandName()!=null){
            holder.mBrandName.setText(bean.getBrandName()==null ?"":bean.getBrandName());
        }
        if(bean.getSkuSpec()!=null){
            holder.mSkuSpec.setText(bean.getSkuSpec()==null ?"":bean.getSkuSpec());
        }
        if(bean.getSkuUnit()!=null){
            holder.mSkuUnit.setText(bean.getSkuUnit()==null ?"":bean.getSkuUnit());
        }
        if(bean.getSkuUnit()!=null){
            holder.mApplyUnit.setText(bean.getSkuUnit()==null ?"":bean.getSkuUnit());
        }
        if(bean.getComplaintQuantity()!=null){
            holder.mComplaintQuantity.setText(bean.getComplaintQuantity()==null ?"":bean.getComplaintQuantity());
        }
        if(bean.getDicName()!=null){
            holder.mReason.setText(bean.getDicName()==null ?"":bean.getDicName());
        }
        if(bean.getComplaintDesc()!=null){
            holder.mDesc.setText(bean.getComplaintDesc()==null ?"":bean.getComplaintDesc());
        }
        holder.mTFPicGroupView.setLocalNoDelImgs(bean.getMUris());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.mSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between "1" and "0"; a null or any other value becomes "1". The change
                // lives only in the bean until the list is read back with getDate.
                bean.setIsSelected("1".equals(bean.getIsSelected())? "0" : "1");
                holder.mSelected.setImageResource("1".equals(bean.getIsSelected())?R.mipmap.select1:R.mipmap.not_select1);
            }
        });

        holder.mReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                // what = 1 reports a reason tap; the row position travels in the bundle so the
                // handler can find the bean in getDate's list.
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putInt("position",position);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }
        });

        holder.mTFPicGroupView.setClickType(1);
        holder.mTFPicGroupView.setVisibilityWithImgsSelect(true);
        holder.mTFPicGroupView.setOnTFPicGroupListen(new OnTFPicGroupViewListen() {
            @Override
            public void openCameraListen() {
                // The camera is refused with a toast when the group already holds more than
                // mMaxNum images.
                if (holder.mTFPicGroupView.getImgs().size() > mMaxNum) {
                    ToastCommon.toast(mContext, "不能添加,已超过最大数量!");
                    return;
                }
                openPicture(INVOICEFORCAMERA,position);
            }

            @Override
            public void openLocaImgsListen(int picNum) {
                Intent localAlbum;
                // picNum comes from the picture group, nums is the cap and position ties the
                // result back to the row; the request code is 5000 plus the position.
                localAlbum = new Intent((ComplaintListActivity)mContext, LocalAlbum.class);
                localAlbum.putExtra("picNum", picNum);
                localAlbum.putExtra("nums", mMaxNum);
                localAlbum.putExtra("position",position);
                ((ComplaintListActivity)mContext).startActivityForResult(localAlbum, position + INVOICEFORLOCA);
            }

            @Override
            public void upQiNiuComplete(boolean upSucceed, String imgStr, List<UpImageInfo> mUpImageInfos) {
            }

            @Override
            public void editSelectListen(int tag) {

            }

            @Override
            public void deleteImageListen(int index) {
                Message message = new Message();
                // what = 5 reports an image removal with both the row position and the index
                // within that row's images.
                message.what = 5;
                Bundle bundle = new Bundle();
                bundle.putInt("position",position);
                bundle.putInt("index",index);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }
        });

        holder.mDesc.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(holder.mDesc!=null) {
                    // Every edit is copied into the bean at once, so the stored description
                    // matches the field even if the user never presses Done.
                    bean.setComplaintDesc(holder.mDesc.getText().toString());
                }
            }

        });

        holder.mDesc.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done hides the keyboard through the handler with what = 2 and stores the text
                // again. Returning true consumes the action, and any other action falls through to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hintKbTwo();
                    if(holder.mDesc!=null) {
                        bean.setComplaintDesc(holder.mDesc.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        holder.mComplaintQuantity.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(holder.mComplaintQuantity!=null) {

                    // The quantity is stored as raw text, so an empty field stores an empty
                    // string, not a number.
                    bean.setComplaintQuantity(holder.mComplaintQuantity.getText().toString());
                }
            }

        });

        holder.mComplaintQuantity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hintKbTwo();
                    bean.setComplaintQuantity(holder.mComplaintQuantity.getText().toString());
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected int getItemCountNum() {
        // Reporting zero rows while the reason list is empty keeps onBindDataViewHolder from
        // indexing into it before it is loaded.
        return MCApplication.getInstance().mComplaintReasonTypeList.isEmpty() ? 0 : mDateList.size();
    }

    public void setType(int type) {
        mType = type;
    }

    public void setDate(List<ComplaintBean.ResultsBean> date) {
        // The given list is stored by reference, so edits made in rows appear in the caller's list
        // too.
        mDateList = date;
        notifyDataSetChanged();
    }

    public List<ComplaintBean.ResultsBean> getDate() {
        return mDateList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mSelected;
        private final TextView mSkuName;
        private final TextView mDeliveryQuantity;
        private final TextView mSkuCode;
        private final TextView mBrandName;
        private final TextView mSkuSpec;
        private final TextView mSkuUnit;
        private final EditText mComplaintQuantity;
        private final TextView mApplyUnit;
        private final TextView mReason;
        private final EditText mDesc;
        private final TFPicGroupView mTFPicGroupView;

        public ViewHolder(View view) {
            super(view);
            mSelected = (ImageView) view.findViewById(R.id.iv_complaint_selected);
            mSkuName = (TextView) view.findViewById(R.id.tv_complaint_skuname);
            mDeliveryQuantity = (TextView) view.findViewById(R.id.tv_complaint_deliveryquantity);
            mSkuCode = (TextView) view.findViewById(R.id.tv_complaint_skucode);
            mBrandName = (TextView) view.findViewById(R.id.tv_complaint_brandname);
            mSkuSpec = (TextView) view.findViewById(R.id.tv_complaint_skuspec);
            mSkuUnit = (TextView) view.findViewById(R.id.tv_complaint_skuunit);
            mComplaintQuantity = (EditText) view.findViewById(R.id.tv_complaint_complaintquantity);
            mApplyUnit = (TextView) view.findViewById(R.id.tv_complaint_applyunit);
            mReason = (TextView) view.findViewById(R.id.tv_reason);
            mDesc = (EditText) view.findViewById(R.id.et_reason);
            mTFPicGroupView = (TFPicGroupView)view.findViewById(R.id.tfpic_group);

        }

    }

    /**
     * resultCode is a base request code and the row position is added to it, so the camera for row
     * 2 starts with 1002.
     */
    public void openPicture(int resultCode, int position) {
        //创建拍照存储的图片文件
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra("position",position);
        // Every capture targets the same image.jpg at the external storage root, so a later
        // capture replaces the file written by an earlier one.
        File yourPicFile = new File(Environment.getExternalStorageDirectory() ,"image.jpg");
        if(!yourPicFile.getParentFile().exists()){
            yourPicFile.getParentFile().mkdirs();
        }
        Uri uri;
        // 使用FileProvider获取Uri
        uri = FileProvider.getUriForFile(BMapManager.getContext(), "com.raltetor.sunshinelunch.fileprovider", yourPicFile);
        // The camera app gets read permission on the FileProvider content URI; the authority
        // string has to match a provider declared for the app.
        openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        ((ComplaintListActivity)mContext).startActivityForResult(openCameraIntent, resultCode + position);
    }
    public void hintKbTwo() {
        // what = 2 carries no bundle; both Done handlers send it to ask for the keyboard to be
        // hidden.
        Message message = new Message();
        message.what = 2;
        mHandler.sendMessage(message);
    }

}
