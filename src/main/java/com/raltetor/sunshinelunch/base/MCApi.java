/*
 * Holds the server base address and builds from it the full request URL for each backend endpoint,
 * each with an int constant alongside it. getAppIp picks the base: the mutable AREAHTTPURL when it
 * is non-null and non-empty, otherwise the fixed HTTPURL. The non-final URL fields get their text
 * once, when the class initialises. When AREAHTTPURL changes they go stale until updateAppIp
 * rebuilds them. So the required order is to assign AREAHTTPURL first and then call updateAppIp;
 * assigning it alone changes no URL field.
 */
package com.raltetor.sunshinelunch.base;

/**
 * Description 描述：配置信息
 */
public class MCApi implements LocalIP {

    /**
     * Fallback base, used whenever AREAHTTPURL is null or empty. Because it is a static final
     * String set from a literal, it is a compile-time constant, so it is available even while the
     * class is still initialising and is copied into any class that reads it.
     */
    public static final String HTTPURL = "https://www.school-meals.example/education-edu-app/";

    /**
     * Current base, which other code can reassign at run time. It is declared before every field
     * that calls getAppIp, so it already holds its initial text when those fields initialise. If
     * it were moved below them, it would still be null at that point and those fields would be
     * built from HTTPURL instead. It starts equal to HTTPURL, so until it is reassigned both
     * branches of getAppIp give the same text.
     */
    public static String AREAHTTPURL = "https://www.school-meals.example/education-edu-app/";

    /**
     * Reads AREAHTTPURL afresh on every call rather than caching it, so each field initialiser and
     * each line of updateAppIp sees whatever value the field holds at that moment.
     */
    public static String getAppIp() {
        // Null and the empty string both fall back to HTTPURL, so clearing the area base with
        // either value restores the default after updateAppIp runs. Whitespace-only text counts as
        // non-empty and is returned as it is.
        if (AREAHTTPURL != null && !"".equals(AREAHTTPURL)) {
            return AREAHTTPURL;
        }else {
            return HTTPURL;
        }
    }

    /**
     * These three URLs are final and built from HTTPURL rather than getAppIp, so they are
     * compile-time constants. They ignore AREAHTTPURL and are not touched by updateAppIp. The
     * first ends in a slash, so any text appended to it becomes a further path segment.
     */
    public static final String CHECKUSERNAME_URL = HTTPURL+"/user/checkUserName/";
    public static final String VERSION_URL = HTTPURL + "/version/view/";
    public static final String LOGIN_URL = HTTPURL + "/user/v2/login";
    /**
     * The int constants are final and independent of the base address. updateAppIp never touches
     * them, so they keep the same values when the server changes.
     */
    public static final int CHECKUSERNAME_ID = 0x276A;
    public static final int VERSION_ID = 0x408;
    public static final int LOGIN_ID = 0x3E8;

    /** 接口配置 */
    public static String REST_URL = getAppIp()+"/user/modifyPwd";//修改密码

    /**
     * Like every non-final URL below, this holds base plus path as computed at class load. A
     * caller that copied the string into its own variable keeps the old base even after
     * updateAppIp reassigns the field.
     */
    public static String EDULOGOUT_URL = getAppIp()+"/user/eduLogout/";//退出登录

    /**
     * Worked example: if AREAHTTPURL is later set to some base B and updateAppIp runs, this field
     * becomes B followed by /information/getInformationList. Before that call it still starts with
     * the load-time base.
     */
    public static String TOAST_HEALTHY_URL =  getAppIp()+"/information/getInformationList";//最新卡通

    public static String TOAST_DETAIL_URL =  getAppIp()+"/information/findInformationDetial";//卡通详情

    /**
     * The same path is repeated in updateAppIp. Changing it here alone changes only the initial
     * value; after the first updateAppIp call the path written there wins.
     */
    public static String MAINPAGE_URL =  getAppIp()+"/index/mainPage";//主页/食安卫士

    public static String SELECTINIT_URL =  getAppIp()+"/foodTraceNew/selectInit";//溯源初始页签

    /**
     * The versioned suffix is part of the path text itself, so moving to another version means
     * editing both this initialiser and its twin in updateAppIp.
     */
    public static String FOODTRACE_URL =  getAppIp()+"/foodTraceNew/selectSchool/v3";//溯源学校列表

    public static String FOODTRACE1_URL =  getAppIp()+"/foodTraceNew/selectVoteDishes/v3";//已执行的菜品

    /**
     * Unlike its neighbours, the path here has no leading slash, so the result is the base text
     * directly followed by aggregationTrace. The separator therefore comes only from whatever the
     * base ends with.
     */
    public static String FOODTRACE1_URL_NEW =  getAppIp()+"aggregationTrace/getRecipeDateList";//溯源新增

    public static String SUPPLIERDETAILS_URL =  getAppIp()+"/foodTraceNew/supplierDetails/v2";//供货商详情

    /**
     * This holds the same path text as TRACESUPPLIER_URL_NEW. The two are separate fields, so
     * reassigning one leaves the other unchanged.
     */
    public static String SUPPLIERDETAILS_URL_NEW =  getAppIp()+"/aggregationTrace/querySupplierInfo";//供货商详情new

    /**
     * A trailing slash is kept on this and the next two paths, so text a caller appends lands as
     * the last path segment.
     */
    public static String DISHESDETAIL_URL =  getAppIp()+"/foodTraceNew/dishesDetail/v3/";//菜品详情

    public static String DISHESDETAIL_URL_NEW =  getAppIp()+"/aggregationTrace/queryDishInfo/";//菜品详情

    public static String DISHESDETAIL_URL_NEW1 =  getAppIp()+"/aggregationTrace/queryDishDetail/";//菜品详情

    public static String TRACEWARES_URL =  getAppIp()+"/foodTraceNew/traceMaterial/v3";//学校溯源食材详情

    public static String TRACEWARES_URL_NEW =  getAppIp()+"/aggregationTrace/getMaterialInfo";//学校溯源食材详情 new

    /**
     * The notice URLs below are paired by name with the NOTICE_ID, NOTICEDETAIL_ID, CREATETWON_ID,
     * SEARCHTOAST_ID and AREACREATETWON_ID constants further down, not next to them.
     */
    public static String NOTICE_URL =  getAppIp()+"/task/getTaskListById";//已下发的通知列表

    public static String NOTICEDETAIL_URL =  getAppIp()+"/task/findTaskByPara";//通知详情

