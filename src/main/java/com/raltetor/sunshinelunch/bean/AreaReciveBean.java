/*
 * Read-only reply model: deserialisation fills its fields, and they are read back through getters
 * only; there are no setters.
 */
package com.raltetor.sunshinelunch.bean;

import java.util.List;

/**
 * Receivers a district user can send a task notice to: schools grouped by school level, plus
 * hospitals and civil units. Each receiver has the same shape as a TwonStudyBean row.
 */
public class AreaReciveBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Any of the three lists is null when the reply omits it, because the getters return the field
     * as it is.
     */
    public static class DataBean {
        private List<SchoolListBean> schoolList;
        private List<TwonStudyBean.DataBean> hospitalList;
        private List<TwonStudyBean.DataBean> civilList;

        public List<SchoolListBean> getSchoolList() {
            return schoolList;
        }

        public List<TwonStudyBean.DataBean> getHospitalList() {
            return hospitalList;
        }

        public List<TwonStudyBean.DataBean> getCivilList() {
            return civilList;
        }

        /**
         * One school level and the schools in it.
         */
        public static class SchoolListBean {
            /**
             * level is the numeric key of the group and levelName its display text; each infoList
             * row has the TwonStudyBean.DataBean shape.
             */
            private int level;
            private String levelName;
            private List<TwonStudyBean.DataBean> infoList;

            public int getLevel() {
                return level;
            }

            public String getLevelName() {
                return levelName;
            }

            public List<TwonStudyBean.DataBean> getInfoList() {
                return infoList;
            }
        }
    }
}
