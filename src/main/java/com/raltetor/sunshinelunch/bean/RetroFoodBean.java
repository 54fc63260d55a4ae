/*
 * Reply for one day's food retrospect. data joins three things: the calendar marks for the month
 * (compliance text per day and the days with orders), the menu header with its school and
 * suppliers, and the dishes served that day with their trace codes and nutrients. Only the
 * supplier rows can be serialised.
 */
package com.raltetor.sunshinelunch.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Food retrospect of a school day: the menu's dishes, the suppliers and the month calendar marks.
 */
public class RetroFoodBean {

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
        /**
         * Compliance text per day, keyed yyyy-MM-dd.
         */
        private Map<String, String> complianceStatusMap;
        /**
         * May be null if the reply omits it.
         */
        private TraceMenuDtoBean traceMenuDto;
        private List<DishesDtoListBean> dishesDtoList;
        /**
         * Days with orders, yyyy-MM-dd.
         */
        private List<String> orderDateList;

        public Map<String, String> getComplianceStatusMap() {
            return complianceStatusMap;
        }

        public TraceMenuDtoBean getTraceMenuDto() {
            return traceMenuDto;
        }

        public List<DishesDtoListBean> getDishesDtoList() {
            return dishesDtoList;
        }

        public List<String> getOrderDateList() {
            return orderDateList;
        }

        public static class TraceMenuDtoBean {
            private String schoolName;
            /**
             * TraceMenuDtoBean itself is not Serializable, so only this list, not the object
             * holding it, can go into an extra.
             */
            private List<SupplierMaplistBean> supplierMaplist;

            public String getSchoolName() {
                return schoolName;
            }

            public List<SupplierMaplistBean> getSupplierMaplist() {
                return supplierMaplist;
            }

            /**
             * A supplier of the day; the whole list travels to the trace screens as a
             * Serializable extra.
             */
            public static class SupplierMaplistBean implements Serializable {
                /**
                 * Both fields are Strings, so the row serialises with no extra work.
                 */
                private String supplierId;
                private String supplierName;

                public String getSupplierId() {
                    return supplierId;
                }

                public String getSupplierName() {
                    return supplierName;
                }
            }
        }

        public static class DishesDtoListBean {
            /**
             * Id of the dish in the day's package.
             */
            private String id;
            /**
             * The dish's own id, unlike id, which names the dish's entry in the day's package.
             */
            private String dishesId;
            private String dishesName;
            private String dishesImage;
            private String schoolName;
            private String menuGroupName;
            private String caterTypeName;
            /**
             * 1 = the dish can be traced.
             */
            private int flag;
            /**
             * 2 = finished dish.
             */
            private int ledgerType;
            /**
             * Same element type and shape as MaterialInfo's arrays, so these can be passed to its
             * setters as they are.
             */
            private String[] orderCodeList;
            private String[] skuCodeList;
            /**
             * Same nutrient rows as a dish detail's.
             */
            private List<VarietyBean.DataBean.ProDishesDtoBean.NutritionalListBean> nutritionalList;

            public String getId() {
                return id;
            }

            public String getDishesId() {
                return dishesId;
            }

            public String getDishesName() {
                return dishesName;
            }

            public String getDishesImage() {
                return dishesImage;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public String getMenuGroupName() {
                return menuGroupName;
            }

            public String getCaterTypeName() {
                return caterTypeName;
            }

            /**
             * Reads 0 when absent, so a dish is traceable only when the server sends 1.
             */
            public int getFlag() {
                return flag;
            }

            /**
             * Any value other than 2, including the 0 read when the reply omits it, means the dish
             * is not a finished dish.
             */
            public int getLedgerType() {
                return ledgerType;
            }

            /**
             * Returns the stored array itself, so a caller's changes show here too.
             */
            public String[] getOrderCodeList() {
                return orderCodeList;
            }

            public String[] getSkuCodeList() {
                return skuCodeList;
            }

            /**
             * The rows are of a type nested in VarietyBean, so a change to that class also changes
             * the shape of this reply.
             */
            public List<VarietyBean.DataBean.ProDishesDtoBean.NutritionalListBean> getNutritionalList() {
                return nutritionalList;
            }
        }
    }
}
