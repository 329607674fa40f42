/*
 * Describes a response whose Result carries the user permission as a single string.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class GetUserPermissionResponse extends BaseResponse {

	@SerializedName("Result")
	public result Result;

	public class result{
		@SerializedName("UserPermission")
		public String UserPermission;
	}

}