    public static String CREATETWON_URL =  getAppIp()+"/task/chooseReceive";//区县下发

    public static String SEARCHTOAST_URL =  getAppIp()+"/task/findTask";//搜索通知

    public static String AREACREATETWON_URL =  getAppIp()+"/task/chooseSchool";//区县发送通知

    /**
     * This holds the same path as VERIFYCODE_URL, and both are rebuilt separately by updateAppIp.
     */
    public static String GETCODE_URL =  getAppIp()+"/user/getVerifyCode/";//获取验证码

    public static String REPASSWORD_URL =  getAppIp()+"/user/resetPassword";//找回密码

    public static String LEDGERDETAIL_URL = getAppIp()+"/foodTraceNew/ledgerDetail";//投票溯源溯源台账详情

    public static String TRACESUPPLIER_URL =  getAppIp()+"/foodTraceNew/traceSupplier/v4";//投票溯源食材供货商列表

    /**
     * Holds the same path text as SUPPLIERDETAILS_URL_NEW.
     */
    public static String TRACESUPPLIER_URL_NEW =  getAppIp()+"/aggregationTrace/querySupplierInfo";//投票溯源食材供货商列表

    public static String CREATE_URL =  getAppIp()+"/task/sendTask";//创建新通知

    public static String SCHEDULE_URL =  getAppIp()+"/school/querySchoolterm";//查询学校课程表

    public static String MESSAGE_LIST_URL =  getAppIp()+"/message/getMessageCount";//消息列表

    /**
     * From here on, most URLs have their int constant declared directly after them. For the older
     * entries above, the matching int sits in the block of constants further down.
     */
    public static final int MESSAGE_LIST_ID = 0x2B5C;//消息列表

    public static String WARN_MESSAGE_URL =  getAppIp()+"/message/getwarnMessageList";//预警消息列表

    public static final int WARN_MESSAGE_ID = 0x2BC0;//预警消息列表

    public static String WARN_REPORT_URL =  getAppIp()+"/message/getwarnReportList";//预警上报列表

    public static final int WARN_REPORT_ID = 0x2C24;//预警上报列表

    public static String WARN_MESSAGE_DETAIL_URL =  getAppIp()+"/message/getwarnMessageView";//预警消息详情

    public static final int WARN_MESSAGE_DETAIL_ID = 0x2C88;//预警消息详情

    public static String WARN_REPORT_DETAIL_URL =  getAppIp()+"/message/getwarnReportView";//预警上报详情

    public static final int WARN_REPORT_DETAIL_ID = 0x2CEC;//预警上报详情

    /** 食安卫士 预警 */
    //预警列表
    public static String CERTI_SEARCH_URL = getAppIp()+"/licWarn/getSchool";//证照预警搜索接口

    /**
     * This is a constant like the other ints, and does not change when the search URL above is
     * rebuilt.
     */
    public static final int CERTI_SEARCH_ID = 0x2D50;//证照预警搜索接口

    /**
     * This path has a v2 prefix before the logisticsWarn segment, unlike the other two warning
     * search paths beside it. updateAppIp repeats the same prefix.
     */
    public static String LOGIS_SEARCH_URL = getAppIp()+"/v2/logisticsWarn/getSchool";//物流预警搜索接口

    public static final int LOGIS_SEARCH_ID = 0x2DB4;//物流预警搜索接口

    public static String PROTECT_SEARCH_URL = getAppIp()+"/materialWarn/getSchool";//物资预警搜索接口

    public static final int PROTECT_SEARCH_ID = 0x2E18;//物资预警搜索接口

    /** 订餐 */
    public static String MENU_URL = getAppIp()+"/school/getWeekDishes";//获取一周的菜品菜单详情

    /**
     * The int constants for the ordering endpoints that follow come in consecutive runs, with this
     * one and MENU_SELECT__ID one apart. Note the double underscore in the next name, which
     * callers must spell exactly.
     */
    public static final int MENU_ID = 0x2716;//获取一周的菜品菜单详情

    /**
     * Rebuilt by updateAppIp with the same path, so a day-menu request follows the area base once
     * that method has run.
     */
    public static String MENU_SELECT_URL = getAppIp()+"/school/getDayDishes";//获取每天的菜品菜单详情

    public static final int MENU_SELECT__ID = 0x2717;//获取每天的菜品菜单详情

    /**
     * The date list and the two order endpoints after it are rebuilt together in updateAppIp, so
     * after a base switch all three point at the same server.
     */
    public static String MENU_DATA_URL = getAppIp()+"/school/datePoint";//获取可选的配送日期

    public static final int MENU_DATA_ID = 0x2EE6;//获取可选的配送日期

    /**
     * Kept as a separate URL from CREATE_ORDER_URL below, with its own int constant, one less than
     * that of CREATE_ORDER_ID.
     */
    public static String CHECK_CREATE_ORDER_URL = getAppIp()+"/school/checkCreateOrder";//验证时间

    public static final int CHECK_CREATE_ORDER_ID = 0x2EE7;//验证时间

    public static String CREATE_ORDER_URL = getAppIp()+"/school/createOrder";//创建订单

    public static final int CREATE_ORDER_ID = 0x2EE8;//创建订单

    public static String TAB_DATA_URL = getAppIp()+"/school/getMenuGroupDishes";//获取tab分类下的菜品，菜单

    public static final int TAB_DATA_ID = 0x2EFA;//获取tab分类下的菜品，菜单

    /**
     * Although it sits in the ordering section, this uses the licWarn path family, and updateAppIp
     * rebuilds it together with the other licWarn URLs.
     */
    public static String WARNCERTIFICATECHECKDETAIL_URL = getAppIp()+"/licWarn/getLicense";//查看证照详情

    public static final int WARNCERTIFICATECHECKDETAIL_ID = 0x4A2;//查看证照详情

    public static String WARNCERTIFICATESEND_URL = getAppIp()+"/licWarn/send";//发送警告

    public static final int WARNCERTIFICATESEND_ID = 0x4A7;//发送警告

    /**
     * These bare int constants pair by name with URLs declared above: NOTICE_URL,
     * TOAST_HEALTHY_URL, TOAST_DETAIL_URL, SEARCHTOAST_URL and CREATE_URL.
     */
    public static final int NOTICE_ID = 0x2788;

    public static final int TOAST_ID = 0x2710;

    public static final int TOASTDETAIL_ID = 0x2711;

    public static final int SEARCHTOAST_ID = 0x2724;

