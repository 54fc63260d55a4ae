/*
 * Keeps data as a plain Object so no structure is imposed, and null means the reply had none.
 */
package com.raltetor.sunshinelunch.warning.bean;

/**
 * Reply of the shelf-life warning overview. Only whether data is present is looked at, so data
 * keeps whatever the reply holds.
 */
public class ProtectHomeInfo {

    private Object data;

    public Object getData() {
        return data;
    }
}
