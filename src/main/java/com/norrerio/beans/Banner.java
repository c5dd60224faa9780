/*
 * Mutable bean for one banner entry with a title, an image address and a link address.
 */
package com.norrerio.beans;

public class Banner {

	private String title;
	private String imageUrl;
	private String linkUrl;

	/**
	 * Leaves all three fields null until their setters run; the three-argument constructor sets
	 * them at once in title, image, link order.
	 */
	public Banner() {
		
	}
	
	public Banner(String title, String imageUrl, String linkUrl) {
		this.title = title;
		this.imageUrl = imageUrl;
		this.linkUrl = linkUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

}
