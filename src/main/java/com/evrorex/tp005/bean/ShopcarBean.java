/*
 * Holds one car line as Strings; it is Serializable because MainActivity.list2String writes whole
 * lists of it with Java serialization.
 */
package com.evrorex.tp005.bean;

import java.io.Serializable;

/**
 * One line of the shopping car; the car is saved serialized.
 */
public class ShopcarBean implements Serializable {

	/**
	 * A fixed UID lets saved cars still load after compatible class edits. Changing the UID, or a
	 * field's type, makes string2List fail on cars already saved.
	 */
	private static final long serialVersionUID = 1L;

	private String itemid;
	private String title;
	private String num;
	private String price;
	private String thumb;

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

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}
