/*
 * Describes the JSON for delivery options. Result tells whether a reservation exists and lists
 * ShipmentOptions, each with a plan ID, labels, a fee and its TimeSlots.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetShipmentPlansResponse extends BaseResponse {

	@SerializedName("Result")
	public result Result;

	/**
	 * Static, so it can be created without an outer GetShipmentPlansResponse instance.
	 * ShipmentOptions and TimeSlots inside it are still inner classes.
	 */
	public static class result {

		@SerializedName("IsReservationExists")
		public boolean IsReservationExists;

		@SerializedName("ShipmentOptions")
		public ArrayList<ShipmentOptions> ShipmentOptions;

		public class ShipmentOptions {

			@SerializedName("ShipmentPlanId")
			public int ShipmentPlanId;

			@SerializedName("Name")
			public String Name;

			@SerializedName("DeliveryDate")
			public String DeliveryDate;

			@SerializedName("DateLabel")
			public String DateLabel;

			/**
			 * ServiceFee and DeliveryDate are strings, not numbers or dates, so any arithmetic or
			 * sorting needs parsing first.
			 */
			@SerializedName("ServiceFee")
			public String ServiceFee;

			@SerializedName("TimeSlots")
			public ArrayList<TimeSlots> TimeSlots;

			public class TimeSlots {

				@SerializedName("TimeSlotID")
				public int TimeSlotId;

				@SerializedName("TimeLabel")
				public String TimeLabel;
			}
		}
	}
}
