/*
 * Mutable holder for one article record: a numeric id and category id plus text fields for title,
 * body, picture, source and publish date, each reached through a plain getter and setter with no
 * checks.
 */
package com.norrerio.beans;

public class ArticleInfo {
	
	private int catId;
	private String content;
	private int id;
	private String pic;
	/**
	 * The publish date is kept as text, not parsed, so callers must compare or format it
	 * themselves.
	 */
	private String publishDate;
	private String sourceFrom;
	private String title;
	
	public int getCatId() {
		return catId;
	}
	public void setCatId(int catId) {
		this.catId = catId;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getPublishDate() {
		return publishDate;
	}
	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}
	public String getSourceFrom() {
		return sourceFrom;
	}
	public void setSourceFrom(String sourceFrom) {
		this.sourceFrom = sourceFrom;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
