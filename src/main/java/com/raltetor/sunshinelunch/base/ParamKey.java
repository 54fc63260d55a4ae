/*
 * Collects the app's shared constants: SharedPreferences keys, intent extra and event bus keys,
 * activity request and result codes, and server status values. Interface fields are implicitly
 * public static final, so changing one requires rebuilding all users. Some constants share a value
 * and so name the same entry: TOKEN and SP_USERTOKEN are both "token", SP_NAME and SP_UNIT_NAME
 * both "name", SP_ACCOUNTNAME and LOGINACCOUNT both "account", and RESULT_CODE and REQUEST_RETRO
 * both 300. SSIC_AGENT is the stored agent value that BaseActivity keeps across a forced re-login.
 */
package com.raltetor.sunshinelunch.base;

/**
 * ================================================
 * 描述：Key常量统一配置
 * <p>
 * ================================================
 */
public interface ParamKey {

    // 首次载入延时
    int FIRST_DELAYED = 1000;
    //二次延时
    int SECOND_DELAYED = 4000;
    //共享配置
    String SHARED_NAME = "sharedSunshineLunch";
    //提交的内容
    String EDIT_INPUT = "edit_input";
    //跳转返回码
    int RESULT_CODE = 300;
    //请求返回码
    int REQUEST_RETRO_RS = 100;
    //跳转返回码
    int RESU_CODE = 400;
    //跳转返回码
    int RESUL_CODE = 500;
    //跳转返回码
    int R_CODE = 600;
    /**
     * BaseActivity compares a parsed response's status to this. Only 200 forwards the body to the
     * subclass; any other status shows the server's message.
     */
    int RESPONSE_STATUS = 200;
    //跳转返回码
    int REQUEST_RETRO = 300;
    //头部标题
    String TITTLE_NAME = "tittle";
    //头部标题
    String TITTLE_RIGHT_NAME = "tittle_right";

    //校园版、学生版、幼儿圆 示区域是 初中、中学(幼儿园、小学、中学)
    //区域类型 (用初中学段，小学时候直接改为初中学段 高中学段，即可) 0 城区  1校园 2 学前教育 3 医院 8 养老院
    int CITY_EDUCATION = 0;
    /**
     * Area type codes are not contiguous: they run 0 to 3, then 8. They cannot serve as array
     * indices or a range check.
     */
    int SCHOOL = 1;
    int AREA_EDUCATION = 2;
    int TYPE_HOSPITAL = 3;
    int TYPE_PENSION = 8;
    // 缓存用户信息
    String SP_USER = "user_json";
    // 缓存用户类型
    String SP_USERTYPE = "userType";
    //缓存用户登录名
    String SP_ACCOUNTNAME = "account";
    // 缓存用户角色
    String SP_ROLEID = "roleId";
    //注册时的手机号
    String SP_BIND_PHONE = "bindingPhone";
    //注册时的姓名
    String SP_NAME = "name";
    //注册时的ID
    String SP_ID = "id";
    // 缓存医院用户的签到状态
    String SP_USERNO = "userNo";

    //缓存登陆密码
    String SP_PWD = "pwd";

    /*缓存公告内容*/
    String SP_ANNOUNCEMENT = "announcement";
    String SP_ANNO_CONTENT = "anno_content";

    /*缓存消息通知*/
    String SP_NOTIFICATION = "notification";
    /*缓存健康教育*/
    String SP_HEALTHEDU = "healthEdu";
    /*缓存预警信息*/
    String SP_WARNINFO = "warnInfo";
    /*缓存预警反馈*/
    String SP_WARNREPORT = "warnReport";
    /*缓存机构版本修改日期与操作员的类型*/
    String SP_REFORGMERCHANT_DATE = "refOrgMerchantDate";
    /*缓存机构版本修改人类型*/
    String SP_REFORGMERCHANTID = "refOrgMerchantId";
    /*缓存用户的行业属性*/
    String SP_INDUSTRYTYPE = "industryType";
    /*缓存我的试用搜索历史*/
    String SP_HISTORY_SEARCH = "historySearch";

    /*缓存标题名称*/
    String SP_TITLENAME = "titleName";
    /*缓存供应商标题名称*/
    String SP_TITLESUPPLYERNAME = "titleSupplyerName";

    /*缓存阳光食堂复选框是否选中*/
    String SP_CANTEENMODE = "canteenMode";


    //判断是否是管理员*/
    String SP_IS_ADMIN = "isAdmin";

    /*供应商账户*/
    String SP_SUPPLIERNAME = "supplierName";
    /*供应商ID*/
    String SP_SUPPLIERID = "supplierid";

    /*商品ID*/
    String SP_WARESID = "waresId";

    /*商品供应商ID*/
    String SP_WARESSUPPLIERID = "waresSupplierId";

    /*商品名称*/
    String SP_WARESNAME = "waresName";
    /*指定日期 当前周*/
    String SP_NOW_MOVE_TYPE = "nowMoveType";