    public static final int CREATE_ID = 0x2715;

    /**
     * Most trace and check endpoints come in pairs: an older path and a _NEW path. Both are kept
     * as separate fields and both are rebuilt by updateAppIp, so either can be chosen after a base
     * switch.
     */
    public static String TSELECTPACKAGES_URL = getAppIp()+"/foodTraceNew/selectPackages/v2";

    public static String TSELECTPACKAGES_URL_NEW = getAppIp()+"/aggregationTrace/queryArrangeDishInfoList";

    /**
     * Only the _NEW variant has its own constant here. The older TSELECTPACKAGES_URL is matched by
     * name to SELECTPACKAGES_ID, declared further down.
     */
    public static final int SELECTPACKAGES_ID_NEW = 0x186AC;

    public static String SELECTVOTERESULT_URL = getAppIp()+"/foodTraceNew/selectVoteResult/v3";

    public static String SELECTVOTERESULT_URL_NEW = getAppIp()+"/aggregationTrace/getRecipeDateListWithoutData";

    /**
     * A single int serves both the older and the _NEW URL above it, because neither variant has
     * its own constant.
     */
    public static final int SELECTVOTERESULT_ID = 0x3F5;

    /**
     * The _NEW variants in this group move from the checkNew path family to b2b/newCheck, while
     * the older ones keep their v3 suffix.
     */
    public static String GETSUPPLIERINIT_URL = getAppIp()+"/checkNew/getSupplierInit/v3";

    public static String GETSUPPLIERINIT_URL_NEW = getAppIp()+"/b2b/newCheck/getSupplierList";

    public static final int GETSUPPLIERINIT_ID = 0x3F6;

    public static String GETWARESINIT_URL = getAppIp()+"/checkNew/getWaresInit/v3";

    public static String GETWARESINIT_URL_NEW = getAppIp()+"/b2b/newCheck/searchMaterialSelectList";

    public static final int GETWARESINIT_ID = 0x3F7;

    public static final int REST_ID = 0x3E9;

    public static final int EDULOGOUT_ID = 0x3EA;

    public static final int MAINPAGE_ID = 0x3EB;

    public static final int SELECTINIT_ID = 0x3EC;

    public static final int NOTICEDETAIL_ID = 0x2713;

    public static final int AREACREATETWON_ID = 0x271A;

    public static final int CREATETWON_ID = 0x2714;

    public static final int GETCODE_ID = 0x276B;

    public static final int REPASSWORD_ID = 0x276C;

    public static final int SCHEDULE_ID = 0x457;

    public static final int FOODTRACE_ID = 0x3ED;

    public static final int SUPPLIERDETAILS_ID = 0x3EF;

    public static final int DISHESDETAIL_ID = 0x3F0;

    /**
     * Of the two food-trace URLs above, only the _NEW one has its own constant here. FOODTRACE1_ID
     * on the next line covers the older one.
     */
    public static final int FOODTRACE1_ID_NEW = 0x186A6;

    public static final int FOODTRACE1_ID = 0x3EE;

    public static final int LEDGERDETAIL_ID = 0x3F2;

    public static final int TRACESUPPLIER_ID = 0x3F3;

    public static final int TRACEWARES_ID = 0x3F1;

    public static final int SELECTPACKAGES_ID = 0x3F4;

    /**
     * Same pattern as the supplier pair: the older path ends in v3, and the _NEW path is under
     * b2b/newCheck. updateAppIp rebuilds both.
     */
    public static String INVESTIGATIONINDEX_URL = getAppIp()+"/checkNew/getInvestigationIndex/v3";

    public static String INVESTIGATIONINDEX_URL_NEW = getAppIp()+"/b2b/newCheck/getSellerInfoAndDate";

    public static final int INVESTIGATIONINDEX_ID = 0x3F8;

    public static String COMPANYLIST_URL = getAppIp()+"/checkNew/getCompanyList/v3";

    public static String COMPANYLIST_URL_NEW = getAppIp()+"/b2b/newCheck/checkCompany";

    public static final int COMPANYLIST_ID = 0x3FA;

    public static String COMPANYDETAILS_URL = getAppIp()+"/checkNew/companyDetails";

    public static String COMPANYDETAILS_URL_NEW = getAppIp()+"/b2b/newCheck/companyDetail";

    public static final int COMPANYDETAILS_ID = 0x3FB;

    /**
     * Unlike its neighbours, this endpoint has no _NEW counterpart, so one path serves both
     * generations.
     */
    public static String WAREDETAIL_URL = getAppIp()+"/checkNew/wareDetail/v3";

    public static final int WAREDETAIL_ID = 0x3F9;

    public static String SCHOOLLIST_URL = getAppIp()+"/checkNew/getSchoolList/v3";

    public static String SCHOOLLIST_URL_NEW = getAppIp()+"/b2b/newCheck/checkSchool";

    public static final int SCHOOLLIST_ID = 0x3FC;

    public static String SELECTLEDGER_URL = getAppIp()+"/checkNew/getLedgerDate/v3";

    public static String SELECTLEDGER_URL_NEW = getAppIp()+"/b2b/newCheck/getSellDate";

    public static final int SELECTLEDGER_ID = 0x3FD;

    public static String INSET_LEDGERDETAIL_URL = getAppIp()+"/checkNew/ledgerDetail/v3";

    public static String INSET_LEDGERDETAIL_URL_NEW = getAppIp()+"/b2b/newCheck/deliveryInfo";

    public static final int INSET_LEDGERDETAIL_ID = 0x3FE;

    /**
     * The two information search URLs differ only by the word All in the path, and each has its
     * own int constant.
     */
    public static String FINDNOTIFYSEARCHALL_URL = getAppIp()+"/information/findAllInformationList";

    public static final int FINDNOTIFYSEARCHALL_ID = 0x3FF;

    public static String FINDNOTIFYSEARCHTYPE_URL = getAppIp()+"/information/findInformationList";

    public static final int FINDNOTIFYSEARCHTYPE_ID = 0x400;

    /**
     * This holds the same path as SCHOOL_GET_INFO_URL further down. Both end in a slash, so
     * appended text becomes the last segment.
     */
    public static String CHECK_SCHOOL_MY_URL = getAppIp()+"/user/getUserInfo/";

    public static final int CHECK_SCHOOL_MY_ID = 0x401;

    public static String SCHOOL_DETAIL_URL = getAppIp()+"/checkNew/getSchoolDetail/v2";

    public static final int SCHOOL_DETAIL_ID = 0x402;

