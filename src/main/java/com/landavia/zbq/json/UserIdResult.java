/*
 * Adds the ID field to the common answer fields of JsonResult.
 */
package com.landavia.zbq.json;

public class UserIdResult extends JsonResult {
	private String ID;

	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
}