    /**
     * 食材追溯信息
     */
    String SP_SOURCEID = "sourceId";
    String SP_SOURCETYPE_VALUE = "sourceTypeValue";
    String SP_SUPPLIER_SOURCE = "supplierSource";//猪的可追溯码
    // 附加参数
    String PERON_PARAM = "person_param";
    //布置任务的类型
    String TYPE = "TYPE";

    String UDID = "udid";

    /*缓存用户Token*/
    String TOKEN = "token";
    /**
     * Same text as TOKEN, so reads and writes through either constant reach one stored value.
     */
    String SP_USERTOKEN = "token";

    //请求头Agent
    String SSIC_AGENT = "SSIC-Agent";

    //学校菜单ID
    String SCHOOLIDMENU = "schoolIdMenu";

    //缓存单位名称
    String SP_UNIT_NAME = "name";
    //缓存单位电话
    String SP_UNIT_PHONE = "phone";
    //缓存单位地址
    String SP_UNIT_ADDRESS = "address";
    //缓存单位联系人
    String SP_UNIT_CONTACT = "contact";
    //缓存地址
    String SP_DOMAIN = "domain";
    //缓存是否迁移
    String SP_IS_MOVE = "isMove";
    //缓存学校
    String SP_PLACE = "place";
    //我的信息修改姓名学校编号
    int MY_MESSAGE_NAME_REQUESTCODE = 10008;
    //我的信息修改手机号
    int MY_MESSAGE_PHONE_REQUESTCODE = 10009;
    //缓存用户的角色名称
    String SP_ROLENAME = "roleName";
    //注册账户
    String LOGINACCOUNT = "account";

    /**
     * Differs from SP_PWD ("pwd"), the key BaseActivity preserves on re-login. A value stored
     * under this key is cleared then.
     */
    String PASSWORD = "password";

    //跳转回传值
    int CHECK_PHONE_REQUESTCODE = 10001;
    /**
     * 10000 is the result code paired with CHECK_PHONE_REQUESTCODE. The request codes 10001 to
     * 10009 are all distinct, so onActivityResult can tell which screen returned.
     */
    int CHECK_PHONE_RESULTCODEE = 10000;
    int PERSONAL_ADDRESS_REQUESTCODE = 10002;
    int PERSONAL_LEAGUE_REQUESTCODE = 10003;
    int PERSONAL_LEAGUE_PHONE_REQUESTCODE = 10004;
    int PERSONAL_CONTACT_REQUESTCODE = 10005;
    //跳转学校回传值
    int PERSONAL_EDUCATION_REQUESTCODE = 10006;
    //跳转学校、个人-组织
    int PERSONAL_SCHOOL_REQUESTCODE = 10007;

    //头部标题内容
    String PERSONAL_USER = "personalUser";
    String PERSONAL_PHONE = "personalPhone";
    String PERSONAL_NAME = "personalName";

    //短信
    String PHONENUM = "phoneNum";

    /**
     * Request and result pair for the SMS screen: 11 is sent and 22 is expected back.
     */
    int SEND_REQUEST_CODE = 11;
    int SEND_RESULT_CODE = 22;

    //开关
    //开启震动
    String BTN_SHOCK = "btn_shock";
    //开启语音
    String BTN_VOICE = "btn_voice";
    //开启转发推送
    String BTN_PUSH = "btn_push";
    //开启报警推送
    String BTN_WARN = "btn_warn";
    /**
     * 首页功能按钮标识
     */
    String HOME_PAPER = "home_paper";
    /**
     * Each home button identifier must stay unique, since these strings are what tell the buttons
     * apart.
     */
    String HOME_SCOPE = "home_scope";
    String HOME_RETRO = "home_retro";
    String HOME_CHECK = "home_check";
    String HOME_HEALTH = "home_health";
    String HOME_DEVIATE = "home_deviate";
    String HOME_USER = "home_user";
    String WARN_RETRO = "warn_retro";

    //语音
    int VOICE = 0;
    //震动
    int SHOCK = 1;
    /**
     * 数组标识
     */
    int FIRST_POSITION = 0;
    /**
     * Named zero-based indices: FIRST_POSITION is 0 through FIFTH_POSITION at 4.
     */
    int SECOND_POSITION = 1;
    int THIRD_POSITION = 2;
    int FOURTH_POSITION = 3;
    int FIFTH_POSITION = 4;
    //请求列表跳转传递参数
    //请求code
    int LIST_REQUEST_CODE = 111;
    //返回code
    int LIST_RESULT_CODE = 222;

    //首次进入APP SHARED 判断
    String SP_RESOURE = "resoure";
    //登陆账户
    String MACCOUNT = "mCount";
    //注册
    String UUID = "UUID";
    //登陆验证码Key
    String EDUTK = "edutk";
    //事件总线Key
    String EVENT_BUS_ASSET = "event.asset";

    /**
     * Keys for the new and old password in a password change.
     */
    String NEWPWD = "newPwd";
    String OLDPWD = "oldPwd";
    //数量
    int LIST_SIZE = 0;
    //缓存用户权限
    String SP_SKUCODE = "skuCode";
    // 禁止权限代码
    String FORBBIDEN_STATUS = "403";

}