    public static String CHANGE_USERINFO_URL = getAppIp()+"/user/changeUserName";

    public static final int CHANGE_USERINFO_ID = 0x403;

    /**
     * The push-setting check has two int constants, this one and CHECK_PUSH_ID1, both pointing at
     * the same URL.
     */
    public static String CHECK_PUSH_URL = getAppIp()+"/pushSetting/checkPushSetting";

    public static final int CHECK_PUSH_ID = 0x404;

    public static final int CHECK_PUSH_ID1 = 0x2829;

    public static String UPDATE_PUSH_URL = getAppIp()+"/pushSetting/updataPushSetting";

    public static final int UPDATE_PUSH_ID = 0x405;

    public static String CHACK_PHONENUM_URL = getAppIp()+"/user/chackPhoneNum";

    public static final int CHACK_PHONENUM_ID = 0x406;

    /**
     * Same path as GETCODE_URL. Whichever field a caller reads, the text is identical after each
     * rebuild.
     */
    public static String VERIFYCODE_URL = getAppIp()+"/user/getVerifyCode/";

    public static final int VERIFYCODE_ID = 0x407;

    /**
     * This ends in a slash like the code-request path, so any text a caller appends becomes the
     * final segment of the check request.
     */
    public static String CHECKPHONEVERIFYCODE_URL = getAppIp()+"/user/checkVerifyCode/";

    public static final int CHECKPHONEVERIFYCODE_ID = 0x41B;

    public static String CHANGE_USERPHONE_URL = getAppIp()+"/user/changeUserPhone";

    public static final int CHANGE_USERPHONE_ID = 0x409;

    /**
     * Uses the same v2 logisticsWarn prefix as the other logistics warning URLs, and is rebuilt
     * alongside them.
     */
    public static String LICENCE_SIZE_URL = getAppIp()+"/v2/logisticsWarn/logisticsWarnHandleCount/";

    public static final int LICENCE_SIZE_ID = 0x40A;

    /**
     * Three generations of the stock batch lookup coexist: the original, _NEW under
     * aggregationTrace, and _NEW1 under b2b/newCheck. All three are rebuilt by updateAppIp and
     * share the single constant below.
     */
    public static String STOCK_BATCH_URL = getAppIp()+"/stockbatch/masterBatchNo/";

    public static String STOCK_BATCH_URL_NEW = getAppIp()+"/aggregationTrace/queryDeliveryInfo";

    public static String STOCK_BATCH_URL_NEW1 = getAppIp()+"/b2b/newCheck/getVoucher";

    public static final int STOCK_BATCH_ID = 0x40B;

    /**
     * Same path text as CHECK_SCHOOL_MY_URL, with a separate int constant.
     */
    public static String SCHOOL_GET_INFO_URL = getAppIp()+"/user/getUserInfo/";

    public static final int SCHOOL_GET_INFO_ID = 0x40C;

    public static String EDU_GET_INFO_URL = getAppIp()+"/user/getEduUserInfo/";

    public static final int EDU_GET_INFO_ID = 0x40D;

    /**
     * The four reserve-sample paths end in a slash, so any text a caller appends becomes their
     * final segment.
     */
    public static String RESERVE_LIST_URL = getAppIp()+"/reserveSample/reserveList/";

    public static final int RESERVE_LIST_ID = 0x40E;

    public static String MONTH_DATE_URL = getAppIp()+"/reserveSample/monthPackageDate/";

    public static final int MONTH_DATE_ID = 0x40F;

    public static String RESERVE_INFO_URL = getAppIp()+"/reserveSample/reserveInfo/";

    public static final int RESERVE_INFO_ID = 0x410;

    public static String RESERVE_EDIT_URL = getAppIp()+"/reserveSample/reserveEdit/";

    public static final int RESERVE_EDIT_ID = 0x411;

    /**
     * The recycler and supplier URLs here are rebuilt in updateAppIp in the same order as they are
     * declared.
     */
    public static String GET_RECYCLER_URL = getAppIp()+"/recycler/getRecycler";

    public static final int GET_RECYCLER_ID = 0x412;

    public static String ADD_SUPPLIER_URL = getAppIp()+"/recycler/saveSupplier/";

    public static final int ADD_SUPPLIER_ID = 0x413;

    public static String SUPPLIER_URL = getAppIp()+"/recycler/supplier";

    public static final int SUPPLIER_ID = 0x414;

    public static String ADD_RECYCLER_URL = getAppIp()+"/recycler/save/";

    public static final int ADD_RECYCLER_ID = 0x415;

    /**
     * The certificate warning URLs below are declared here, but their search, detail and send
     * counterparts appear earlier in the class. updateAppIp rebuilds all of them.
     */
    public static String WARNCERTIFICATEHOME_URL = getAppIp()+"/licWarn/getLicencePage";//证照预警主页

    public static final int WARNCERTIFICATEHOME_ID = 0x3FB;//证照预警主页

    /**
     * Holds the same path as SELECTINIT_URL, and is stored in its own field.
     */
    public static String WARNCERTIFICATESCREEN_URL = getAppIp()+"/foodTraceNew/selectInit";//证照预警溯源初始页签

    public static final int WARNCERTIFICATESCREEN_ID = 0x440;//证照预警溯源初始页签

    public static String WARNCERTIFICATETYPESCREEN_URL = getAppIp()+"/licWarn/getLicType";//证照预警证照分类

    public static final int WARNCERTIFICATETYPESCREEN_ID = 0x441;//证照预警证照分类

    public static String WARNAREASCREEN_URL = getAppIp()+"/licWarn/getDistrictlist";//证照预警区域列表

    public static final int WARNAREASCREEN_ID = 0x429;//证照预警区域列表

    public static String WARNCERTIFICATELIST_URL = getAppIp()+"/licWarn/list";//证照预警列表

    public static final int WARNCERTIFICATELIST_ID = 0x3FB;//证照预警列表

    /**
     * The licReadSetObj path is also used by WARNPROTECTTAGREAD_URL and WARNCHECKTAGREAD_URL, and
     * each of the three is rebuilt separately.
     */
    public static String WARNCERTIFICATETAGREAD_URL = getAppIp()+"/licWarn/licReadSetObj";//标记预警已读

    public static final int WARNCERTIFICATETAGREAD_ID = 0x405;//标记预警已读

    public static String WARNCERTIFICATEDETAIL_URL = getAppIp()+"/licWarn/getWarnInfoList";//查看预警详情

