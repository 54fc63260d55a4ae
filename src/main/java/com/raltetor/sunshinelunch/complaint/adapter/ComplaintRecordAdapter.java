/*
 * Renders each complaint record as a title with its code, an optional label shown only for status
 * "1", and a multi-line history text built from the record's status. The history puts the latest
 * event first and the original submission, with its time and complaint type, last. For statuses 2,
 * 3 and 5 it inserts one block per complaint item with handling time, product, result and remark.
 * setDate swaps in the list and refreshes the whole view.
 */
package com.raltetor.sunshinelunch.complaint.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.complaint.bean.ComplaintRecordBean;
import com.raltetor.sunshinelunch.warning.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

public class ComplaintRecordAdapter extends VBaseRecylerAdapter<ComplaintRecordAdapter.ViewHolder> {
    private Context mContext;
    private List<ComplaintRecordBean.ResultsBean> mDateList = new ArrayList<>();
    private int mType = 1;

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_complaintrecord, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(final ViewHolder holder, final int position) {
        ComplaintRecordBean.ResultsBean bean = mDateList.get(position);

        holder.mTitleTv.setText("客诉单号："+bean.getGuestComplaintCode());
        // Only pending records with status "1" show the state label; every other status hides it,
        // which also resets a reused view.
        if(bean.getApplyStatus()!=null && "1".equals(bean.getApplyStatus())){
            holder.mStateTv.setText("撤销申请");
            holder.mStateTv.setVisibility(View.VISIBLE);
        }else{
            holder.mStateTv.setVisibility(View.GONE);
        }
        // Lets a long history scroll inside the text view instead of being cut off.
        holder.mDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
        String desc = "";
        String guestComplaints = "";

        String applyStatus = bean.getApplyStatus();      //  1-待处理  2-客服已处理 3-客服驳回  4-撤销  5-客服处理中
        String handlingType = "";
        String remark  = "";
        // Item blocks are built only for statuses 2, 3 and 5, the only branches below that print
        // them; otherwise guestComplaints stays empty.
        if(applyStatus!=null && ("2".equals(bean.getApplyStatus())||"3".equals(bean.getApplyStatus())||"5".equals(bean.getApplyStatus()))) {
            for (int i = 0; i < bean.getGuestComplaintItemDtoList().size(); i++) {
                ComplaintRecordBean.ResultsBean.GuestComplaintItemDto guestComplaintItemDto = bean.getGuestComplaintItemDtoList().get(i);
                // Null entries in the item list are skipped and add nothing.
                if (guestComplaintItemDto != null) {
                    String handlingTime;
                    String skuName;
                    String applyStatusStr;
                    String handlingType1;
                    String remark1;
                    if (guestComplaintItemDto.getCreatedAt() != null && !"".equals(guestComplaintItemDto.getCreatedAt())) {
                        TimeUtils.longToStringTime("yyyy-MM-dd HH:mm:ss", guestComplaintItemDto.getCreatedAt());
                    }
                    handlingTime = guestComplaintItemDto.getHandlingTime() == null ? "" : guestComplaintItemDto.getHandlingTime();
                    skuName = guestComplaintItemDto.getSkuName() == null ? "" : guestComplaintItemDto.getSkuName();

                    // An item status of "2" always shows the fixed agreed text; other statuses use
                    // the server-supplied name, and a null status shows nothing.
                    if (guestComplaintItemDto.getApplyStatus() != null) {
                        if ("2".equals(guestComplaintItemDto.getApplyStatus())) {
                            applyStatusStr = "已同意";
                        }else{
                            applyStatusStr= guestComplaintItemDto.getApplyStatusName()!=null?guestComplaintItemDto.getApplyStatusName():"";
                        }
                    }else{
                        applyStatusStr="";
                    }

                    handlingType1 = guestComplaintItemDto.getHandlingTypeName() == null ? "" : guestComplaintItemDto.getHandlingTypeName();

                    remark1 = guestComplaintItemDto.getRemark() == null ? "" : guestComplaintItemDto.getRemark();
                    // Each item adds a block that starts with a newline: a line with handling time
                    // and product name, then indented result and remark lines. Two items give two
                    // such blocks in list order.
                    guestComplaints += "\n" + handlingTime + " " + skuName + "\n  处理结果:" + applyStatusStr+ " " + handlingType1 + " \n  备注信息:" + remark1;
                }
            }
        }

        String createdTime ="";
        String operationTime ="";
        String auditTime="";
        // Only the order time goes through TimeUtils formatting; update and audit times are shown
        // as received, and nulls become empty strings so no "null" text appears.
        if(bean.getOrderTime()!=null && !"".equals(bean.getOrderTime())) {
            createdTime = TimeUtils.longToStringTime("yyyy-MM-dd HH:mm:ss", bean.getOrderTime());
        }
        operationTime =bean.getUpdateTime() ==null?"":bean.getUpdateTime();
        auditTime =bean.getAuditTime()==null?"":bean.getAuditTime();
        handlingType =bean.getHandlingType()==null?"":bean.getHandlingType();
        remark =bean.getRemark()==null?"":bean.getRemark();
        String guestComplaintType =bean.getGuestComplaintType()==null?"":bean.getGuestComplaintType();

        // A status outside 1 to 5 matches no branch and leaves desc empty, which clears the text
        // view.
        if("1".equals(bean.getApplyStatus())){
            desc = "待处理";
            desc += "\n\n" + createdTime + " 提交了客诉申请\n  原因:"+guestComplaintType;
        }else if("5".equals(bean.getApplyStatus())){
            desc = "客服处理中\n";
            desc += guestComplaints;
            desc += "\n\n" +createdTime + " 提交了客诉申请\n  原因:"+guestComplaintType;
        }else if("4".equals(bean.getApplyStatus())){
            desc = operationTime ;
            desc += " 撤销了客诉申请";
            desc +=" \n\n"+ createdTime + " 提交了客诉申请\n  原因:"+guestComplaintType;
        }else if("2".equals(bean.getApplyStatus())){
            desc = auditTime;
            desc += " 客服已处理\n";
            desc += guestComplaints;
            desc +="\n\n"+ createdTime + " 提交了客诉申请\n  原因:"+guestComplaintType;
        }else if("3".equals(bean.getApplyStatus())){
            desc = auditTime;
            desc += " 客服驳回申请\n  处理结果:"+handlingType+" \n  备注信息:"+remark;
            desc +="\n\n"+ createdTime + " 提交了客诉申请\n  原因:"+guestComplaintType;
            // For status 3 the shown text is the audit time, the rejection heading, the item
            // blocks and then the submission line.
            desc = auditTime;
            desc += " 客服驳回申请\n";
            desc += guestComplaints;
            desc +="\n\n"+ createdTime + " 提交了客诉申请\n  原因:"+guestComplaintType;
        }
        holder.mDesc.setText(desc);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    protected int getItemCountNum() {
        return mDateList.size();
    }

    public void setType(int type) {
        mType = type;
    }

    public void setDate(List<ComplaintRecordBean.ResultsBean> date) {
        // The list is kept by reference and the whole view is refreshed, not just the changed
        // rows.
        mDateList = date;
        notifyDataSetChanged();
    }

    public List<ComplaintRecordBean.ResultsBean> getDate() {
        return mDateList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTitleTv;
        private final TextView mStateTv;
        private final TextView mDesc;

        public ViewHolder(View view) {
            super(view);
            mTitleTv = (TextView) view.findViewById(R.id.check_title_tv);
            mStateTv = (TextView) view.findViewById(R.id.check_state_tv);
            mDesc = (TextView) view.findViewById(R.id.tv_complaintrecord_desc);
        }

    }


}
