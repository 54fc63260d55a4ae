/*
 * Callback pair for click events, one bare and one carrying an id, name and address.
 */
package com.raltetor.sunshinelunch.listener;

public interface MyClick {
    void onClick();

    void onClickParams(String id,String name,String address);
}
