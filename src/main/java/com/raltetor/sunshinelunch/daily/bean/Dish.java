/*
 * Mutable holder passed between RetentionEditActivity and RetentionStatusActivity. The edit screen
 * builds it from the reply or from the split dish name, and replaces its own copy with the one
 * that comes back.
 */
package com.raltetor.sunshinelunch.daily.bean;

import java.io.Serializable;

/**
 * One dish of a retained sample: its name, whether the sample matches the menu (1 = differs, other
 * values = matches, null = not recorded) and the remark on it. Travels as an Intent extra.
 */
public class Dish implements Serializable {

    private String dishes;
    /**
     * A boxed Integer, so null can mean not recorded; check for null before unboxing, as the edit
     * screen does.
     */
    private Integer isConsistent;
    private String isConsistentRemark;

    public String getDishes() {
        return dishes;
    }

    public void setDishes(String dishes) {
        this.dishes = dishes;
    }

    public Integer getIsConsistent() {
        return isConsistent;
    }

    public void setIsConsistent(Integer isConsistent) {
        this.isConsistent = isConsistent;
    }

    public String getIsConsistentRemark() {
        return isConsistentRemark;
    }

    public void setIsConsistentRemark(String isConsistentRemark) {
        this.isConsistentRemark = isConsistentRemark;
    }

    /**
     * Prints all three fields, with null shown as the word null.
     */
    @Override
    public String toString() {
        return "Dish{" +
                "dishes='" + dishes + '\'' +
                ", isConsistent=" + isConsistent +
                ", isConsistentRemark='" + isConsistentRemark + '\'' +
                '}';
    }
}
