/*
 * Holds the list of notice receivers for a city user. Only the row type DataBean is Serializable,
 * so single rows or lists of rows, not the whole reply, can go into Intent extras.
 */
package com.raltetor.sunshinelunch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Receivers a city user can send a task notice to. The rows travel between the choose, search and
 * selected-list screens as Serializable Intent extras.
 */
public class TwonStudyBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        /**
         * Receiver kind; the area screen sets it to 0 for hospitals and civil units.
         */
        private int type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        /**
         * The only setter here, so type is the one field that code can change after parsing.
         */
        public void setType(int type) {
            this.type = type;
        }
    }
}