    public static final int WARNCERTIFICATEDETAIL_ID = 0x3FC;//查看预警详情

    /**
     * The cancelWarning path is also stored in CLEANWARNPROTECT_URL below.
     */
    public static String CLEANWARNCERTIFI_URL = getAppIp()+"/licWarn/cancelWarning";//标记解除预警接口

    public static final int CLEANWARNCERTIFI_ID = 0x7C3;//标记解除预警接口

    /**
     * This path ends in a slash, like WARNDELIVERYDETAILLIST_URL and WARNRECORDLIST_URL, while the
     * other logistics warning paths here do not.
     */
    public static String WARNDELIVERYHOME_URL = getAppIp()+"/v2/logisticsWarn/logisticsWarnHandle/";//物流预警首页已办未办数量接口

    public static final int WARNDELIVERYHOME_ID = 0x4C7;//物流预警首页已办未办数量接口

    public static String WARNDELIVERYLIST_URL = getAppIp()+"/v2/logisticsWarn/logisticsWarnList";//物流预警列表接口

    public static final int WARNDELIVERYLIST_ID = 0x4C8;//物流预警列表接口

    public static String WARNDELIVERYDETAILLIST_URL = getAppIp()+"/v2/logisticsWarn/getLogisticsWarnView/";//物流预警详情列表接口

    public static final int WARNDELIVERYDETAILLIST_ID = 0x608;//物流预警详情列表接口

    public static String CLEANWARNDELIVERY_URL = getAppIp()+"/v2/logisticsWarn/updateWarningStatus";//标记解除预警接口

    public static final int CLEANWARNDELIVERY_ID = 0x5B0;//标记解除预警接口

    public static String WARNRECORDLIST_URL = getAppIp()+"/v2/logisticsWarn/getlogisticsWarnList/";//历史预警记录列表接口

    public static final int WARNRECORDLIST_ID = 0x439;//历史预警记录列表接口

    public static String WARNDELIVERYTAGREAD_URL = getAppIp()+"/v2/logisticsWarn/logisticsReadSetObj";//标记已读预警接口

    public static final int WARNDELIVERYTAGREAD_ID = 0x41F;//标记已读预警接口

    public static String WARNDELIVERYSEND_URL = getAppIp()+"/v2/logisticsWarn/sendLogisticsWarn";//发送物流预警通知接口

    public static final int WARNDELIVERYSEND_ID = 0x44B;//发送物流预警通知

    /**
     * 物资预警
     */
    public static String WARNPROTECTHOME_URL = getAppIp()+"/materialWarn/getMaterialPage";//物资预警首页

    /**
     * Material and acceptance warnings follow the same home, list, detail, mark-read and send
     * layout as the certificate and logistics groups above, each with its own URL and int pair.
     */
    public static final int WARNPROTECTHOME_ID = 0x4CC;//物资预警首页

    public static String WARNPROTECTSCREEN_URL = getAppIp()+"/materialWarn/list";//物资预警列表筛选接口

    public static final int WARNPROTECTSCREEN_ID = 0x441;//物资预警列表筛选接口

    public static String WARNPROTECTDETAIL_URL = getAppIp()+"/materialWarn/getWarnInfoList";//物资安全预警查看详情接口

    public static final int WARNPROTECTDETAIL_ID = 0x414;//物资安全预警查看详情接口

    /**
     * The mark-read step for material warnings goes to the licWarn path, not to a materialWarn
     * path.
     */
    public static String WARNPROTECTTAGREAD_URL = getAppIp()+"/licWarn/licReadSetObj";//标记已读预警接口

    public static final int WARNPROTECTTAGREAD_ID = 0x425;//标记已读预警接口

    public static String WARNPROTECTSEND_URL = getAppIp()+"/materialWarn/send";//发送物资预警接口

    public static final int WARNPROTECTSEND_ID = 0x43D;//发送物资预警接口

    /**
     * The cancel step likewise points at the licWarn path, so it has the same text as
     * CLEANWARNCERTIFI_URL.
     */
    public static String CLEANWARNPROTECT_URL = getAppIp()+"/licWarn/cancelWarning";//标记解除预警接口

    public static final int CLEANWARNPROTECT_ID = 0x437;//标记解除预警接口

    /**
     * The acceptance warning int constants run consecutively from here to WARNCHECKSEND_ID.
     */
    public static String WARNCHECKHOME_URL = getAppIp()+"/materialWarn/getCheckPage";//验收安全首页预警数量接口

    public static final int WARNCHECKHOME_ID = 0x5BA;//验收安全首页预警数量接口

    public static String WARNCHECKLIST_URL = getAppIp()+"/materialWarn/checkList";//验收安全预警列表筛选接口

    public static final int WARNCHECKLIST_ID = 0x5BB;//验收安全预警列表筛选接口

    /**
     * Same path as WARNPROTECTDETAIL_URL.
     */
    public static String WARNCHECKDETAIL_URL = getAppIp()+"/materialWarn/getWarnInfoList";//验收安全查看预警详情接口

    public static final int WARNCHECKDETAIL_ID = 0x5BC;//验收安全查看预警详情接口

    public static String WARNCHECKTAGREAD_URL = getAppIp()+"/licWarn/licReadSetObj";//标记已读预警接口

    public static final int WARNCHECKTAGREAD_ID = 0x5BD;//标记已读预警接口

    public static String WARNCHECKSEND_URL = getAppIp()+"/materialWarn/sendCheck";//发送验收预警提醒接口

    public static final int WARNCHECKSEND_ID = 0x5BE;//发送验收预警提醒接口

    /**物流验收**/
    public static String CHECK_LIST_URL = getAppIp()+"/stockbatch/list/";//物流验货列表

    /**
     * The acceptance endpoints below have consecutive int constants. The three New variants
     * further on reuse the same concepts but have no constants of their own.
     */
    public static final int CHECK_LIST_ID = 0x717;//物流验货列表

    public static String CHECK_DETAIL_URL = getAppIp()+"/stockbatch/master/";//验收详情

    public static final int CHECK_DETAIL_ID = 0x718;//验收详情

    /**
     * Returns the Qiniu upload token endpoint for this server. It is rebuilt with the rest, so
     * token requests follow the area base.
     */
    public static String CHECK_QNTOKEN_URL = getAppIp()+"/stockbatch/getQiniuToken";//获取七牛Token

    public static final int CHECK_QNTOKEN_ID = 0x719;//获取七牛Token

