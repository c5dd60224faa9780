/*
 * Maps string codes to drawable resource ids and display names. getZhouLiCaiImage and
 * getZhouLiCaiString switch over the same bank codes, so a new code must be added to both to keep
 * the image and the name in step.
 */
package com.norrerio.utils;

import com.norrerio.R;

public class ProductUtils {
	public static int getZhuoBangChouImage(String value) {
		int image = R.drawable.cell_project_engt_z;
		// Null counts as code "1", giving the same drawable as the initial value; codes "2" to "4"
		// each select their own drawable.
		if (value == null || value.equals("1"))
			image = R.drawable.cell_project_engt_z;
		else if (value.equals("2"))
			image = R.drawable.cell_project_finh_z;
		else if (value.equals("3"))
			image = R.drawable.cell_project_logn_z;
		else if (value.equals("4"))
			image = R.drawable.cell_project_prof_z;
		else
			image = 1;
		return image;
	}

	public static int getZhouLiCaiImage(String value) {
		int imageBg = R.drawable.ygz;
		// A switch on a null String throws NullPointerException, hence this guard; null keeps the
		// default image.
		if (value != null) {
			switch (value) {
			case "2":// 中国工商银行
				imageBg = R.drawable.zggs;
				break;
			case "7":// 中国建设银行
				imageBg = R.drawable.zgjs;
				break;
			case "8":// 上海浦发银行
				imageBg = R.drawable.shpf;
				break;
			case "3":// 中国农业银行
				imageBg = R.drawable.zgny;
				break;
			case "10":// 招商银行
				imageBg = R.drawable.zhsh;
				break;
			case "11":// 中国邮政储蓄银行
				imageBg = R.drawable.zgyz;
				break;
			case "12":// 中国民生银行
				imageBg = R.drawable.cmbc;
				break;
			case "13":// 兴业银行
				imageBg = R.drawable.xyyh;
				break;
			case "14":// 广东发展银行
				imageBg = R.drawable.gfyh;
				break;
			case "17":// 中信银行
				imageBg = R.drawable.zxyh;
				break;
			case "18":// 华夏银行
				imageBg = R.drawable.hxyh;
				break;
			case "19":// 中国光大银行
				imageBg = R.drawable.zgod;
				break;
			case "28":// 平安银行
				imageBg = R.drawable.payh;
				break;
			case "29":// 汉口银行
				imageBg = R.drawable.hkyh;
				break;
			case "30":// 武汉农村商业银行
				imageBg = R.drawable.whnc;
				break;
			// Code "1" falls through to default and keeps the initial drawable, although
			// getZhouLiCaiString returns a name for it.
			case "1":// 中国银行，使用默认图片
			default:

				break;
			}
		}
		return imageBg;
	}

	public static String getZhouLiCaiString(String value) {
		// Null or any code not listed returns the empty string.
		String msg = "";
		if (value != null) {
			switch (value) {
			case "1":// 中国银行
				msg = "中国银行";
				break;
			case "2":// 中国工商银行
				msg = "中国工商银行";
				break;
			case "7":// 中国建设银行
				msg = "中国建设银行";
				break;
			case "8":// 上海浦发银行
				msg = "上海浦发银行";
				break;
			case "3":// 中国农业银行
				msg = "中国农业银行";
				break;
			case "10":// 招商银行
				msg = "招商银行";
				break;
			case "11":// 中国邮政储蓄银行
				msg = "中国邮政储蓄银行";
				break;
			case "12":// 中国民生银行
				msg = "中国民生银行";
				break;
			case "13":// 兴业银行
				msg = "兴业银行";
				break;
			case "14":// 广东发展银行
				msg = "广东发展银行";
				break;
			case "17":// 中信银行
				msg = "中信银行";
				break;
			case "18":// 华夏银行
				msg = "华夏银行";
				break;
			case "19":// 中国光大银行
				msg = "中国光大银行";
				break;
			case "28":// 平安银行
				msg = "平安银行";
				break;
			case "29":// 汉口银行
				msg = "汉口银行";
				break;
			case "30":// 武汉农村商业银行
				msg = "武汉农村商业银行";
				break;
			default:

				break;
			}
		}
		return msg;
	}
}
