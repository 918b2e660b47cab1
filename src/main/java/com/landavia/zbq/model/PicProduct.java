package com.landavia.zbq.model;

/**
 * One picture of a product, as the product's answer lists it.
 */
public class PicProduct {
	private int ID;
	private int ProductID;
	private String BarCode;
	private String Url;

	public void setID(int iD) {
		ID = iD;
	}
	public void setProductID(int productID) {
		ProductID = productID;
	}
	public void setBarCode(String barCode) {
		BarCode = barCode;
	}
	public String getUrl() {
		return Url;
	}
	public void setUrl(String url) {
		Url = url;
	}
}
