package com.norlevio.android.entitiy;

import java.util.List;

/**
 * A region: a province, city or area. children is null at the lowest level.
 */
public class Area {

	private String area_id;
	private String area_name;
	private List<Area> children;

	public String getArea_id() {
		return area_id;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public List<Area> getChildren() {
		return children;
	}

	public void setChildren(List<Area> children) {
		this.children = children;
	}
}
