/*
 * Holds one forum category as Strings: its id, its name, two counts and a thumb.
 */
package com.evrorex.tp005.bean;

/**
 * A forum category.
 */
public class LunTanBean {

	private String catid;
	private String catname;
	/**
	 * count and pl_number are text, so a number shown from them needs Integer.parseInt, which
	 * throws on null or non-digit values.
	 */
	private String count;
	private String pl_number;
	private String thumb;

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

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getPl_number() {
		return pl_number;
	}

	public void setPl_number(String pl_number) {
		this.pl_number = pl_number;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}
