/*
 * Carries one goods item's detail as plain String fields, each with a getter and setter. Nothing
 * is parsed or checked, so a missing field stays null and a price stays text.
 */
package com.evrorex.tp005.bean;

/**
 * The detail of one goods item.
 */
public class GoodsDetailBean {

	private String itemid;
	private String title;
	private String price;
	/**
	 * thumb, thumb1 and thumb2 mirror ShopImgBean's three fields, so a detail can be copied into
	 * the banner images field by field.
	 */
	private String thumb;
	private String thumb1;
	private String thumb2;
	/**
	 * mn1 and mv1, and mn2 and mv2, are set and read separately; nothing here keeps a pair filled
	 * together.
	 */
	private String mn1;
	private String mv1;
	private String mn2;
	private String mv2;
	/**
	 * pricestate is a String next to price, so whatever it marks must be compared as text.
	 */
	private String pricestate;
	private String content;
	private String route;
	/**
	 * dianpuid, like itemid, is an id held as text, so compare it with equals, not ==.
	 */
	private String dianpuid;
	private String linkurl;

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

	public String getThumb1() {
		return thumb1;
	}

	public void setThumb1(String thumb1) {
		this.thumb1 = thumb1;
	}

	public String getThumb2() {
		return thumb2;
	}

	public void setThumb2(String thumb2) {
		this.thumb2 = thumb2;
	}

	public String getMn1() {
		return mn1;
	}

	public void setMn1(String mn1) {
		this.mn1 = mn1;
	}

	public String getMv1() {
		return mv1;
	}

	public void setMv1(String mv1) {
		this.mv1 = mv1;
	}

	public String getMn2() {
		return mn2;
	}

	public void setMn2(String mn2) {
		this.mn2 = mn2;
	}

	public String getMv2() {
		return mv2;
	}

	public void setMv2(String mv2) {
		this.mv2 = mv2;
	}

	public String getPricestate() {
		return pricestate;
	}

	public void setPricestate(String pricestate) {
		this.pricestate = pricestate;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getRoute() {
		return route;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	public String getDianpuid() {
		return dianpuid;
	}

	public void setDianpuid(String dianpuid) {
		this.dianpuid = dianpuid;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}
}
