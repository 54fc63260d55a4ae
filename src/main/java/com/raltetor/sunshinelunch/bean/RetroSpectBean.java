/*
 * Reply for the retrospect filters: two choice lists, each paired with the server's preselection.
 * The indexes count from 1, so a reader subtracts 1 before using one as a list position; for
 * levelListIndex 2, the preselected level is levelList.get(1).
 */
package com.raltetor.sunshinelunch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Filter choices of the food retrospect: the education committees and the school levels, each
 * with the 1-based index of the entry to preselect.
 */
public class RetroSpectBean {

    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<EduCommitteeDtoListBean> eduCommitteeDtoList;
        /**
         * 1-based; null when no committee is preselected.
         */
        private Integer eduCommitteeDtoListIndex;
        private List<LevelListBean> levelList;
        /**
         * 1-based.
         */
        private int levelListIndex;

        public List<EduCommitteeDtoListBean> getEduCommitteeDtoList() {
            return eduCommitteeDtoList;
        }

        /**
         * Check for null before subtracting 1, since unboxing null throws.
         */
        public Integer getEduCommitteeDtoListIndex() {
            return eduCommitteeDtoListIndex;
        }

        public List<LevelListBean> getLevelList() {
            return levelList;
        }

        /**
         * A reply without the index reads 0, and 0 - 1 gives -1, which is not a valid list
         * position.
         */
        public int getLevelListIndex() {
            return levelListIndex;
        }

        public static class EduCommitteeDtoListBean {
            private String id;
            private String name;
            /**
             * The id of the committee's district as a String, kept as the server sends it.
             */
            private String districtId;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDistrictId() {
                return districtId;
            }
        }

        /**
         * A school level; the kitchen-waste screen adds its own "all" entry (key -1) and hands
         * the list on as a Serializable extra.
         */
        public static class LevelListBean implements Serializable {
            /**
             * Real levels come from the server; -1 is reserved for the added all entry.
             */
            private int key;
            private String value;

            public int getKey() {
                return key;
            }

            /**
             * The setters exist so a caller can build that extra entry itself.
             */
            public void setKey(int key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
