/*
 * Holds one product from a scan lookup. ScanInfoParser fills the name, image, discount price, ID,
 * qrcode, OutAble and OutState. The ischecked and sign fields are not set by that parser; they
 * start as false and 0 and are changed only through their setters.
 */
package com.landavia.zbq.entity;

public class ScanEntity {
   
	private String name ;
	private String HomeImg ;
	private double DiscountPrice  ;
	private String ID ;
	private String  qrcode;
	/**
	 * Selection state kept with the row. It defaults to false for each new entity.
	 */
	private boolean ischecked = false;
	
	public int getSign() {
		return sign;
	}
	public void setSign(int sign) {
		this.sign = sign;
	}
	public boolean isIschecked() {
		return ischecked;
	}
	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}
	public boolean isOutAble() {
		return OutAble;
	}
	public void setOutAble(boolean outAble) {
		OutAble = outAble;
	}
	private boolean OutAble ;// 可出场
	/**
	 * Starts at 0; only setSign changes it.
	 */
	private int sign = 0;
	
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
	public double getDiscountPrice() {
		return DiscountPrice;
	}
	public void setDiscountPrice(double discountPrice) {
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


	/**
	 * Set from the response's "OutState" text; it is an empty string when the key is missing.
	 */
	private String OutState ;

    
}
