/*
 * Draws each tree node as a row with an expand icon, a check box and a label, reusing recycled
 * rows through a ViewHolder kept in the view's tag. A click on the check box does four things in
 * order. It sets the node's whole subtree through the base class's setChecked, refreshes every
 * row, tells the tree listener, then posts a message to the optional handler. The handler gets
 * only the new state, not the node, so code that needs the node uses the listener or getAllNodes.
 */
package com.raltetor.sunshinelunch.bean;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;

import java.util.List;

/**
 * The receiver tree: each row shows an open/closed mark for nodes with children, a check box and
 * the label. Ticking a check box (un)checks the node's whole subtree and, when a handler is set,
 * sends it message 1 whose data holds "check" = the new state.
 */
public class SimpleTreeAdapter<T> extends TreeListViewAdapter<T> {

    /**
     * What of the message sent on every check change.
     */
    private static final int MSG_CHECK_CHANGE = 1;

    private Handler mHandler;

    public SimpleTreeAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel);
    }

    /**
     * May stay unset or be set to null; check changes then reach only the tree listener.
     */
    public void setmHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    /**
     * Every node of the tree, shown or not, in tree order.
     */
    public List<Node> getAllNodes() {
        // Returns the adapter's own list, not a copy, so changing it changes the nodes the adapter
        // works from.
        return mAllNodes;
    }

    @Override
    public View getConvertView(final Node node, final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_tree_node, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
            holder.check = (CheckBox) convertView.findViewById(R.id.id_treenode_check);
            holder.label = (TextView) convertView.findViewById(R.id.id_treenode_label);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (node.isLeaf()) {
            // INVISIBLE rather than GONE keeps the icon's space, so a leaf's label lines up with
            // the labels of nodes that have children.
            holder.icon.setVisibility(View.INVISIBLE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(node.isExpand() ? R.drawable.tree_node_expanded : R.drawable.tree_node_collapsed);
        }
        holder.label.setText(node.getName());
        holder.check.setChecked(node.isChecked());
        // A click listener (not a checked-change one) so that rebinding a recycled row does not
        // count as a user change.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = ((CheckBox) v).isChecked();
                setChecked(node, checked);
                // Refreshes the whole list because the children in other rows changed state too.
                notifyDataSetChanged();
                onCheckChange(node, position, checked);
                if (mHandler != null) {
                    // Message.obtain reuses a pooled message instead of allocating a new one.
                    Message msg = Message.obtain();
                    msg.what = MSG_CHECK_CHANGE;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("check", checked);
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        ImageView icon;
        CheckBox check;
        TextView label;
    }
}
