/*
 * Carries the data of one parsed reply as a JsonResult subclass: a list of ScanEntity items,
 * several text fields and one boolean flag, each set and read through plain accessors. Nothing
 * here parses or checks values, so the code that fills it decides their content.
 */
package com.landavia.zbq.json;

import com.landavia.zbq.entity.ScanEntity;

import java.util.List;

public class ScanInfoResult extends JsonResult{
	private List<ScanEntity> list;
	private String name;
	private String HomeImg;
	private String DiscountPrice;
	private String ID;
	private String qrcode;
	private String OutState;
	/**
	 * Starts false, so a reply that never calls setOutAble reports the flag as off.
	 */
	private boolean OutAble=false;

	public boolean isOutAble() {
		return OutAble;
	}
	public void setOutAble(boolean outAble) {
		OutAble = outAble;
	}
	public List<ScanEntity> getList() {
		return list;
	}
	public void setList(List<ScanEntity> list) {
		this.list = list;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getHomeImg() {
		return HomeImg;
	}
	public void setHomeImg(String homeImg) {
		HomeImg = homeImg;
	}
	public String getDiscountPrice() {
		return DiscountPrice;
	}
	public void setDiscountPrice(String discountPrice) {
		DiscountPrice = discountPrice;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getQrcode() {
		return qrcode;
	}
	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}
	public String getOutState() {
		return OutState;
	}
	public void setOutState(String outState) {
		OutState = outState;
	}
}
