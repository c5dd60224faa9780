/*
 * Carries one finance product's category and detail ids and names, tags, type and rate-by-month
 * text as a Serializable bean. It can be created empty and filled through setters, or created
 * through the eight-argument constructor. That constructor fills every field except
 * totalCateMoney. totalCateMoney is set only through its own setter and is also left out of
 * toString.
 */
package com.norrerio.beans;

import java.io.Serializable;

/**
 * 理财产品 （传递数据封装）
 */
public class ProductFinance implements Serializable{

	private int cateId;
	private int detailId;
	private String productCategoryName,productDetailName;
	/**
	 * tagIds and tags are each a single String; any splitting into separate tags happens outside
	 * this class.
	 */
	private String tagIds,tags,type;
	private String rateMonth;
	private String totalCateMoney;

	/**
	 * Leaves both ids at 0 and every String, including totalCateMoney, null.
	 */
	public ProductFinance() {
		super();
	}
	
	/**
	 * Six String parameters follow the two ids in a row, so passing them in the wrong order
	 * compiles without error. totalCateMoney must be set afterwards if it is needed.
	 */
	public ProductFinance(int cateId, int detailId, String productCategoryName,
			String productDetailName, String tagIds, String tags, String type,
			String rateMonth) {
		super();
		this.cateId = cateId;
		this.detailId = detailId;
		this.productCategoryName = productCategoryName;
		this.productDetailName = productDetailName;
		this.tagIds = tagIds;
		this.tags = tags;
		this.type = type;
		this.rateMonth = rateMonth;
	}

	public int getCateId() {
		return cateId;
	}
	public void setCateId(int cateId) {
		this.cateId = cateId;
	}
	public int getDetailId() {
		return detailId;
	}
	public void setDetailId(int detailId) {
		this.detailId = detailId;
	}
	public String getProductCategoryName() {
		return productCategoryName;
	}
	public void setProductCategoryName(String productCategoryName) {
		this.productCategoryName = productCategoryName;
	}
	public String getProductDetailName() {
		return productDetailName;
	}
	public void setProductDetailName(String productDetailName) {
		this.productDetailName = productDetailName;
	}
	public String getTagIds() {
		return tagIds;
	}
	public void setTagIds(String tagIds) {
		this.tagIds = tagIds;
	}
	public String getTags() {
		return tags;
	}
	public void setTags(String tags) {
		this.tags = tags;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getRateMonth() {
		return rateMonth;
	}
	public void setRateMonth(String rateMonth) {
		this.rateMonth = rateMonth;
	}
	
	@Override
	public String toString() {
		// Leaves out totalCateMoney, so a logged instance never shows that value even when it has
		// been set.
		return "ProductFinance [cateId=" + cateId + ", detailId=" + detailId
				+ ", productCategoryName=" + productCategoryName
				+ ", productDetailName=" + productDetailName + ", tagIds="
				+ tagIds + ", tags=" + tags + ", type=" + type + ", rateMonth="
				+ rateMonth + "]";
	}

	public String getTotalCateMoney() {
		return totalCateMoney;
	}

	public void setTotalCateMoney(String totalCateMoney) {
		this.totalCateMoney = totalCateMoney;
	}

	
}
