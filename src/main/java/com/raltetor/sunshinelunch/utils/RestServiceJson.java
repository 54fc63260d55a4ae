/*
 * Turns JSON response text from the server into typed bean objects, one static method per response
 * shape, with no state shared between calls. Nearly every method passes the string and an
 * anonymous TypeToken subclass to VGsonUtils.fromJson. It catches any Exception, prints the stack
 * trace and returns null, so a null result covers a parse failure as well as whatever the parser
 * itself returns for that input. Generic wrappers such as BaseBean<T> and CheckBaseBean<T> are
 * requested with their type argument so the element type survives to runtime. getInspection
 * rewrites quoted null text before parsing, and getSampleDetail calls Gson directly instead of
 * going through VGsonUtils.
 */
package com.raltetor.sunshinelunch.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltetor.sunshinelunch.bean.AreaReciveBean;
import com.raltetor.sunshinelunch.bean.BaseBean;
import com.raltetor.sunshinelunch.bean.CheckVersion;
import com.raltetor.sunshinelunch.bean.CreateBean;
import com.raltetor.sunshinelunch.bean.CreateOrderData;
import com.raltetor.sunshinelunch.bean.ForgetPassWordBean;
import com.raltetor.sunshinelunch.bean.GroupCompanyBean;
import com.raltetor.sunshinelunch.bean.GroupDetail;
import com.raltetor.sunshinelunch.bean.HomeBean;
import com.raltetor.sunshinelunch.bean.InformaNumBean;
import com.raltetor.sunshinelunch.bean.InformationBean;
import com.raltetor.sunshinelunch.bean.InsetInformationBean;
import com.raltetor.sunshinelunch.bean.InsetMonthMenu;
import com.raltetor.sunshinelunch.bean.InsetSchoolBean;
import com.raltetor.sunshinelunch.bean.InsetSupBean;
import com.raltetor.sunshinelunch.bean.InsetSupplierBean;
import com.raltetor.sunshinelunch.bean.InspectionBean;
import com.raltetor.sunshinelunch.bean.LoginBean;
import com.raltetor.sunshinelunch.bean.MenuData;
import com.raltetor.sunshinelunch.bean.MessageDetailBean;
import com.raltetor.sunshinelunch.bean.MonthMenu;
import com.raltetor.sunshinelunch.bean.MyMessage;
import com.raltetor.sunshinelunch.bean.NoticeBean;
import com.raltetor.sunshinelunch.bean.NoticeDetailBean;
import com.raltetor.sunshinelunch.bean.PickDetail;
import com.raltetor.sunshinelunch.bean.ReportDetailBean;
import com.raltetor.sunshinelunch.bean.Reset;
import com.raltetor.sunshinelunch.bean.RetroFoodBean;
import com.raltetor.sunshinelunch.bean.RetroSpectBean;
import com.raltetor.sunshinelunch.bean.ScheduleBean;
import com.raltetor.sunshinelunch.bean.SchoolDetailBean;
import com.raltetor.sunshinelunch.bean.SchoolUnit;
import com.raltetor.sunshinelunch.bean.SearchHistoryInfo;
import com.raltetor.sunshinelunch.bean.SearchSchoolBean;
import com.raltetor.sunshinelunch.bean.SearchTypeInfo;
import com.raltetor.sunshinelunch.bean.SupplierBean;
import com.raltetor.sunshinelunch.bean.ToastBean;
import com.raltetor.sunshinelunch.bean.TwonStudyBean;
import com.raltetor.sunshinelunch.bean.UnitDetailBean;
import com.raltetor.sunshinelunch.bean.VarietyBean;
import com.raltetor.sunshinelunch.bean.WarnMessageBean;
import com.raltetor.sunshinelunch.bean.WarnReportBean;
import com.raltetor.sunshinelunch.bean.WarnSearchBean;
import com.raltetor.sunshinelunch.bean.WarningPlaceDetailInfo;
import com.raltetor.sunshinelunch.bean.WeekMenuBean;
import com.raltetor.sunshinelunch.check.activity.UpImBean;
import com.raltetor.sunshinelunch.check.bean.CheckBaseBean;
import com.raltetor.sunshinelunch.check.bean.CheckBean;
import com.raltetor.sunshinelunch.check.bean.CheckDetailBean;
import com.raltetor.sunshinelunch.check.bean.QNToken;
import com.raltetor.sunshinelunch.complaint.bean.ComplaintBaseBean;
import com.raltetor.sunshinelunch.complaint.bean.ComplaintBean;
import com.raltetor.sunshinelunch.complaint.bean.ComplaintEnumBean;
import com.raltetor.sunshinelunch.complaint.bean.ComplaintRecordBean;
import com.raltetor.sunshinelunch.daily.bean.MerchantData;
import com.raltetor.sunshinelunch.daily.bean.SampleDetail;
import com.raltetor.sunshinelunch.daily.bean.SampleMonth;
import com.raltetor.sunshinelunch.daily.bean.SampleRetention;
import com.raltetor.sunshinelunch.kitchen_waste.bean.KitchenList;
import com.raltetor.sunshinelunch.kitchen_waste.bean.UnitBean;
import com.raltetor.sunshinelunch.nocheck.bean.NocheckBean;
import com.raltetor.sunshinelunch.nocheck.bean.OperateLogBean;
import com.raltetor.sunshinelunch.nocheck.bean.SchoolList;
import com.raltetor.sunshinelunch.nocheck.bean.UnCheckEnumBean;
import com.raltetor.sunshinelunch.personal.bean.CheckPush;
import com.raltetor.sunshinelunch.recipe.bean.WeekFirstInfo;
import com.raltetor.sunshinelunch.recipe.bean.WeekSecondInfo;
import com.raltetor.sunshinelunch.warning.bean.AreaScreenInfo;
import com.raltetor.sunshinelunch.warning.bean.CertifiCheckDetailInfo;
import com.raltetor.sunshinelunch.warning.bean.CertificateHomeInfo;
import com.raltetor.sunshinelunch.warning.bean.CertificateScreenInfo;
import com.raltetor.sunshinelunch.warning.bean.CertificateSecondListInfo;
import com.raltetor.sunshinelunch.warning.bean.CertificateTypeScreenInfo;
import com.raltetor.sunshinelunch.warning.bean.CertificateWarningDetailInfo;
import com.raltetor.sunshinelunch.warning.bean.CheckDetailInfo;
import com.raltetor.sunshinelunch.warning.bean.CheckHomeInfo;
import com.raltetor.sunshinelunch.warning.bean.CheckSecondInfo;
import com.raltetor.sunshinelunch.warning.bean.DeliveryDetailInfo;
import com.raltetor.sunshinelunch.warning.bean.DeliveryHomeInfo;
import com.raltetor.sunshinelunch.warning.bean.DeliveryRecordInfo;
import com.raltetor.sunshinelunch.warning.bean.DeliverySecondListInfo;
import com.raltetor.sunshinelunch.warning.bean.ProtectCleanWarnBean;
import com.raltetor.sunshinelunch.warning.bean.ProtectDetailInfo;
import com.raltetor.sunshinelunch.warning.bean.ProtectHomeInfo;
import com.raltetor.sunshinelunch.warning.bean.ProtectSecondInfo;
import com.raltetor.sunshinelunch.warning.bean.TagBean;
import com.xy.util.VGsonUtils;

