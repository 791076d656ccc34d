/*
 * Holds either a goods item (itemid, title, price, thumb, username, bk) or a category (catid,
 * catname) in one all-String class. The fields of the kind not filled stay null.
 */
package com.evrorex.tp005.bean;

/**
 * A recommended or related goods item, or a goods category.
 */
public class ProductClassfyBean {

	private String itemid;
	private String title;
	private String price;
	private String thumb;
	private String username;
	private String bk;
	/**
	 * catid and catname are separate from itemid and title, so a category bean returns null from
	 * getTitle, and an item bean returns null from getCatname, unless both sets were filled.
	 */
	private String catid;
	private String catname;

	public String getItemid() {
		return itemid;
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getBk() {
		return bk;
	}

	public void setBk(String bk) {
		this.bk = bk;
	}

	public String getCatid() {
		return catid;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public String getCatname() {
		return catname;
	}

	public void setCatname(String catname) {
		this.catname = catname;
	}
}
