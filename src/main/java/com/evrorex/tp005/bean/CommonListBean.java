/*
 * Holds one list entry as Strings only, price included, so callers must parse values before doing
 * arithmetic. Each field stays null until its setter runs.
 */
package com.evrorex.tp005.bean;

/**
 * A goods or picture item of a paged list.
 */
public class CommonListBean {

	private String itemid;
	private String title;
	private String price;
	private String unit;
	private String addtime;
	private String thumb;
	private String areaname;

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

	/**
	 * unit, addtime and areaname have setters but no getters, so they can be filled but not read
	 * back through this class.
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}
}
