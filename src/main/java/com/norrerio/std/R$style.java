/*
 * Maps each style resource name to a constant int id, so code can refer to a theme or text style
 * by field name instead of a raw number. The class holds only static final ints and no behaviour,
 * so nothing is computed at run time. Ids go up in steps of one from 0x7f050000 to 0x7f05002e, one
 * per field. Fields are listed in ASCII order of name, so every uppercase name comes before the
 * lowercase ones.
 */
package com.norrerio.std;

public final class R$style {


	/**
	 * As compile-time constants, these values are copied into each class that reads them when that
	 * class is compiled, so a changed id only takes effect once that code is rebuilt.
	 */
	public static final int AppBaseTheme = 0x7f050000;

	public static final int AppTheme = 0x7f050001;

	public static final int AppThemeTrans = 0x7f050002;

	public static final int GridPasswordView = 0x7f050003;

	public static final int GridPasswordView_Divider = 0x7f050004;
	
	public static final int GridPasswordView_EditText = 0x7f050005;

	public static final int GridPasswordView_TextView = 0x7f050006;

	public static final int ShareDialog = 0x7f050007;

	public static final int Theme_AppStartLoad = 0x7f050008;

	public static final int Theme_NoBorder_Dialog = 0x7f050009;

	public static final int Theme_WebviewLoad = 0x7f05000a;

	/**
	 * The first lowercase name comes after Theme_WebviewLoad because ASCII sorts capital letters
	 * before small ones, and its id, 0x7f05000b, carries on directly from 0x7f05000a.
	 */
	public static final int activityAnimation = 0x7f05000b;

	public static final int base_tittle_group_item_left = 0x7f05000c;

	public static final int base_tittle_group_item_mid = 0x7f05000d;
	
	public static final int base_tittle_group_item_normal = 0x7f05000e;

	public static final int base_tittle_group_item_right = 0x7f05000f;

	public static final int bonus_sum_unit = 0x7f050010;

	public static final int bottom_dialog_style = 0x7f050011;

	public static final int btn_blue_big = 0x7f050012;

	public static final int btn_gray_small = 0x7f050013;

	public static final int btn_orange_big = 0x7f050014;

	public static final int btn_orange_small = 0x7f050015;

	public static final int btn_red_big = 0x7f050016;

	public static final int btn_white_big = 0x7f050017;

	public static final int business_bao_available = 0x7f050018;

	public static final int business_bao_available2 = 0x7f050019;

	public static final int business_bao_year = 0x7f05001a;
	
	public static final int business_bao_year2 = 0x7f05001b;

	public static final int contact_search_result_style = 0x7f05001c;

	public static final int coupon_sum_unit = 0x7f05001d;

	public static final int creditor_transfer_fee = 0x7f05001e;

	public static final int dialog = 0x7f05001f;

	public static final int dm_edit_text = 0x7f050020;
	
	public static final int home_page_paomadeng_font1 = 0x7f050021;

	public static final int home_page_paomadeng_font2 = 0x7f050022;
	
	public static final int home_page_tuijianbiao_font = 0x7f050023;

	public static final int home_page_tuijianbiao_font11 = 0x7f050024;

	public static final int home_page_tuijianbiao_font2 = 0x7f050025;

	public static final int home_page_tuijianbiao_font22 = 0x7f050026;

	public static final int investment_available_money = 0x7f050027;

	public static final int investment_available_money_label = 0x7f050028;

	public static final int main_edit_text = 0x7f050029;
	
	public static final int myTransparent = 0x7f05002a;

	public static final int new_investment_button = 0x7f05002b;

	public static final int recharge_textStyle = 0x7f05002c;
	
	public static final int recharge_tips = 0x7f05002d;

	/**
	 * The last entry holds the highest id, 0x7f05002e, which is the 47th value counted from
	 * 0x7f050000.
	 */
	public static final int umeng_socialize_dialog_animations = 0x7f05002e;
}
