/*
 * Holds server base URLs for each deployment environment and for individual development machines.
 * LOCALHTTPURL picks the one in use.
 */
package com.raltetor.sunshinelunch.base;

/**
 * 本地IP地址
 */
public interface LocalIP {

    boolean FLAG = false;

    //测试地址
    String TEST = "http://test.service.example/education-edu-app/";

    //uat
    String FUAT = "http://uat.service.example/education-edu-app/";

    //sit
    String SIT = "http://sit.service.example/education-edu-app/";


    //线上
    String APP = "https://www.app-service.example/education-edu-app/";


    /**
     * Points at APP, the https online address. To target another environment, assign a different
     * constant here. It is a compile-time constant inlined into callers, so every user must be
     * rebuilt.
     */
    String LOCALHTTPURL = APP;


    String zhoufei = "http://10.3.50.5:8888";

    String x = "http://10.3.50.66:8088";

    String jhy = "http://10.3.3.195:8084";

    String ljt = "http://10.3.50.13:8092/education-edu-app/";

    String sw = "http://10.3.50.5:8086/education-edu-app/";

    String lsq = "http://10.4.1.10:8089/education-edu-app/";

    String zf = "http://10.4.1.1:8888/education-edu-app/";

    String cyw = "http://10.4.1.6:8099/education-edu-app/";

    String ycb = "http://10.2.116.204:7070/education-edu-app/";

    String zyl = "http://10.3.50.16:8080/education-edu-app/";

}