    public static String CHECK_UPDATE_URL = getAppIp()+"/stockbatch/acceptance";//录入验收结果

    public static final int CHECK_UPDATE_ID = 0x71A;//录入验收结果

    public static String SECOND_UPDATE_URL = getAppIp()+"/stockbatch/modifyPic";//修改验收结果

    public static final int SECOND_UPDATE_ID = 0x71B;//修改验收结果

    /**
     * This and the next two New URLs have no int constant, but updateAppIp still rebuilds them.
     */
    public static String CHECK_UPDATE_NEW_URL = getAppIp()+"/stockbatch/acceptanceNew";//提交验收

    public static String CHECK_DETAIL_NEW_URL = getAppIp()+"/stockbatch/masterNew/";//验收详情

    public static String CHECK_LIST_NEW_URL = getAppIp()+"/stockbatch/listNew/";//验收列表

    /**
     * This path ends in a slash, so the value appended by a caller becomes the last segment.
     */
    public static String REF_ORG_MERCHANT_DATE_URL = getAppIp()+"/aggregationTrace/queryOrgInfo/";

    public static final int REF_ORG_MERCHANT_DATE_ID = 0x71C;

    /**
     * The remaining endpoints, from the school list to the complaint calls, have int constants in
     * one consecutive run, with a gap before the complaint group.
     */
    public static String GET_SCHOOL_LIST_URL = getAppIp()+"/select/getSchoolList";//获取学校列表

    public static final int GET_SCHOOL_LIST_ID = 0x7DA;//获取学校列表

    public static String GET_UNACCEPTANCE_LIST_URL = getAppIp()+"/unacceptance/queryList";//基础菜价列表

    public static final int GET_UNACCEPTANCE_LIST_ID = 0x7DB;//基础菜价列表

    public static String ADD_UNACCEPTANCE_LIST_URL = getAppIp()+"/unacceptance/addUnacceptance";//添加基础菜价

    public static final int ADD_UNACCEPTANCE_LIST_ID = 0x7DC;//添加基础菜价

    public static String EDIT_UNACCEPTANCE_LIST_URL = getAppIp()+"/unacceptance/editUnacceptance";//编辑基础菜价

    public static final int EDIT_UNACCEPTANCE_LIST_ID = 0x7DD;//编辑基础菜价

    /**
     * This is rebuilt like the others, so a constants request after a base switch goes to the new
     * server.
     */
    public static String GET_ALL_CONSTANT_URL = getAppIp()+"/common/get_all_constant";//获取常量接口

    public static final int GET_ALL_CONSTANT_ID = 0x7DE;//获取常量接口

    public static String GET_OPERATE_LOG_URL = getAppIp()+"/operateLog/selectOperateLogByDataId";//获取日志记录接口

    public static final int GET_OPERATE_LOG_ID = 0x7DF;//获取日志记录接口

    public static String NOCHECK_SIZE_URL = getAppIp()+"/unacceptance/queryAuditCount";//首页审核数量接口

    public static final int NOCHECK_SIZE_ID = 0x7E0;//首页审核数量接口

    /**
     * The five complaint endpoints are the last fields, and are also the last lines rebuilt in
     * updateAppIp.
     */
    public static String GET_COMPLAINT_DELIVERY_URL = getAppIp()+"/guestComplaint/getDeliveryItem";//申诉批次列表接口

    public static final int GET_COMPLAINT_DELIVERY_ID = 0x7E5;//申诉批次列表接口

    public static String ADD_COMPLAINT_URL = getAppIp()+"/guestComplaint/addGuestComplaint";//申诉详情页接口

    public static final int ADD_COMPLAINT_ID = 0x7E6;//申诉详情页接口

    public static String GET_COMPLAINT_REASON_URL = getAppIp()+"/guestComplaint/applyReasonEnum";//获取缺供或量不足数据字典接口

    public static final int GET_COMPLAINT_REASON_ID = 0x7E7;//获取缺供或量不足数据字典接口

    public static String GET_COMPLAINT_RECORD_URL = getAppIp()+"/guestComplaint/queryGuestComplaint";//申诉记录列表接口

    public static final int GET_COMPLAINT_RECORD_ID = 0x7E8;//申诉记录列表接口

    public static String CANCEL_COMPLAINT_URL = getAppIp()+"/guestComplaint/cancelGuestComplaint";//撤销申诉接口

    public static final int CANCEL_COMPLAINT_ID = 0x7E9;//撤销申诉接口

