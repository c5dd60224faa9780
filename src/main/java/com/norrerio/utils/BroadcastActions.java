package com.norrerio.utils;

public class BroadcastActions {

    // 线上BASE
    public static String appBaseUrl = "http://www.portal-one.example/app";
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
}
