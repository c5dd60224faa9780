package com.norrerio.utils;

/**
 * 投资/借款列表的种类，列表适配器据此显示不同内容
 */
public enum InvestEnum {
	MY_COLLECTON, // 我的收藏
	INVEST_IN, // 投标中
	REPAYMENT, // 回款中
	SETTLE, // 已结清
	PAYMENT_DETAIL, // 回款详情
	LOAN_REPAYMENT, // 还款中的借款
	LOAN_PAY_OFF, // 已还清的借款
	LOAN_FAILURE, // 失败的借款
	REPAYMENT_DETAIL // 还款详情
}
