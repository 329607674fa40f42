/*
 * Here Result is an AnalyticsTrackingParameters model directly, with no nested result class in
 * between.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.models.AnalyticsTrackingParameters;

public class GetAnalyticsParametersResponse extends BaseResponse {
	@SerializedName("Result")
	public AnalyticsTrackingParameters Result;
}
