/*
 * Holds one row of a product list as plain data for Java serialization: two int ids plus string
 * names, tag ids, tags, type, monthly rate and total amount. It carries no parsing or validation,
 * so numeric-looking values such as rateMonth and totalCateMoney stay as text for callers to
 * interpret.
 */
package com.norrerio.std.beans;

import java.io.Serializable;

/**
 * 
* @ClassName: ProductFinance 
* @Description: 金钱箱列表
*
 */
public class ProductFinance implements Serializable  {

	/**
	 * cateId  
	 * Type:int 
	 */
	private int cateId;
	
	/**
	 * detailId  
	 * Type:int 
	 */
	private int detailId;
	
	/**
	 * productCategoryName  
	 * Type:String 
	 */
	private String productCategoryName;
	private String productDetailName;
	
	/**
	 * Kept as a single string. The class neither splits it nor checks it against tags.
	 */
	private String tagIds;
	
	private String tags;
	
	private String type;
	
	/**
	 * Stored as text, so any numeric use needs parsing by the caller.
	 */
	private String rateMonth;
	
	/**
	 * Not covered by the full constructor. It stays null until setTotalCateMoney is called.
	 */
	private String totalCateMoney;
	

	public ProductFinance() {
		super();
	}

	/**
	 * Six consecutive String parameters are assigned by position. Passing tags before tagIds
	 * compiles but swaps the two values.
	 */
	public ProductFinance(int cateId, int detailId,
			String productCategoryName,String productDetailName,String tagIds,String tags,String type,String rateMonth) {
		this.cateId = cateId;
		this.detailId = detailId;
		this.productCategoryName = productCategoryName;
		this.productDetailName = productDetailName;
		this.tagIds=tagIds;
		this.tags=tags;
		this.type=type;
		this.rateMonth=rateMonth;
	}

	public int getCateId() {
		return cateId;
	}

	public int getDetailId() {
		return detailId;
	}

	public String getProductCategoryName() {
		return productCategoryName;
	}
	public String getProductDetailName() {
		return productDetailName;
	}
	
	public String getRateMonth() {
		return rateMonth;
	}

	public String getTagIds() {
		return tagIds;
	}

	public String getTags() {
		return tags;
	}
	
	/**
	 * Returns null for objects built by either constructor unless the setter was used.
	 */
	public String getTotalCateMoney() {
		return totalCateMoney;
	}

	public String getType() {
		return type;
	}

	public void setCateId(int cateId) {
		this.cateId = cateId;
	}

	public void setDetailId(int detailId) {
		this.detailId = detailId;
	}

	public void setProductCategoryName(String productCategoryName) {
		this.productCategoryName = productCategoryName;
	}
	
	public void setProductDetailName(String productDetailName) {
		this.productDetailName = productDetailName;
	}
	
	public void setRateMonth(String rateMonth) {
		this.rateMonth = rateMonth;
	}

	public void setTagIds(String tagIds) {
		this.tagIds = tagIds;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}
	
	public void setTotalCateMoney(String totalCateMoney) {
		this.totalCateMoney = totalCateMoney;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// Omits totalCateMoney from the text.
		return "ProductFinance [cateId=" + cateId + ", detailId="
				+ detailId + ", productCategoryName=" + productCategoryName
				+ ", productDetailName=" + productDetailName + ", tagIds="
				+ tagIds + ", tags=" + tags + ", type=" + type + ", rateMonth="
				+ rateMonth + "]";
	}
	
}