/**
 * 接口Json对象转化
 */
public class RestServiceJson {

    /**
     * 基本UrlJson转化
     */

    public static BaseBean getBaseInfo(String strResponse) {
        // The raw BaseBean token carries no type argument, so if BaseBean has fields declared with
        // its type parameter, Gson reads them as generic maps, lists, strings or numbers rather
        // than a concrete bean. Use a typed method such as getSchoolDetail when the payload itself
        // must be read.
        BaseBean baseBean = null;
        try {
            // The trailing braces create an anonymous TypeToken subclass, which is how Gson
            // captures a full generic type at runtime; every other method in this class repeats
            // this idiom.
            baseBean = VGsonUtils.fromJson(strResponse, new TypeToken<BaseBean>() {
            });
        } catch (Exception e) {
            // The failure is only printed, not rethrown, so the method returns the initial null
            // and callers must null-check before reading any field.
            e.printStackTrace();
        }
        return baseBean;
    }

    /**
     * 获取登录信息
     */
    public static LoginBean getLogin(String strResponse) {
        // Stays null when parsing throws, so a malformed login response reaches the caller as a
        // null LoginBean rather than as an exception.
        LoginBean loginBean = null;
        try {
            // The whole response body maps straight onto LoginBean's fields, with no BaseBean
            // wrapper type around it.
            loginBean = VGsonUtils.fromJson(strResponse, new TypeToken<LoginBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginBean;
    }

    /**
     * 获取密码信息
     */
    public static Reset getReset(String strResponse) {
        // Same parse-or-null pattern, targeting Reset; the result is null whenever VGsonUtils
        // throws for the given text.
        Reset reset = null;
        try {
            reset = VGsonUtils.fromJson(strResponse, new TypeToken<Reset>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reset;
    }

    /**
     * 获取首页信息
     */
    public static HomeBean getHome(String strResponse) {
        // HomeBean is built from the entire response; any exception during parsing leaves this
        // null for the caller.
        HomeBean homeBean = null;
        try {
            homeBean = VGsonUtils.fromJson(strResponse, new TypeToken<HomeBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return homeBean;
    }

    /**
     * 首页滚动条
     */
    public static ToastBean getTToast(String strResponse) {
        // Despite the local's name, the TypeToken below decides that a ToastBean is built, not a
        // HomeBean.
        ToastBean homeBean = null;
        try {
            homeBean = VGsonUtils.fromJson(strResponse, new TypeToken<ToastBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return homeBean;
    }

    /**
     * 首页回顾
     */
    public static RetroSpectBean getTRetro(String strResponse) {
        // The TypeToken, not the homeBean variable name, fixes the target type as RetroSpectBean.
        RetroSpectBean homeBean = null;
        try {
            homeBean = VGsonUtils.fromJson(strResponse, new TypeToken<RetroSpectBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return homeBean;
    }

    /**
     * 首页搜索
     */
    public static SearchSchoolBean getSearch(String strResponse) {
        // Parses a SearchSchoolBean; as in the two methods above, the local name has no effect on
        // the result type.
        SearchSchoolBean homeBean = null;
        try {
            homeBean = VGsonUtils.fromJson(strResponse, new TypeToken<SearchSchoolBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return homeBean;
    }

    /**
     * 获取回顾
     */
    public static RetroFoodBean getRetroFood(String strResponse) {
        // RetroFoodBean is a different target from the RetroSpectBean built by getTRetro, so the
        // caller must pick the method that matches the response's JSON shape.
        RetroFoodBean retroFoodBean = null;
        try {
            retroFoodBean = VGsonUtils.fromJson(strResponse, new TypeToken<RetroFoodBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retroFoodBean;
    }

    /**
     * 驻校状态
     */
    public static UnitDetailBean getUnit(String strResponse) {
        // Returns a UnitDetailBean, or null if VGsonUtils throws on the text.
        UnitDetailBean unitDetailBean = null;
        try {
            unitDetailBean = VGsonUtils.fromJson(strResponse, new TypeToken<UnitDetailBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return unitDetailBean;
    }

    /**
     * 获取通知公告
     */
    public static NoticeBean getNotice(String strResponse) {
        // The local is named informationBean, but the TypeToken makes this a NoticeBean;
        // getInformation is the method that yields InformationBean.
        NoticeBean informationBean = null;
        try {
            informationBean = VGsonUtils.fromJson(strResponse, new TypeToken<NoticeBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return informationBean;
    }

    /**
     * Parses a NoticeDetailBean and returns null on any exception. The local variable shares the
     * class's name, which compiles because the TypeToken argument is a type-only context.
     */
    public static NoticeDetailBean getNoticeDetail(String strResponse) {
        NoticeDetailBean NoticeDetailBean = null;
        try {
            NoticeDetailBean = VGsonUtils.fromJson(strResponse, new TypeToken<NoticeDetailBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return NoticeDetailBean;

    }

    /**
     * Builds a ScheduleBean with the same try, print, return-null handling used throughout the
     * class.
     */
    public static ScheduleBean getSchedule(String strResponse) {
        ScheduleBean scheduleBean = null;
        try {
            scheduleBean = VGsonUtils.fromJson(strResponse, new TypeToken<ScheduleBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return scheduleBean;
    }

    /**
     * 陪餐信息
     */
    public static TwonStudyBean getTwonDetail(String strResponse) {
        // Yields a TwonStudyBean; callers get null when the response cannot be parsed.
        TwonStudyBean twonStudyBean = null;
        try {
            twonStudyBean = VGsonUtils.fromJson(strResponse, new TypeToken<TwonStudyBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return twonStudyBean;
    }


    /**
     * 取餐信息
     */
    public static AreaReciveBean getAreaDetail(String strResponse) {
        // As in getNoticeDetail, the variable and its type share a name; the assignment targets
        // the variable, and the type argument still resolves to the AreaReciveBean class.
        AreaReciveBean AreaReciveBean = null;
        try {
            AreaReciveBean = VGsonUtils.fromJson(strResponse, new TypeToken<AreaReciveBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return AreaReciveBean;
    }

    /**
     * 获取信息
     */
    public static InformationBean getInformation(String strResponse) {
        // Parses into InformationBean, unlike getNotice, which builds a NoticeBean from its
        // response.
        InformationBean informationBean = null;
        try {
            informationBean = VGsonUtils.fromJson(strResponse, new TypeToken<InformationBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return informationBean;
    }

    /**
     * 获取取餐数据
     */
    public static PickDetail getPick(String strResponse) {
        // Parses a PickDetail; a parse failure is swallowed after printing and surfaces only as
        // null.
        PickDetail pickDetail = null;
        try {
            pickDetail = VGsonUtils.fromJson(strResponse, new TypeToken<PickDetail>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pickDetail;
    }

    /**
     * 物流运输
     */
    public static SupplierBean getSupplier(String strResponse) {
        // SupplierBean is built from the complete response text; exceptions leave it null.
        SupplierBean supplierBean = null;
        try {
            supplierBean = VGsonUtils.fromJson(strResponse, new TypeToken<SupplierBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return supplierBean;
    }

    /**
     * 获取食品种类
     */
    public static VarietyBean getVariety(String strResponse) {
        // Returns a VarietyBean, or null when the text cannot be mapped onto it.
        VarietyBean varietyBean = null;
        try {
            varietyBean = VGsonUtils.fromJson(strResponse, new TypeToken<VarietyBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return varietyBean;
    }

    /**
     * 获取当前周菜谱信息
     */
    public static WeekFirstInfo getFirstWeek(String strResponse) {
        // WeekFirstInfo and WeekSecondInfo are separate classes, so each week's response needs its
        // own method and token.
        WeekFirstInfo weekFirstInfo = null;
        try {
            weekFirstInfo = VGsonUtils.fromJson(strResponse, new TypeToken<WeekFirstInfo>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weekFirstInfo;
    }

    /**
     * 获得下周菜谱信息
     */
    public static WeekSecondInfo getSecondWeek(String strResponse) {
        // Targets WeekSecondInfo; feeding it the other week's response may fail or leave fields
        // unset, depending on how the two classes differ.
        WeekSecondInfo weekSecondInfo = null;
        try {
            weekSecondInfo = VGsonUtils.fromJson(strResponse, new TypeToken<WeekSecondInfo>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weekSecondInfo;
    }

    /**
     * 获取配送资料
     */
    public static MenuData getMenuData(String strResponse) {
        // Parses a MenuData; null on any exception thrown during parsing.
        MenuData menuData = null;
        try {
            menuData = VGsonUtils.fromJson(strResponse, new TypeToken<MenuData>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return menuData;
    }

    /**
     * 获取创建数据
     */
    public static CreateOrderData getCreateOrderData(String strResponse) {
        // Builds a CreateOrderData, a different class from the CreateBean returned by
        // getCreateInfo.
        CreateOrderData createOrderData = null;
        try {
            createOrderData = VGsonUtils.fromJson(strResponse, new TypeToken<CreateOrderData>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createOrderData;

    }

    /**
     * 地址预警详情
     */
    public static WarningPlaceDetailInfo getPlaceDetailInfo(String strResponse) {
        // Parses a WarningPlaceDetailInfo from the warning package; null when parsing throws.
        WarningPlaceDetailInfo warningPlaceDetailInfo = null;
        try {
            warningPlaceDetailInfo = VGsonUtils.fromJson(strResponse, new TypeToken<WarningPlaceDetailInfo>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return warningPlaceDetailInfo;

    }


    /**
     * 创建信息
     */
    public static CreateBean getCreateInfo(String strResponse) {
        // Returns a CreateBean; use getCreateOrderData instead when the response has the
        // CreateOrderData shape.
        CreateBean createInfo = null;
        try {
            createInfo = VGsonUtils.fromJson(strResponse, new TypeToken<CreateBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createInfo;
    }

    /**
     * 获取预警消息通告数量
     */
    public static InformaNumBean getInform(String strResponse) {
        // Builds an InformaNumBean; the caller receives null if VGsonUtils throws.
        InformaNumBean numBean = null;
        try {
            numBean = VGsonUtils.fromJson(strResponse, new TypeToken<InformaNumBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return numBean;
    }

    /**
     * 消息通知
     */
    public static WarnMessageBean getWarnMessage(String strResponse) {
        // Parses a WarnMessageBean, the list-level object, while getWarnMessageDetail builds the
        // per-message MessageDetailBean.
        WarnMessageBean warnMessageBean = null;
        try {
            warnMessageBean = VGsonUtils.fromJson(strResponse, new TypeToken<WarnMessageBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return warnMessageBean;
    }

    /**
     * 消息的详情
     */
    public static MessageDetailBean getWarnMessageDetail(String strResponse) {
        // Declared without an initializer. The try assigns it and the catch returns, so it is
        // definitely assigned at the final return, and the outcome matches the methods that start
        // at null.
        MessageDetailBean messageDetailBean;
        try {
            messageDetailBean = VGsonUtils.fromJson(strResponse, new TypeToken<MessageDetailBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
            // This early return is required because messageDetailBean is unassigned on this path;
            // without it the final return would not compile.
            return null;
        }
        return messageDetailBean;
    }

    /**
     * 报警记录
     */
    public static WarnReportBean getWarnReport(String strResponse) {
        // Builds a WarnReportBean, or null when parsing throws.
        WarnReportBean warnReportBean = null;
        try {
            warnReportBean = VGsonUtils.fromJson(strResponse, new TypeToken<WarnReportBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return warnReportBean;
    }

    /**
     * 记录详情
     */
    public static ReportDetailBean getWarnReportDetail(String strResponse) {
        // Parses a ReportDetailBean, the detail counterpart to the WarnReportBean from
        // getWarnReport.
        ReportDetailBean reportDetailBean = null;
        try {
            reportDetailBean = VGsonUtils.fromJson(strResponse, new TypeToken<ReportDetailBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reportDetailBean;

    }

    /**
     * 查询
     */
    public static WarnSearchBean getWarnSearch(String strResponse) {
        // Returns a WarnSearchBean; an exception leaves it null.
        WarnSearchBean warnSearchBean = null;
        try {
            warnSearchBean = VGsonUtils.fromJson(strResponse, new TypeToken<WarnSearchBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return warnSearchBean;

    }

    /**
     * 获取菜单配餐信息
     */
    public static MonthMenu getMonthMenu(String strResponse) {
        // Targets MonthMenu; getWeekMenuBean builds WeekMenuBean instead, even though its local
        // variable is also named monthMenu.
        MonthMenu monthMenu = null;
        try {
            monthMenu = VGsonUtils.fromJson(strResponse, new TypeToken<MonthMenu>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return monthMenu;
    }
    /**
     * 获取菜单配餐信息
     */
    public static WeekMenuBean getWeekMenuBean(String strResponse) {
        // The local's name is monthMenu, but the TypeToken makes the result a WeekMenuBean.
        WeekMenuBean monthMenu = null;
        try {
            monthMenu = VGsonUtils.fromJson(strResponse, new TypeToken<WeekMenuBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return monthMenu;
    }

    /**
     * Parses the response into an InsetSupplierBean, printing any exception and returning null.
     */
    public static InsetSupplierBean getInsetSupplier(String strResponse){
        InsetSupplierBean bean = null;
        try {
            bean = VGsonUtils.fromJson(strResponse, new TypeToken<InsetSupplierBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
    /**
     * Builds an InsetSupBean, a separate target from the InsetSupplierBean above; null on failure.
     */
    public static InsetSupBean getInsetSup(String strResponse){
        InsetSupBean bean = null;
        try {
            bean = VGsonUtils.fromJson(strResponse, new TypeToken<InsetSupBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
    /**
     * Returns an InsetInformationBean parsed from the full response, or null if VGsonUtils throws.
     */
    public static InsetInformationBean getInsetInformationBean(String strResponse){
        InsetInformationBean bean = null;
        try {
            bean = VGsonUtils.fromJson(strResponse, new TypeToken<InsetInformationBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Parses a GroupCompanyBean; a failure prints the stack trace and yields null.
     */
    public static GroupCompanyBean getGroupCompanyBean(String strResponse){
        GroupCompanyBean bean = null;
        try {
            bean = VGsonUtils.fromJson(strResponse, new TypeToken<GroupCompanyBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
    /**
     * Builds a GroupDetail from the response text; null when parsing fails.
     */
    public static GroupDetail getGroupDetail(String strResponse){
        GroupDetail bean = null;
        try {
            bean = VGsonUtils.fromJson(strResponse, new TypeToken<GroupDetail>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
    /**
     * Returns an InsetSchoolBean, or null when the text cannot be parsed into one.
     */
    public static InsetSchoolBean getInsetSchoolBean(String strResponse){
        InsetSchoolBean bean = null;
        try {
            bean = VGsonUtils.fromJson(strResponse, new TypeToken<InsetSchoolBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Parses a SearchHistoryInfo; getSearchTypeInfo below builds the separate SearchTypeInfo type.
     */
    public static SearchHistoryInfo getSearchInfo(String strResponse){
        SearchHistoryInfo bean = null;
        try {
            bean = VGsonUtils.fromJson(strResponse, new TypeToken<SearchHistoryInfo>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
    /**
     * Builds a SearchTypeInfo, returning null if any exception occurs while parsing.
     */
    public static SearchTypeInfo getSearchTypeInfo(String strResponse){
        SearchTypeInfo bean = null;
        try {
            bean = VGsonUtils.fromJson(strResponse, new TypeToken<SearchTypeInfo>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
    /**
     * Parses an InsetMonthMenu, a different class from the MonthMenu returned by getMonthMenu.
     */
    public static InsetMonthMenu getInsetMonthMenu(String strResponse){
        InsetMonthMenu bean = null;
        try {
            bean = VGsonUtils.fromJson(strResponse, new TypeToken<InsetMonthMenu>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
    /**
     * Requests the parameterized BaseBean<MyMessage>, so a payload field typed by BaseBean's
     * parameter is read as MyMessage rather than as a generic map.
     */
    public static BaseBean<MyMessage> getMyMessage(String strResponse){
        BaseBean<MyMessage> baseBean = null;
        try {
            baseBean = VGsonUtils.fromJson(strResponse, new TypeToken<BaseBean<MyMessage>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseBean;
    }

    /**
     * 获取学校详情
     */
    public static BaseBean<SchoolDetailBean> getSchoolDetail(String strResponse) {
        // The full BaseBean<SchoolDetailBean> token lets the wrapped payload deserialize as
        // SchoolDetailBean; null when parsing throws.
        BaseBean<SchoolDetailBean> baseBean = null;
        try {
            baseBean = VGsonUtils.fromJson(strResponse, new TypeToken<BaseBean<SchoolDetailBean>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseBean;
    }

    /**
     * 验证用户名
     */
    public static ForgetPassWordBean getCheckUserName(String strResponse) {
        // Named baseBean, but it holds a ForgetPassWordBean parsed without any BaseBean wrapper.
        ForgetPassWordBean baseBean = null;
        try {
            baseBean = VGsonUtils.fromJson(strResponse, new TypeToken<ForgetPassWordBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseBean;
    }

    /**
     * 查询绑定状态
     */
    public static BaseBean<CheckPush> getCheckPush(String strResponse) {
        // Wraps CheckPush in BaseBean, giving the type argument to the parser so the payload is
        // typed.
        BaseBean<CheckPush> checkPush = null;
        try {
            checkPush = VGsonUtils.fromJson(strResponse, new TypeToken<BaseBean<CheckPush>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return checkPush;
    }

    /**
     * 检查最新版本
     */
    public static CheckVersion getCheckVersion(String strResponse) {
        // Builds a CheckVersion from the response text; any exception leaves it null.
        CheckVersion version = null;
        try {
            version = VGsonUtils.fromJson(strResponse, new TypeToken<CheckVersion>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 通知分类标签
     */
    public static TagBean getTagBean(String strResponse) {
        // Parses a TagBean; callers get null when the text does not parse.
        TagBean tagBean = null;
        try {
            tagBean = VGsonUtils.fromJson(strResponse, new TypeToken<TagBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tagBean;
    }

    /**
     * 持证校验
     */
    public static CertificateHomeInfo getCertificateHome(String strResponse) {
        // Returns a CertificateHomeInfo; the certificate methods below parse the other certificate
        // screens' response types.
        CertificateHomeInfo certificateHomeInfo = null;
        try {
            certificateHomeInfo = VGsonUtils.fromJson(strResponse, new TypeToken<CertificateHomeInfo>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return certificateHomeInfo;
    }

    /**
     * Parses a CertificateScreenInfo; the exception is printed and the method returns null.
     */
    public static CertificateScreenInfo getCertificateScreen(String strResponse) {
        CertificateScreenInfo certificateScreenInfo = null;
        try {
            certificateScreenInfo = VGsonUtils.fromJson(strResponse, new TypeToken<CertificateScreenInfo>() {
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return certificateScreenInfo;
    }

    /**
     * Builds a CertificateTypeScreenInfo, separate from the CertificateScreenInfo above; null on
     * failure.
     */
    public static CertificateTypeScreenInfo getCertificateTypeScreen(String strResponse) {
        CertificateTypeScreenInfo certificateTypeScreenInfo = null;
        try {
            certificateTypeScreenInfo = VGsonUtils.fromJson(strResponse, new TypeToken<CertificateTypeScreenInfo>() {
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return certificateTypeScreenInfo;
    }


    /**
     * The result is an UnCheckEnumBean from the nocheck package; callers receive that type,
     * whatever the method name suggests.
     */
    public static UnCheckEnumBean getCertConstantInfo(String strResponse) {
        UnCheckEnumBean certConstantInfo = null;
        try {
            certConstantInfo = VGsonUtils.fromJson(strResponse, new TypeToken<UnCheckEnumBean>() {
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return certConstantInfo;
    }

    /**
     * Parses an AreaScreenInfo; null if VGsonUtils throws on the response.
     */
    public static AreaScreenInfo getAreaScreen(String strResponse) {
        AreaScreenInfo areaScreenInfo = null;
        try {
            areaScreenInfo = VGsonUtils.fromJson(strResponse, new TypeToken<AreaScreenInfo>() {
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return areaScreenInfo;
    }

    /**
     * Builds a CertificateSecondListInfo from the whole response text, returning null on any
     * exception.
     */
    public static CertificateSecondListInfo getCertificateSecondList(String strResponse) {
        CertificateSecondListInfo certificateSecondList = null;
        try {
            certificateSecondList = VGsonUtils.fromJson(strResponse, new TypeToken<CertificateSecondListInfo>() {
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return certificateSecondList;

    }

    /**
     * Returns a CertificateWarningDetailInfo; getCertifiCheckDetail below builds the different
     * CertifiCheckDetailInfo type.
     */
    public static CertificateWarningDetailInfo getCertificateDetail(String strResponse) {
        CertificateWarningDetailInfo certificateWarningDetailInfo = null;
        try {
            certificateWarningDetailInfo = VGsonUtils.fromJson(strResponse, new TypeToken<CertificateWarningDetailInfo>() {
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return certificateWarningDetailInfo;

    }

    /**
     * Parses a CertifiCheckDetailInfo; a failure is printed and the method returns null.
     */
    public static CertifiCheckDetailInfo getCertifiCheckDetail(String strResponse) {

        CertifiCheckDetailInfo certifiCheckDetailInfo = null;
        try {
            certifiCheckDetailInfo = VGsonUtils.fromJson(strResponse, new TypeToken<CertifiCheckDetailInfo>() {
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return certifiCheckDetailInfo;

    }

    /**
     * 配送预警
     */
    public static DeliveryHomeInfo getDeliveryHome(String strResponse) {
        // Builds a DeliveryHomeInfo; the delivery methods below cover the list, record and detail
        // response types.
        DeliveryHomeInfo deliveryHomeInfo = null;
        try {
            deliveryHomeInfo = VGsonUtils.fromJson(strResponse, new TypeToken<DeliveryHomeInfo>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deliveryHomeInfo;
    }

    /**
     * Parses a DeliverySecondListInfo; null when parsing throws.
     */
    public static DeliverySecondListInfo getDeliverySecondList(String strResponse) {
        DeliverySecondListInfo deliverySecondListInfo = null;
        try {
            deliverySecondListInfo = VGsonUtils.fromJson(strResponse, new TypeToken<DeliverySecondListInfo>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deliverySecondListInfo;
    }

    /**
     * Despite the generic method name, this always produces a DeliveryRecordInfo from the warning
     * package.
     */
    public static DeliveryRecordInfo getRecordList(String strResponse) {
        DeliveryRecordInfo deliveryRecordInfo = null;
        try {
            deliveryRecordInfo = VGsonUtils.fromJson(strResponse, new TypeToken<DeliveryRecordInfo>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deliveryRecordInfo;
    }

    /**
     * Returns a single DeliveryDetailInfo object, not a Java list; null on failure.
     */
    public static DeliveryDetailInfo getDeliveryDetailList(String strResponse) {
        DeliveryDetailInfo deliveryDetailInfo = null;
        try {
            deliveryDetailInfo = VGsonUtils.fromJson(strResponse, new TypeToken<DeliveryDetailInfo>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deliveryDetailInfo;

    }

    /**
     * 保温预警
     */
    public static ProtectHomeInfo getProtectHome(String strResponse) {
        // Parses a ProtectHomeInfo; any exception leaves the result null.
        ProtectHomeInfo protectHome = null;
        try {
            protectHome = VGsonUtils.fromJson(strResponse, new TypeToken<ProtectHomeInfo>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return protectHome;
    }

    /**
     * Builds a ProtectSecondInfo, the type this method returns despite its Screen name.
     */
    public static ProtectSecondInfo getProtectScreen(String strResponse) {
        ProtectSecondInfo protectSecondInfo = null;
        try {
            protectSecondInfo = VGsonUtils.fromJson(strResponse, new TypeToken<ProtectSecondInfo>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return protectSecondInfo;
    }

    /**
     * Returns a ProtectDetailInfo, or null when VGsonUtils throws on the text.
     */
    public static ProtectDetailInfo getProtectDetail(String strResponse) {
        ProtectDetailInfo protectDetail = null;
        try {
            protectDetail = VGsonUtils.fromJson(strResponse, new TypeToken<ProtectDetailInfo>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return protectDetail;
    }

    /**
     * Parses a ProtectCleanWarnBean from the full response; null on any exception.
     */
    public static ProtectCleanWarnBean getProtectClean(String strResponse) {
        ProtectCleanWarnBean protectCleanWarnBean = null;
        try {
            protectCleanWarnBean = VGsonUtils.fromJson(strResponse, new TypeToken<ProtectCleanWarnBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return protectCleanWarnBean;
    }

    //流程预警
    public static CheckHomeInfo getCheckHome(String strResponse) {
        // Builds a CheckHomeInfo from the warning package, distinct from the check package's
        // CheckBean types used further down.
        CheckHomeInfo checkHomeInfo = null;
        try {
            checkHomeInfo = VGsonUtils.fromJson(strResponse, new TypeToken<CheckHomeInfo>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return checkHomeInfo;
    }

    /**
     * Parses a CheckSecondInfo; a failure yields null after printing.
     */
    public static CheckSecondInfo getCheckScreen(String strResponse) {
        CheckSecondInfo checkSecondInfo = null;
        try {
            checkSecondInfo = VGsonUtils.fromJson(strResponse, new TypeToken<CheckSecondInfo>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return checkSecondInfo;
    }

    /**
     * Returns a CheckDetailInfo from the warning package; getCheckDetail builds a
     * CheckBaseBean<CheckDetailBean> instead.
     */
    public static CheckDetailInfo getCheckWarnDetail(String strResponse) {
        CheckDetailInfo checkDetailInfo = null;
        try {
            checkDetailInfo = VGsonUtils.fromJson(strResponse, new TypeToken<CheckDetailInfo>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return checkDetailInfo;
    }


    /**
     * 陪餐列表
     */
    public static BaseBean<InspectionBean> getInspection(String strResponse) {
        // Parses the inspection response as BaseBean<InspectionBean>, after first rewriting quoted
        // null values.
        BaseBean<InspectionBean> inspectionBean = null;
        // Every quoted "null" becomes a bare null before parsing, so a value that would otherwise
        // arrive as the four-letter text is read as Java null. For example, {"remark":"null"}
        // becomes {"remark":null}. This runs outside the try, so strResponse must not be null
        // here; otherwise the NullPointerException reaches the caller instead of producing a null
        // result.
        String replace = strResponse.replace("\"null\"", "null");
        try {
            // Parses the rewritten text rather than strResponse, so the null substitution above
            // takes effect.
            inspectionBean = VGsonUtils.fromJson(replace, new TypeToken<BaseBean<InspectionBean>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inspectionBean;
    }

    /**
     * 获取学校与二级单位信息
     */
    public static BaseBean<SchoolUnit> getSchoolUnit(String strResponse) {
        // Requests BaseBean<SchoolUnit> so the wrapped payload becomes SchoolUnit; null on
        // failure.
        BaseBean<SchoolUnit> schoolUnitBaseBean = null;
        try {
            schoolUnitBaseBean = VGsonUtils.fromJson(strResponse, new TypeToken<BaseBean<SchoolUnit>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return schoolUnitBaseBean;
    }


    /**
     * 获取留样信息
     */
    public static BaseBean<SampleRetention> getSample(String strResponse) {
        // Wraps SampleRetention in BaseBean with its type argument; any exception leaves the
        // result null.
        BaseBean<SampleRetention> retentionBaseBean = null;
        try {
            retentionBaseBean = VGsonUtils.fromJson(strResponse, new TypeToken<BaseBean<SampleRetention>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retentionBaseBean;
    }

    /**
     * 获取商户数据
     */
    public static BaseBean<MerchantData> getMerchantData(String strResponse) {
        // Parses BaseBean<MerchantData>; the typed token keeps the payload from being read as an
        // untyped map.
        BaseBean<MerchantData> merchantDataBaseBean = null;
        try {
            merchantDataBaseBean = VGsonUtils.fromJson(strResponse, new TypeToken<BaseBean<MerchantData>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return merchantDataBaseBean;
    }

    /**
     * 获取留样详情
     */
    public static BaseBean<SampleDetail> getSampleDetail(String strResponse) {
        // Unlike the other methods, this parses with a new Gson instance, so any settings that
        // VGsonUtils applies do not apply here.
        BaseBean<SampleDetail> sampleDetailBaseBean = null;
        try {
            // Gson.fromJson takes a java.lang.reflect.Type, hence the getType() call on the
            // TypeToken. For null input, Gson returns null without throwing.
            sampleDetailBaseBean = new Gson().fromJson(strResponse, new TypeToken<BaseBean<SampleDetail>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sampleDetailBaseBean;
    }

    /**
     * 获取留样月份单据
     */
    public static SampleMonth getSampleMonth(String strResponse) {
        // SampleMonth is parsed without a BaseBean wrapper, unlike the other sample methods above.
        SampleMonth sampleMonth = null;
        try {
            sampleMonth = VGsonUtils.fromJson(strResponse, new TypeToken<SampleMonth>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sampleMonth;
    }

    /**
     * 获取厨余转化信息
     */
    public static KitchenList getKitchenList(String strResponse){
        // The local is named beanBaseBean, but the result is a plain KitchenList with no BaseBean
        // wrapper.
        KitchenList beanBaseBean = null;
        try {
            beanBaseBean = VGsonUtils.fromJson(strResponse, new TypeToken<KitchenList>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beanBaseBean;
    }

    /**
     * 获取驻点信息
     */
    public static BaseBean<UnitBean> getUnitBean(String strResponse){
        // Requests BaseBean<UnitBean>, so the payload is typed as the kitchen-waste UnitBean.
        BaseBean<UnitBean> listBaseBean = null;
        try {
            listBaseBean = VGsonUtils.fromJson(strResponse, new TypeToken<BaseBean<UnitBean>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listBaseBean;
    }

    /**
     * Parses a SchoolList from the nocheck package; null if parsing throws.
     */
    public static SchoolList getSchoolBean(String strResponse){
        SchoolList schoolBaseBean = null;
        try {
            schoolBaseBean = VGsonUtils.fromJson(strResponse, new TypeToken<SchoolList>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return schoolBaseBean;
    }

    /**
     * 陪餐列表
     */
    public static CheckBaseBean<CheckBean> getCheckList(String strResponse) {
        // Uses CheckBaseBean rather than BaseBean as the wrapper, with CheckBean as its type
        // argument.
        CheckBaseBean<CheckBean> baseBean = null;
        try {
            baseBean = VGsonUtils.fromJson(strResponse, new TypeToken<CheckBaseBean<CheckBean>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseBean;
    }

    /**
     * 陪餐数据详情
     */
    public static CheckBaseBean<CheckDetailBean> getCheckDetail(String strResponse) {
        // Requests CheckBaseBean<CheckDetailBean>, keeping the detail payload typed; null on
        // failure.
        CheckBaseBean<CheckDetailBean> baseBean = null;
        try {
            baseBean = VGsonUtils.fromJson(strResponse, new TypeToken<CheckBaseBean<CheckDetailBean>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseBean;
    }

    /**
     * 上传图片token
     */
    public static CheckBaseBean<QNToken> getQNToken(String strResponse) {
        // Parses a CheckBaseBean<QNToken>; callers must null-check both the wrapper and its
        // payload before use.
        CheckBaseBean<QNToken> baseBean = null;
        try {
            baseBean = VGsonUtils.fromJson(strResponse, new TypeToken<CheckBaseBean<QNToken>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseBean;
    }

    /**
     * 上传成功图片集合
     */
    public static UpImBean getCompleteImgs(String strResponse) {
        // Builds an UpImBean from the response text; an exception leaves it null.
        UpImBean bean = null;
        try {
            bean = VGsonUtils.fromJson(strResponse, new TypeToken<UpImBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 获取非陪餐列表
     */
    public static CheckBaseBean<NocheckBean> getNoCheckList(String strResponse){
        // Parses CheckBaseBean<NocheckBean>, the same wrapper as the check methods with the
        // nocheck payload type.
        CheckBaseBean<NocheckBean> bean = null;
        try {
            bean = VGsonUtils.fromJson(strResponse, new TypeToken<CheckBaseBean<NocheckBean>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Returns an OperateLogBean, parsed without a wrapper type; null on any exception.
     */
    public static OperateLogBean getOppLog(String strResponse){
        OperateLogBean logBean = null;
        try {
            logBean = VGsonUtils.fromJson(strResponse, new TypeToken<OperateLogBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return logBean;
    }
    /**
     * 反馈信息列表
     */
    public static ComplaintBean getComplaintList(String strResponse) {
        // Builds a ComplaintBean; the methods below cover the complaint settings, add, record and
        // cancel responses.
        ComplaintBean complaintBean = null;
        try {
            complaintBean = VGsonUtils.fromJson(strResponse, new TypeToken<ComplaintBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return complaintBean;
    }

    /**
     * 投诉反馈配置信息
     */
    public static ComplaintEnumBean getComplaintConstantInfo(String strResponse) {
        // Parses a ComplaintEnumBean; null when VGsonUtils throws.
        ComplaintEnumBean constantInfoBean = null;
        try {
            constantInfoBean = VGsonUtils.fromJson(strResponse, new TypeToken<ComplaintEnumBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return constantInfoBean;
    }
    /**
     * 新增投诉反馈
     */
    public static ComplaintBaseBean addComplaintList(String strResponse) {
        // Produces the same ComplaintBaseBean type as cancelComplaint, through identical parsing.
        ComplaintBaseBean complaintBaseBean = null;
        try {
            complaintBaseBean = VGsonUtils.fromJson(strResponse, new TypeToken<ComplaintBaseBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return complaintBaseBean;
    }

    /**
     * 投诉反馈记录列表
     */
    public static ComplaintRecordBean getComplaintRecordList(String strResponse) {
        // Returns a ComplaintRecordBean; the local is named baseBean but has no BaseBean wrapper.
        ComplaintRecordBean baseBean = null;
        try {
            baseBean = VGsonUtils.fromJson(strResponse, new TypeToken<ComplaintRecordBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseBean;
    }

    /**
     * 取消投诉/反馈信息
     */
    public static ComplaintBaseBean cancelComplaint(String strResponse) {
        // Same body and result type as addComplaintList; only the caller's response text differs.
        ComplaintBaseBean baseBean = null;
        try {
            baseBean = VGsonUtils.fromJson(strResponse, new TypeToken<ComplaintBaseBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseBean;
    }
}
