/*
 * Shows school names as rows with a check box and keeps the public list of checked names in step
 * with them. setParam supplies the preselected names, either one name or several joined by commas,
 * and each bind checks the rows whose names match. Binding and check box clicks both add the row's
 * name to list or remove it, so list holds the current choices for the caller to read. setData
 * does not refresh the view by itself.
 */
package com.raltetor.sunshinelunch.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;

import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

public class ChoiceSchoolAdapter extends VBaseRecylerAdapter<ChoiceSchoolAdapter.MyViewHolder> {

    private final Context mContext;
    private ArrayList<String> mData = new ArrayList<>();
    /**
     * Holds one preselected school name or several comma-joined names. Null leaves every row
     * unchecked.
     */
    private String name;
    public ArrayList<String> list = new ArrayList<>();

    public ChoiceSchoolAdapter(Context context) {
        mContext = context;
    }

    public void setData(ArrayList<String> mData) {
        this.mData = mData;
    }

    public void setParam(String name) {
        this.name = name;
    }

    @Override
    protected MyViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.choice_school, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(MyViewHolder holder, int position) {
        holder.itemView.setTag(position);
        holder.textView.setText(mData.get(position));
        // When a comma is present, the row is checked if it equals any piece, so name "A,B" checks
        // rows A and B. Names are compared exactly, so a space after a comma stops a match.
        if (name != null && name.contains(",")) {
            // a recycled holder may still carry the previous item's check state
            holder.imageView.setChecked(false);
            String[] st = name.split(",");
            for (int i = 0; i < st.length; i++) {
                if (mData.get(position).equals(st[i])) {
                    holder.imageView.setChecked(true);
                }
            }
        } else {
            // Without a comma the whole name must match the row, so "A" checks only row A.
            if (mData.get(position).equals(name)) {
                holder.imageView.setChecked(true);
            } else {
                holder.imageView.setChecked(false);
            }
        }

        // Binding syncs list with the row's check state. saveData skips a name already in list,
        // so rebinding a checked row adds nothing. delData removes every copy.
        if (holder.imageView.isChecked()){
            saveData(position);
        }else {
            delData(position);
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before running its click listener, so this reads the
                // state the user just chose. The position used is the one captured at bind time.
                if (holder.imageView.isChecked()){
                    saveData(position);
                }else {
                    delData(position);
                }
            }
        });
    }

    private void delData(int position) {
        String name = mData.get(position);
        // Walks backwards so that removing an entry doesn't shift the next one past the loop
        // index.
        for (int i = list.size() - 1;i >= 0;i--){
           if (list.get(i).equals(name)){
               list.remove(i);
           }
        }
    }

    public void saveData(int position) {
        String name = mData.get(position);
        if (!list.contains(name)) {
            list.add(name);
        }
    }

    @Override
    protected int getItemCountNum() {
        return mData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private CheckBox imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_choice_school);
            imageView = (CheckBox) itemView.findViewById(R.id.iv_check);
        }
    }
}
