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


}
