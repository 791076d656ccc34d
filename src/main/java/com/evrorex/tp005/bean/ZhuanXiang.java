/*
 * Holds a featured item's title, brand and thumb as Strings, each null until set, with no other
 * state or logic.
 */
package com.evrorex.tp005.bean;

/**
 * A featured goods item.
 */
public class ZhuanXiang {

	private String title;
	private String brand;
	private String thumb;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}
