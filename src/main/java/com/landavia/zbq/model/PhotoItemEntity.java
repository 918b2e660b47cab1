/*
 * Describes one picture by id, file path and rotation, all fixed by the constructor, plus a
 * selection flag that starts false.
 */
package com.landavia.zbq.model;

import java.io.Serializable;

/**
 * One picture of an album: its media store id, path and orientation.
 */
public class PhotoItemEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private int photoID;
	private String imagePath;
	private int rotate;
	private boolean select;

	public PhotoItemEntity(int photoID, String imagePath, int rotate) {
		this.photoID = photoID;
		this.imagePath = imagePath;
		this.rotate = rotate;
	}

	public int getPhotoID() {
		return photoID;
	}
	public String getImagePath() {
		return imagePath;
	}
	public int getRotate() {
		return rotate;
	}
	public boolean isSelect() {
		return select;
	}
}
