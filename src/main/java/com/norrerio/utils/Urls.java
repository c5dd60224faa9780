/*
 * Builds page addresses by appending hash routes to host fields of BroadcastActions. Interface
 * fields are static final and are evaluated once, when Urls is first initialized, so they keep
 * whatever host values BroadcastActions held at that moment; a later setHost call does not change
 * them.
 */
package com.norrerio.utils;

public interface Urls {

	String baseUrl = BroadcastActions.mobileHost;


	String matchUrl = BroadcastActions.mobileHost + "/#!match";
	String borrowUrl = BroadcastActions.mobileHost
			+ "/#!borrow&title=我的借款&DetailPage";
	String applyResultUrl = BroadcastActions.mobileHost
			+ "#!applyresult&applyId=23&DetailPage&title=借款申请详情";
	String myApplyListUrl = BroadcastActions.mobileHost
			+ "/#!myapplylist&DetailPage&title=我的申请";

	String aboutUrl = BroadcastActions.mobileHost + "/#!about";
	String listUrl = BroadcastActions.appSecureUrl + "/index.html#!list";
	String assetsUrl = BroadcastActions.appSecureUrl + "/index.html#!assets";
	String assetsJfUrl = BroadcastActions.appSecureUrl + "/#!assets_jf";
	String accountUrl = BroadcastActions.appSecureUrl + "/index.html#!account";
	String jfAppPromptUrl = BroadcastActions.appSecureUrl + "/#!jfappprompt";

	// 各页面：在服务器地址（BroadcastActions.baseUrl，随主机设置）之下
	String HOME_URL = BroadcastActions.baseUrl + "/#!index";
	String LEND_URL = BroadcastActions.baseUrl + "/#!lend";
	String LEND_TARGET_URL = BroadcastActions.baseUrl + "/#!lendtarget";
	String FIRST_MENU_URL = BroadcastActions.baseUrl + "/#!myinvest";
	String ABOUT_US_URL = BroadcastActions.baseUrl + "/#!about";
	String MY_ACCOUNT_URL = BroadcastActions.baseUrl + "/#!account";
	String BUSSINESS_BAO_INFO_URL = BroadcastActions.baseUrl + "/#!businessbao";
	/**
	 * JIASHI_BASE_URL has no initializer of its own; reading it first initializes
	 * BroadcastActions, whose static block has already set it to the same host as baseUrl.
	 */
	String JIASHI_FINANCE_URL = BroadcastActions.JIASHI_BASE_URL + "/#!listjinfu";
	String JIASHI_LEND_URL = BroadcastActions.JIASHI_BASE_URL + "/#!list";
	String JIASHI_LOGGED_IN_URL = BroadcastActions.JIASHI_BASE_URL + "/#!assets_jf";
	String JIA_USER_URL = BroadcastActions.JIASHI_BASE_URL + "/#!assets_jf";


}
