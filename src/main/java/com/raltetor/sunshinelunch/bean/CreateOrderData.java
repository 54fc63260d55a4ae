/*
 * Reply model whose only writable state is the per-row check flag that the order screen toggles.
 */
package com.raltetor.sunshinelunch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the order pre-check: code 0 means an order can be made, and data lists the dishes
 * already arranged. The rows go to CreateOrderActivity as a Serializable extra.
 */
public class CreateOrderData {

    /**
     * Success is read from code, not status; a reply without code also reads as 0.
     */
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every field is primitive or a String, so implementing Serializable is enough for the rows to
     * travel as an Intent extra.
     */
    public static class DataBean implements Serializable {
        /**
         * Day of the dish as a number, yyyyMMdd.
         */
        private int arrangeDate;
        private String dishName;
        /**
         * Client side only: whether the row is ticked on the order screen.
         */
        private boolean check;

        /**
         * Because of the yyyyMMdd form, a later day always has a larger number, so rows can be
         * ordered by plain integer comparison.
         */
        public int getArrangeDate() {
            return arrangeDate;
        }

        public String getDishName() {
            return dishName;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * The server never sends this flag, so check starts false after parsing until the screen
         * sets it.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
