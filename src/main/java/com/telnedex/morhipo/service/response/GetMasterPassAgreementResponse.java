/*
 * Gson maps this reply, reading one agreement string out of its "Result" object.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class GetMasterPassAgreementResponse extends BaseResponse {

	@SerializedName("Result")
	public result Result;

	public class result {

		@SerializedName("MasterPassAgreement")
		public String MasterPassAgreement;

	}

}