    //切换区域地址后重新拼接所有接口地址
    public static String updateAppIp() {
        // Rebuilds each non-final URL from the current getAppIp result, repeating the path text
        // used by the field initialisers. A URL added above but left out here keeps its load-time
        // base after every switch. Because getAppIp is called once per line, AREAHTTPURL should
        // hold its final value before this method starts. The final int constants and the three
        // final URLs near the top are not touched.
        REST_URL = getAppIp()+"/user/modifyPwd";
        EDULOGOUT_URL = getAppIp()+"/user/eduLogout/";
        TOAST_HEALTHY_URL = getAppIp()+"/information/getInformationList";
        TOAST_DETAIL_URL = getAppIp()+"/information/findInformationDetial";
        MAINPAGE_URL = getAppIp()+"/index/mainPage";
        SELECTINIT_URL = getAppIp()+"/foodTraceNew/selectInit";
        FOODTRACE_URL = getAppIp()+"/foodTraceNew/selectSchool/v3";
        FOODTRACE1_URL = getAppIp()+"/foodTraceNew/selectVoteDishes/v3";
        // As in the initialiser, this path has no leading slash; updateAppIp keeps the text
        // identical.
        FOODTRACE1_URL_NEW = getAppIp()+"aggregationTrace/getRecipeDateList";
        SUPPLIERDETAILS_URL = getAppIp()+"/foodTraceNew/supplierDetails/v2";
        SUPPLIERDETAILS_URL_NEW = getAppIp()+"/aggregationTrace/querySupplierInfo";
        DISHESDETAIL_URL = getAppIp()+"/foodTraceNew/dishesDetail/v3/";
        DISHESDETAIL_URL_NEW = getAppIp()+"/aggregationTrace/queryDishInfo/";
        DISHESDETAIL_URL_NEW1 = getAppIp()+"/aggregationTrace/queryDishDetail/";
        TRACEWARES_URL = getAppIp()+"/foodTraceNew/traceMaterial/v3";
        TRACEWARES_URL_NEW = getAppIp()+"/aggregationTrace/getMaterialInfo";
        NOTICE_URL = getAppIp()+"/task/getTaskListById";
        NOTICEDETAIL_URL = getAppIp()+"/task/findTaskByPara";
        CREATETWON_URL = getAppIp()+"/task/chooseReceive";
        SEARCHTOAST_URL = getAppIp()+"/task/findTask";
        AREACREATETWON_URL = getAppIp()+"/task/chooseSchool";
        GETCODE_URL = getAppIp()+"/user/getVerifyCode/";
        REPASSWORD_URL = getAppIp()+"/user/resetPassword";
        LEDGERDETAIL_URL = getAppIp()+"/foodTraceNew/ledgerDetail";
        TRACESUPPLIER_URL = getAppIp()+"/foodTraceNew/traceSupplier/v4";
        TRACESUPPLIER_URL_NEW = getAppIp()+"/aggregationTrace/querySupplierInfo";
        CREATE_URL = getAppIp()+"/task/sendTask";
        SCHEDULE_URL = getAppIp()+"/school/querySchoolterm";
        MESSAGE_LIST_URL = getAppIp()+"/message/getMessageCount";
        WARN_MESSAGE_URL = getAppIp()+"/message/getwarnMessageList";
        WARN_REPORT_URL = getAppIp()+"/message/getwarnReportList";
        WARN_MESSAGE_DETAIL_URL = getAppIp()+"/message/getwarnMessageView";
        WARN_REPORT_DETAIL_URL = getAppIp()+"/message/getwarnReportView";
        // The three warning search URLs are rebuilt with the same path text as their declarations.
        CERTI_SEARCH_URL = getAppIp()+"/licWarn/getSchool";
        LOGIS_SEARCH_URL = getAppIp()+"/v2/logisticsWarn/getSchool";
        PROTECT_SEARCH_URL = getAppIp()+"/materialWarn/getSchool";
        MENU_URL = getAppIp()+"/school/getWeekDishes";
        MENU_SELECT_URL = getAppIp()+"/school/getDayDishes";
        MENU_DATA_URL = getAppIp()+"/school/datePoint";
        CHECK_CREATE_ORDER_URL = getAppIp()+"/school/checkCreateOrder";
        CREATE_ORDER_URL = getAppIp()+"/school/createOrder";
        TAB_DATA_URL = getAppIp()+"/school/getMenuGroupDishes";
        TSELECTPACKAGES_URL = getAppIp()+"/foodTraceNew/selectPackages/v2";
        TSELECTPACKAGES_URL_NEW = getAppIp()+"/aggregationTrace/queryArrangeDishInfoList";
        SELECTVOTERESULT_URL = getAppIp()+"/foodTraceNew/selectVoteResult/v3";
        SELECTVOTERESULT_URL_NEW = getAppIp()+"/aggregationTrace/getRecipeDateListWithoutData";
        GETSUPPLIERINIT_URL = getAppIp()+"/checkNew/getSupplierInit/v3";
        GETSUPPLIERINIT_URL_NEW = getAppIp()+"/b2b/newCheck/getSupplierList";
        GETWARESINIT_URL = getAppIp()+"/checkNew/getWaresInit/v3";
        GETWARESINIT_URL_NEW = getAppIp()+"/b2b/newCheck/searchMaterialSelectList";
        INVESTIGATIONINDEX_URL = getAppIp()+"/checkNew/getInvestigationIndex/v3";
        INVESTIGATIONINDEX_URL_NEW = getAppIp()+"/b2b/newCheck/getSellerInfoAndDate";
        WAREDETAIL_URL = getAppIp()+"/checkNew/wareDetail/v3";
        COMPANYLIST_URL = getAppIp()+"/checkNew/getCompanyList/v3";
        COMPANYLIST_URL_NEW = getAppIp()+"/b2b/newCheck/checkCompany";
        COMPANYDETAILS_URL = getAppIp()+"/checkNew/companyDetails";
        COMPANYDETAILS_URL_NEW = getAppIp()+"/b2b/newCheck/companyDetail";
        SCHOOLLIST_URL = getAppIp()+"/checkNew/getSchoolList/v3";
        SCHOOLLIST_URL_NEW = getAppIp()+"/b2b/newCheck/checkSchool";
        SELECTLEDGER_URL = getAppIp()+"/checkNew/getLedgerDate/v3";
        SELECTLEDGER_URL_NEW = getAppIp()+"/b2b/newCheck/getSellDate";
        INSET_LEDGERDETAIL_URL = getAppIp()+"/checkNew/ledgerDetail/v3";
        INSET_LEDGERDETAIL_URL_NEW = getAppIp()+"/b2b/newCheck/deliveryInfo";
        FINDNOTIFYSEARCHALL_URL = getAppIp()+"/information/findAllInformationList";
        FINDNOTIFYSEARCHTYPE_URL = getAppIp()+"/information/findInformationList";
        CHECK_SCHOOL_MY_URL = getAppIp()+"/user/getUserInfo/";
        SCHOOL_DETAIL_URL = getAppIp()+"/checkNew/getSchoolDetail/v2";
        CHANGE_USERINFO_URL = getAppIp()+"/user/changeUserName";
        CHECK_PUSH_URL = getAppIp()+"/pushSetting/checkPushSetting";
        UPDATE_PUSH_URL = getAppIp()+"/pushSetting/updataPushSetting";
        CHACK_PHONENUM_URL = getAppIp()+"/user/chackPhoneNum";
        VERIFYCODE_URL = getAppIp()+"/user/getVerifyCode/";
        CHECKPHONEVERIFYCODE_URL = getAppIp()+"/user/checkVerifyCode/";
        CHANGE_USERPHONE_URL = getAppIp()+"/user/changeUserPhone";
        LICENCE_SIZE_URL = getAppIp()+"/v2/logisticsWarn/logisticsWarnHandleCount/";
        STOCK_BATCH_URL = getAppIp()+"/stockbatch/masterBatchNo/";
        STOCK_BATCH_URL_NEW = getAppIp()+"/aggregationTrace/queryDeliveryInfo";
        STOCK_BATCH_URL_NEW1 = getAppIp()+"/b2b/newCheck/getVoucher";
        SCHOOL_GET_INFO_URL = getAppIp()+"/user/getUserInfo/";
        EDU_GET_INFO_URL = getAppIp()+"/user/getEduUserInfo/";
        RESERVE_LIST_URL = getAppIp()+"/reserveSample/reserveList/";
        MONTH_DATE_URL = getAppIp()+"/reserveSample/monthPackageDate/";
        RESERVE_INFO_URL = getAppIp()+"/reserveSample/reserveInfo/";
        RESERVE_EDIT_URL = getAppIp()+"/reserveSample/reserveEdit/";
        GET_RECYCLER_URL = getAppIp()+"/recycler/getRecycler";
        ADD_SUPPLIER_URL = getAppIp()+"/recycler/saveSupplier/";
        SUPPLIER_URL = getAppIp()+"/recycler/supplier";
        ADD_RECYCLER_URL = getAppIp()+"/recycler/save/";
        WARNCERTIFICATEHOME_URL = getAppIp()+"/licWarn/getLicencePage";
        // The shared paths are rebuilt separately: this line and the SELECTINIT_URL line each
        // produce their own string with the same text.
        WARNCERTIFICATESCREEN_URL = getAppIp()+"/foodTraceNew/selectInit";
        WARNCERTIFICATETYPESCREEN_URL = getAppIp()+"/licWarn/getLicType";
        WARNAREASCREEN_URL = getAppIp()+"/licWarn/getDistrictlist";
        WARNCERTIFICATELIST_URL = getAppIp()+"/licWarn/list";
        // This line and the two later licReadSetObj assignments give the three mark-read fields
        // the same value.
        WARNCERTIFICATETAGREAD_URL = getAppIp()+"/licWarn/licReadSetObj";
        WARNCERTIFICATEDETAIL_URL = getAppIp()+"/licWarn/getWarnInfoList";
        CLEANWARNCERTIFI_URL = getAppIp()+"/licWarn/cancelWarning";
        WARNCERTIFICATECHECKDETAIL_URL = getAppIp()+"/licWarn/getLicense";
        WARNCERTIFICATESEND_URL = getAppIp()+"/licWarn/send";
        WARNDELIVERYHOME_URL = getAppIp()+"/v2/logisticsWarn/logisticsWarnHandle/";
        WARNDELIVERYLIST_URL = getAppIp()+"/v2/logisticsWarn/logisticsWarnList";
        WARNDELIVERYDETAILLIST_URL = getAppIp()+"/v2/logisticsWarn/getLogisticsWarnView/";
        CLEANWARNDELIVERY_URL = getAppIp()+"/v2/logisticsWarn/updateWarningStatus";
        WARNRECORDLIST_URL = getAppIp()+"/v2/logisticsWarn/getlogisticsWarnList/";
        WARNDELIVERYTAGREAD_URL = getAppIp()+"/v2/logisticsWarn/logisticsReadSetObj";
        WARNDELIVERYSEND_URL = getAppIp()+"/v2/logisticsWarn/sendLogisticsWarn";
        WARNPROTECTHOME_URL = getAppIp()+"/materialWarn/getMaterialPage";
        WARNPROTECTSCREEN_URL = getAppIp()+"/materialWarn/list";
        WARNPROTECTDETAIL_URL = getAppIp()+"/materialWarn/getWarnInfoList";
        WARNPROTECTTAGREAD_URL = getAppIp()+"/licWarn/licReadSetObj";
        WARNPROTECTSEND_URL = getAppIp()+"/materialWarn/send";
        // This is the second field assigned the licWarn cancelWarning path, after
        // CLEANWARNCERTIFI_URL.
        CLEANWARNPROTECT_URL = getAppIp()+"/licWarn/cancelWarning";
        WARNCHECKHOME_URL = getAppIp()+"/materialWarn/getCheckPage";
        WARNCHECKLIST_URL = getAppIp()+"/materialWarn/checkList";
        WARNCHECKTAGREAD_URL = getAppIp()+"/licWarn/licReadSetObj";
        WARNCHECKDETAIL_URL = getAppIp()+"/materialWarn/getWarnInfoList";
        WARNCHECKSEND_URL = getAppIp()+"/materialWarn/sendCheck";
        CHECK_LIST_URL = getAppIp()+"/stockbatch/list/";
        CHECK_DETAIL_URL = getAppIp()+"/stockbatch/master/";
        CHECK_QNTOKEN_URL = getAppIp()+"/stockbatch/getQiniuToken";
        CHECK_UPDATE_URL = getAppIp()+"/stockbatch/acceptance";
        SECOND_UPDATE_URL = getAppIp()+"/stockbatch/modifyPic";
        CHECK_UPDATE_NEW_URL = getAppIp()+"/stockbatch/acceptanceNew";
        CHECK_DETAIL_NEW_URL = getAppIp()+"/stockbatch/masterNew/";
        CHECK_LIST_NEW_URL = getAppIp()+"/stockbatch/listNew/";
        REF_ORG_MERCHANT_DATE_URL = getAppIp()+"/aggregationTrace/queryOrgInfo/";
        GET_SCHOOL_LIST_URL = getAppIp()+"/select/getSchoolList";
        GET_UNACCEPTANCE_LIST_URL = getAppIp()+"/unacceptance/queryList";
        ADD_UNACCEPTANCE_LIST_URL = getAppIp()+"/unacceptance/addUnacceptance";
        EDIT_UNACCEPTANCE_LIST_URL = getAppIp()+"/unacceptance/editUnacceptance";
        GET_ALL_CONSTANT_URL = getAppIp()+"/common/get_all_constant";
        GET_OPERATE_LOG_URL = getAppIp()+"/operateLog/selectOperateLogByDataId";
        NOCHECK_SIZE_URL = getAppIp()+"/unacceptance/queryAuditCount";
        GET_COMPLAINT_DELIVERY_URL = getAppIp()+"/guestComplaint/getDeliveryItem";
        ADD_COMPLAINT_URL = getAppIp()+"/guestComplaint/addGuestComplaint";
        GET_COMPLAINT_REASON_URL = getAppIp()+"/guestComplaint/applyReasonEnum";
        GET_COMPLAINT_RECORD_URL = getAppIp()+"/guestComplaint/queryGuestComplaint";
        // The last rebuilt field. Every assignment above has finished before the base is returned.
        CANCEL_COMPLAINT_URL = getAppIp()+"/guestComplaint/cancelGuestComplaint";
        // Returns the same value that getAppIp would return at this moment, because it repeats its
        // null and empty check. A caller can therefore log or store the base that was just
        // applied.
        if (AREAHTTPURL != null && !"".equals(AREAHTTPURL)) {
            return AREAHTTPURL;
        }else {
            return HTTPURL;
        }
    }
}
