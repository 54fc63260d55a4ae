/*
 * Holds a dish's name, image source and meal type; each has only a getter and may be null, which
 * InlandAdapter checks before showing it.
 */
package com.raltetor.sunshinelunch.recipe.bean;

/**
 * One dish of a week menu.
 */
public class DishesListBean {

    private String dishesName;
    private String dishesImage;
    private String caterTypeName;

    public String getDishesName() {
        return dishesName;
    }

    public String getDishesImage() {
        return dishesImage;
    }

    public String getCaterTypeName() {
        return caterTypeName;
    }
}
