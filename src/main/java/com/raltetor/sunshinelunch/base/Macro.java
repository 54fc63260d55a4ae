/*
 * Holds compile-time flags for debug builds and logging, and integer codes 1, 2 and 3 for the
 * development, test and release environments.
 */
package com.raltetor.sunshinelunch.base;

/**
 * 描述: 宏定义，使用final static int替代
 */
public class Macro {

    public static final boolean DEBUG_VERSION = true;

    public static final int NETWORK = 1;
    public static final boolean LOG = true;

    //环境开发
    public static final int ENV_DEV = 1;
    //环境测试
    public static final int ENV_QA = 2;
    //环境生产
    public static final int ENV_RELEASE = 3;

    public static final String APP_KEY = "";
    public static final String APP_ID= "";
}
