/*
 * Holds one picture folder as a Serializable bean with plain accessors. Its pictures live in
 * bitList, which callers fill through the returned list.
 */
package com.landavia.zbq.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One picture folder: its name, cover picture id, count and pictures.
 */
public class PhotoAibumEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private int bitmap;
	/**
	 * Kept as text, so callers must convert it before doing arithmetic.
	 */
	private String count;
	private int rotate;
	private String imagePath;
	/**
	 * Created with the object and never replaced, since there is no setter, so getBitList does not
	 * return null.
	 */
	private List<PhotoItemEntity> bitList = new ArrayList<PhotoItemEntity>();

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getBitmap() {
		return bitmap;
	}
	public void setBitmap(int bitmap) {
		this.bitmap = bitmap;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public int getRotate() {
		return rotate;
	}
	public void setRotate(int rotate) {
		this.rotate = rotate;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	public List<PhotoItemEntity> getBitList() {
		return bitList;
	}
}
