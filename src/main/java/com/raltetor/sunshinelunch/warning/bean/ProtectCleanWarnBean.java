package com.raltetor.sunshinelunch.warning.bean;

/**
 * Reply of clearing a shelf-life warning. Nothing reads its content, so it keeps none.
 */
public class ProtectCleanWarnBean {
}
