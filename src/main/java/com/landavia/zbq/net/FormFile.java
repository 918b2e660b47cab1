package com.landavia.zbq.net;

import java.io.File;

/**
 * One file part of a multipart form.
 */
public class FormFile {
	private String fileName;
	private File file;
	private String parameterName;
	private String contentType;

	/**
	 * A null contentType sends the file as application/octet-stream.
	 */
	public FormFile(String fileName, File file, String parameterName, String contentType) {
		this.fileName = fileName;
		this.file = file;
		this.parameterName = parameterName;
		this.contentType = contentType == null ? "application/octet-stream" : contentType;
	}

	public String getFileName() {
		return fileName;
	}

	public File getFile() {
		return file;
	}

	public String getParameterName() {
		return parameterName;
	}

	public String getContentType() {
		return contentType;
	}
}
