/*
 * The weight is kept as a String, so it must be parsed before any arithmetic.
 */
package com.raltetor.sunshinelunch.bean;

/**
 * One material of a dish and its weight in grams.
 */
public class PackageDishesWareList {

    private String materialName;
    private String wareWeight;

    public String getMaterialName() {
        return materialName;
    }

    public String getWareWeight() {
        return wareWeight;
    }
}
