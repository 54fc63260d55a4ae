/*
 * Tree row model: the three annotations mark the fields that a tree builder reads as id, parent id
 * and label.
 */
package com.raltetor.sunshinelunch.bean;

/**
 * One row of a receiver tree as the choose screens build it: its id, its parent's id (0 for the
 * root) and its text, plus the receiver id (sid) and kind (type) they copy onto the built Node.
 */
public class FileBean {

    @TreeNodeId
    private int _id;
    @TreeNodePid
    private int parentId;
    @TreeNodeLabel
    private String name;
    /**
     * The constructor does not set sid or type, so they stay null and 0 until their setters run.
     */
    private String sid;
    private int type;

    /**
     * Only _id has a getter; parentId and name are reached through their annotations.
     */
    public FileBean(int _id, int parentId, String name) {
        this._id = _id;
        this.parentId = parentId;
        this.name = name;
    }

    public int get_id() {
        return _id;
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
