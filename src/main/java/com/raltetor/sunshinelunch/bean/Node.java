/*
 * Tree rows link both ways: each node keeps its parent and a list of children. Depth and
 * visibility are not stored; they are worked out by walking up the parent chain, so they always
 * follow the current links.
 */
package com.raltetor.sunshinelunch.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the checkable tree list. Its level, expanded state and checked state drive what
 * TreeListViewAdapter shows; sid and type carry the receiver the row stands for.
 */
public class Node {

    private int id;
    /**
     * Parent id; a node whose parent is not in the tree is a root.
     */
    private int pId;
    private String name;
    private boolean isExpand;
    private boolean isChecked;
    private Node parent;
    /**
     * Created eagerly so that isLeaf and the loops over children never meet null.
     */
    private List<Node> children = new ArrayList<>();
    private String sid;
    private int type;

    public Node(int id, int pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    /**
     * Goes by the parent link, not pId; a node stays a root until setParent gives it a parent.
     */
    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /**
     * Depth in the tree: 0 for a root, 1 for its children, and so on.
     */
    public int getLevel() {
        // Walks up once per ancestor; for root A, child B and grandchild C, C gives 1 + 1 + 0 = 2.
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Collapsing a node collapses every node under it too, so it opens again one level at a time.
     */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (!isExpand) {
            for (Node child : children) {
                child.setExpand(false);
            }
        }
    }

    /**
     * True when every ancestor is expanded, i.e. the node is a visible row.
     */
    public boolean isParentExpand() {
        // For C under B under A, this is true only when B and A are both expanded.
        return parent == null || (parent.isExpand() && parent.isParentExpand());
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        // Sets only this node; its children and parent are neither checked nor cleared here.
        this.isChecked = isChecked;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
