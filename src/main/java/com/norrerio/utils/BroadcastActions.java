/*
 * Holds public, non-final static strings: server address prefixes and event action names, many of
 * which are aliases that copy another field. Static fields are initialized top to bottom, and then
 * the static block calls setHost to copy baseUrl into the nine server-address fields. An alias
 * takes its source's value only once, when the class is initialized, so reassigning a source field
 * later leaves its aliases unchanged, and any class may overwrite any field.
 */
package com.norrerio.utils;

public class BroadcastActions {

    // 线上BASE
    public static String appBaseUrl = "http://www.portal-one.example/app";
    /**
     * Holds the same literal as appSecureUrl but is a separate field; baseUrl takes its starting
     * value from this one.
     */
    public static String secureAppUrl = "https://app.portal-two.example";
    public static String appHost = "app.portal-two.example";
    // ------------------------------------

    public static String mobileHost = "http://m.portal-one.example";
    public static String appSecureUrl = "https://app.portal-two.example";
    public static String homeRefreshAction = "refreshBroadcastFlagForHome";// 主过滤器
    public static String businessBaoRefreshAction = "refresh_business_bao_entry";
    public static String businessZallInvestRefreshAction = "refresh_business_bao_ZALL_INVERST_entry";
    public static String financeHomeRefreshAction = "refreshBroadcastFlagForFINANCEHome";// 理财过滤器
    public static String successRefreshAction = "refreshBroadcastFlagForSucc";
    public static String successCloseRefreshAction = "refreshBroadcastFlagForSuccClose";
    public static String loginSuccMineRefreshAction = "refreshBroadcastLoginSuccMine";// 登陆成功，通知首页刷新我的接面
    public static String emptyValue = "";
    public static String businessCertificationFinishedAction = "businessCertificationFinished";// 商户完成身份资料认证
    public static String pushShowTipsKey = "push_show_tips";

    // 服务器地址：一个设置（SharedPreferences "host" 的 "address"，调试主机列表可改），以下地址都随它
    public static String baseUrl = secureAppUrl;
    /**
     * These nine fields have no initializer and stay null until setHost runs in the static block
     * below.
     */
    public static String BASE_URL, SERVER_URL, WEB_URL, COOKIE_URL, JIA_COOKIE_URL, SESSION_COOKIE_URL, WAP_COOKIE_URL,
            JIA_BASE_URL, JIASHI_BASE_URL;

    static {
        // Must stay after the baseUrl initializer: static initializers run top to bottom, so
        // moving this block above it would pass null.
        setHost(baseUrl);
    }

    /**
     * The chained assignment gives baseUrl and all nine address fields the same value, with no
     * null or format check; strings already built elsewhere from the old host keep the old host.
     */
    public static void setHost(String host) {
        baseUrl = BASE_URL = SERVER_URL = WEB_URL = COOKIE_URL = JIA_COOKIE_URL = SESSION_COOKIE_URL = WAP_COOKIE_URL
                = JIA_BASE_URL = JIASHI_BASE_URL = host;
    }

    // 广播：同一事件的几个名字取同一个值
    public static String REFRESH_HOME = homeRefreshAction, MAIN_ACTION = homeRefreshAction;
    /**
     * A literal of its own rather than an alias of financeHomeRefreshAction.
     */
    public static String REFRESH_FINANCES = "m.zhuojinfu.finance";// 理财页面刷新
    public static String ACTION_BUSINESS_BAO_ENTRY = businessBaoRefreshAction;
    public static String ACTION_CERTIFICATION_FINISHED = businessCertificationFinishedAction,
            ACTION_BUSINESS_CERTIFIED = businessCertificationFinishedAction;
    public static String ACTION_REFRESH_USER_INFO = loginSuccMineRefreshAction, LOGIN_STATE_ACTION = loginSuccMineRefreshAction;
    // 金融助理（我的）页面刷新账户
    public static String ACTION_REFRESH_ACCOUNT = "refreshBroadcastFlagForAccount", ACTION_ACCOUNT_REFRESH = ACTION_REFRESH_ACCOUNT,
            ACTION_ACCOUNT_CHANGED = ACTION_REFRESH_ACCOUNT, ACTION_REFRESH_ASSISTANT = ACTION_REFRESH_ACCOUNT,
            FINANCE_ASSISTANT_REFRESH = ACTION_REFRESH_ACCOUNT, REFRESH_ACTION = ACTION_REFRESH_ACCOUNT;
    // 退出登录：设置、密码管理等页面收到后清除登录状态或关闭
    public static String ACTION_LOGOUT = "com.norrerio.ui.setting.login", LOGOUT_ACTION = ACTION_LOGOUT;
    public static String ACTION_LOGIN_SUCCESS = "com.norrerio.ui.login.success", LOGIN_ACTION = ACTION_LOGIN_SUCCESS;
    /**
     * The same string serves here as an action name and, through pushShowTipsKey, as a key.
     */
    public static String ACTION_MESSAGE_DIALOG = pushShowTipsKey, MESSAGE_ACTION = pushShowTipsKey;
    // 投资成功，标的详情页关闭
    public static String INVEST_SUCCESS_ACTION = "com.norrerio.invest.success", INVEST_DETAIL_ACTION = INVEST_SUCCESS_ACTION;
    public static String ACTION_INVESTMENTS_CHANGED = "com.norrerio.investments.changed";
    public static String ACTION_TURN_OUT_SUCCESS = "com.norrerio.business_bao.turn_out";
    public static String CALCULATOR_ACTION = "com.norrerio.business_bao.calculator";
    public static String ACTION_BONUS_RECEIVED = "com.norrerio.bonus.received";
    /**
     * Relies on ACTION_REFRESH_ASSISTANT being initialized above, so this field equals the
     * account-refresh value shared by the six names declared there.
     */
    public static String LETTER_READ_ACTION = ACTION_REFRESH_ASSISTANT;
    public static String ACTION_CLOSE_INVEST = "com.norrerio.invest.close", ACTION_CLOSE_DETAIL = "com.norrerio.invest.close_detail",
            ACTION_CLOSE_LIST = "com.norrerio.invest.close_list";
}
