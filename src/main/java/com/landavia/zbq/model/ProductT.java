/*
 * Node of a product tree filled by TypeParser, holding an ID, name, label text, partition ID and a
 * list of child nodes of the same type.
 */
package com.landavia.zbq.model;

import java.util.List;

public class ProductT {
	private int ID;
	private String name;
	private String LabelList;
	private int ProductPartitionID;
	private List<ProductT> listPList;
	public List<ProductT> getListPList() {
		return listPList;
	}
	public void setListPList(List<ProductT> listPList) {
		this.listPList = listPList;
	}
	public String getLabelList() {
		return LabelList;
	}
	public void setLabelList(String labelList) {
		LabelList = labelList;
	}
	public int getProductPartitionID() {
		return ProductPartitionID;
	}
	public void setProductPartitionID(int productPartitionID) {
		ProductPartitionID = productPartitionID;
	}
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Includes listPList, so printing a node also prints every descendant through the list's own
	 * toString.
	 */
	@Override
	public String toString() {
		return "ProductT [ID=" + ID + ", name=" + name + ", LabelList="
				+ LabelList + ", ProductPartitionID=" + ProductPartitionID
				+ ", listPList=" + listPList + "]";
	}
}
