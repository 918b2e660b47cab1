/*
 * Carries the fields of a parsed answer through plain getters and setters with no logic of their
 * own; subclasses add the fields a given function returns.
 */
package com.landavia.zbq.json;

/**
 * The common part of every answer: its success flag and message, and the login fields.
 */
public class JsonResult {
	/**
	 * Defaults to false, so a result that was created but never filled reads as a failure.
	 */
	private boolean success;
	private String message;
	private String companyid;
	private String code;
	private String company;

	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getCompanyid() {
		return companyid;
	}
	public void setCompanyid(String companyid) {
		this.companyid = companyid;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
}
