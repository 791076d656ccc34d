package com.evrorex.tp005.bean;

/**
 * The seller's contact of a goods detail.
 */
public class CommonListDetailsBean1 {

	private String mobile;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
