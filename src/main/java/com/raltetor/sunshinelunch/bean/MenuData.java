/*
 * Reply for one menu group: its dishes plus the order-generation flag that controls the order
 * button.
 */
package com.raltetor.sunshinelunch.bean;

import com.raltetor.sunshinelunch.recipe.bean.DishesListBean;

import java.util.List;

/**
 * Dishes of one menu group of the week menu, and whether its order was generated.
 */
public class MenuData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * -1 = no order button, 0 = an order can be generated, other = already generated.
         */
        private int isGenerate;
        private List<DishesListBean> dishesList;

        /**
         * A reply without isGenerate reads 0, which means an order can still be generated.
         */
        public int getIsGenerate() {
            return isGenerate;
        }

        public List<DishesListBean> getDishesList() {
            return dishesList;
        }
    }
}
