/*
 * Plain two-field model filled by parsing; id and menuGroupName are null when the reply lacks
 * them.
 */
package com.raltetor.sunshinelunch.bean;

/**
 * One menu group of the week menu, shown as a tab; its id is sent as menuGroupId.
 */
public class EduMenuGroupDtoListBean {

    private String id;
    private String menuGroupName;

    public String getId() {
        return id;
    }

    public String getMenuGroupName() {
        return menuGroupName;
    }
}
