/*
 * Holds one week-menu reply: a status and a DataBean with suppliers, menu groups, dishes, days
 * with menus and isGenerate. Every field has only a getter, and the list getters hand out the held
 * lists themselves, so changing a returned list changes this object. The lists may be null when
 * nothing set them.
 */
package com.raltetor.sunshinelunch.recipe.bean;

import com.raltetor.sunshinelunch.bean.EduMenuGroupDtoListBean;
import java.util.List;

/**
 * Week menu of a school: the suppliers, the menu groups, the dishes of the first supplier and
 * group, the days that have menus (epoch milliseconds), and isGenerate (-1 no order possible, 0
 * order can be generated, other values = already generated).
 */
public class WeekFirstInfo {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<SupplierListBean> supplierList;
        private List<EduMenuGroupDtoListBean> eduMenuGroupDtoList;
        private List<DishesListBean> dishesDtosList;
        private List<Long> datePoint;
        private int isGenerate;

        public List<SupplierListBean> getSupplierList() {
            return supplierList;
        }

        public List<EduMenuGroupDtoListBean> getEduMenuGroupDtoList() {
            return eduMenuGroupDtoList;
        }

        public List<DishesListBean> getDishesDtosList() {
            return dishesDtosList;
        }

        public List<Long> getDatePoint() {
            return datePoint;
        }

        public int getIsGenerate() {
            return isGenerate;
        }

        /**
         * Pairs a supplier id, kept as a string, with the name shown for it.
         */
        public static class SupplierListBean {

            private String id;
            private String supplierName;

            public String getId() {
                return id;
            }

            public String getSupplierName() {
                return supplierName;
            }
        }
    }
}
