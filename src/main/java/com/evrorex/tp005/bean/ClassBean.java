/*
 * Holds one area as two Strings, an id and a name; SearchClassifyAdapter shows only the name.
 */
package com.evrorex.tp005.bean;

/**
 * An area to filter by.
 */
public class ClassBean {

	private String areaid;
	private String areaname;

	public String getAreaid() {
		return areaid;
	}

	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}
}
