/*
 * Holds a dish-detail reply: status and message, then data with one proDishesDto. The dto has the
 * supplier's id and name, the dish's name and image, its descriptive texts, a nutrient list and a
 * list of packaged dish materials. Every field is read-only and is null when the reply leaves it
 * out, the lists included.
 */
package com.raltetor.sunshinelunch.bean;

import java.util.List;

/**
 * Detail of a dish: its supplier, description, nutrients and materials.
 */
public class VarietyBean {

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
         * Null when the reply has no dish, so it needs a null check before its fields are read.
         */
        private ProDishesDtoBean proDishesDto;

        public ProDishesDtoBean getProDishesDto() {
            return proDishesDto;
        }

        public static class ProDishesDtoBean {
            private String supplierId;
            private String supplierName;
            private String name;
            private String image;
            private String category;
            private String colour;
            private String shape;
            private String taste;
            private String technology;
            private String items;
            private List<NutritionalListBean> nutritionalList;
            /**
             * PackageDishesWareList is not nested here; it is a separate type of this package.
             */
            private List<PackageDishesWareList> packageDishesWareList;

            public String getSupplierId() {
                return supplierId;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getCategory() {
                return category;
            }

            public String getColour() {
                return colour;
            }

            public String getShape() {
                return shape;
            }

            public String getTaste() {
                return taste;
            }

            public String getTechnology() {
                return technology;
            }

            public String getItems() {
                return items;
            }

            public List<NutritionalListBean> getNutritionalList() {
                return nutritionalList;
            }

            public List<PackageDishesWareList> getPackageDishesWareList() {
                return packageDishesWareList;
            }

            /**
             * One nutrient of a dish: name, amount ("" or null when unknown) and unit.
             */
            public static class NutritionalListBean {
                private String name;
                /**
                 * Kept as text, so a caller that needs a number has to parse it and handle the
                 * empty and null cases first.
                 */
                private String actualWeight;
                private String unit;

                public String getName() {
                    return name;
                }

                public String getActualWeight() {
                    return actualWeight;
                }

                public String getUnit() {
                    return unit;
                }
            }
        }
    }
}
