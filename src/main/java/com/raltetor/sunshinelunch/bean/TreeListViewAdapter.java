/*
 * Turns any list of annotated rows into Node objects and links each node to the ones whose pId
 * equals its id. It orders them depth-first and keeps two lists: every node, and the nodes shown.
 * Item clicks on the ListView toggle expansion, rebuild the shown list from the full one and
 * refresh. Subclasses only draw a row in getConvertView, while getView adds the indentation for
 * the node's level. The nodes are built once, in the constructor, and the caller still has to set
 * this adapter on the ListView.
 */
package com.raltetor.sunshinelunch.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.raltetor.sunshinelunch.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter that shows a list of rows as an expandable, checkable tree. The rows' id,
 * parent id and label are the fields marked with TreeNodeId, TreeNodePid and TreeNodeLabel.
 * Only the rows whose ancestors are all expanded are shown; tapping a row with children expands
 * or collapses it, and checking a node checks or unchecks everything under it.
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Every node in tree order: each node is followed by its subtree.
     */
    protected List<Node> mAllNodes;
    /**
     * The nodes shown as rows.
     */
    protected List<Node> mNodes;
    /**
     * Optional; every use checks it for null first.
     */
    private OnTreeNodeClickListener onTreeNodeClickListener;

    public interface OnTreeNodeClickListener {
        /**
         * A row was tapped (after it was expanded or collapsed).
         */
        void onClick(Node node, int position);

        /**
         * A row's check box was ticked or cleared by the user.
         */
        void onCheckChange(Node node, int position, boolean isChecked);
    }

    /**
     * @param defaultExpandLevel nodes above this depth start expanded: 1 shows the roots and their
     *                           children, 2 one level more, and so on.
     * @throws IllegalAccessException when a marked field cannot be read.
     */
    public TreeListViewAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // The full list must exist before the shown list is filtered from it, and both keep the
        // same order.
        mAllNodes = getSortedNodes(datas, defaultExpandLevel);
        mNodes = filterVisibleNodes(mAllNodes);

        // Replaces any item-click listener the ListView already had.
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles first, then reads mNodes.get(position). This still gives the tapped
                // node, because toggling a node changes only which of its descendants show, and
                // they all come after it.
                expandOrCollapse(position);
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(mNodes.get(position), position);
                }
            }
        });
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    /**
     * Opens a closed node or closes an open one and refreshes the rows. Leaves do nothing.
     */
    public void expandOrCollapse(int position) {
        // position indexes the shown rows, not mAllNodes; an out-of-range position throws
        // IndexOutOfBoundsException.
        Node node = mNodes.get(position);
        if (node != null && !node.isLeaf()) {
            node.setExpand(!node.isExpand());
            // The expand flags live on the nodes themselves, so a fresh filter over mAllNodes is
            // enough to get the new rows.
            mNodes = filterVisibleNodes(mAllNodes);
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the check state of a node and of every node under it.
     */
    protected void setChecked(Node node, boolean checked) {
        // Recurses through getChildren, so the whole subtree takes the same state; ancestors are
        // never touched.
        node.setChecked(checked);
        for (Node child : node.getChildren()) {
            setChecked(child, checked);
        }
    }

    /**
     * Tells the listener that the user changed the check box of a row.
     */
    protected void onCheckChange(Node node, int position, boolean checked) {
        if (onTreeNodeClickListener != null) {
            onTreeNodeClickListener.onCheckChange(node, position, checked);
        }
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes whenever rows above it are expanded or
        // collapsed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = mNodes.get(position);
        convertView = getConvertView(node, position, convertView, parent);
        // Each level is indented by one step.
        int indent = mContext.getResources().getDimensionPixelSize(R.dimen.tree_level_indent);
        convertView.setPadding(node.getLevel() * indent, convertView.getPaddingTop(),
                convertView.getPaddingRight(), convertView.getPaddingBottom());
        return convertView;
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);

    /**
     * Builds the nodes from the marked fields, links parents and children, and returns them in
     * tree order with the nodes above defaultExpandLevel expanded.
     */
    private static <T> List<Node> getSortedNodes(List<T> datas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        List<Node> nodes = new ArrayList<>();
        for (T t : datas) {
            // -1 stays when no annotated field supplies an id or a parent id.
            int id = -1;
            int pId = -1;
            String label = null;
            // getDeclaredFields sees only fields declared by the row's own class, not inherited
            // ones, and returns them in no fixed order. If two fields carry the same annotation,
            // whichever is read last wins.
            for (Field field : t.getClass().getDeclaredFields()) {
                if (field.getAnnotation(TreeNodeId.class) != null) {
                    field.setAccessible(true);
                    // getInt needs an int field or a narrower integral one, else it throws
                    // IllegalArgumentException; the label cast below throws ClassCastException for
                    // a non-String field.
                    id = field.getInt(t);
                }
                if (field.getAnnotation(TreeNodePid.class) != null) {
                    field.setAccessible(true);
                    pId = field.getInt(t);
                }
                if (field.getAnnotation(TreeNodeLabel.class) != null) {
                    field.setAccessible(true);
                    label = (String) field.get(t);
                }
            }
            nodes.add(new Node(id, pId, label));
        }

        // Compares every pair of nodes, so linking takes n² steps, and each node gets its children
        // in input order.
        for (Node node : nodes) {
            for (Node other : nodes) {
                if (other.getpId() == node.getId()) {
                    node.getChildren().add(other);
                    other.setParent(node);
                }
            }
        }

        List<Node> sorted = new ArrayList<>();
        for (Node node : nodes) {
            // Only roots start a depth-first walk. Every other node enters the list while its
            // parent's children are walked, which gives the tree order mAllNodes keeps.
            if (node.isRoot()) {
                addNode(sorted, node, defaultExpandLevel);
            }
        }
        return sorted;
    }

    private static void addNode(List<Node> sorted, Node node, int defaultExpandLevel) {
        sorted.add(node);
        // With defaultExpandLevel 1, only nodes whose level is 0 get expanded, so roots and their
        // children show; with 0, every node starts closed.
        if (node.getLevel() < defaultExpandLevel) {
            node.setExpand(true);
        }
        for (Node child : node.getChildren()) {
            addNode(sorted, child, defaultExpandLevel);
        }
    }

    private static List<Node> filterVisibleNodes(List<Node> nodes) {
        List<Node> result = new ArrayList<>();
        for (Node node : nodes) {
            // Keeps the order of mAllNodes, so each shown child still follows its parent.
            if (node.isParentExpand()) {
                result.add(node);
            }
        }
        return result;
    }
}
