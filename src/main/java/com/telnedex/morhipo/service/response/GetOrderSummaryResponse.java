/*
 * Describes the JSON body of an order-summary call so Gson can bind it into nested classes. Result
 * holds the OrderSummary, the card instalment list and three HTML strings. OrderSummary splits
 * into payment, delivery, basket and invoice parts. Each field is matched to its key by
 * @SerializedName, so the annotation string, not the Java name, must match what the server sends.
 * ResponseSummaryProduct sits at the top level rather than inside shoppingBasket, and the basket's
 * ProductList refers to it.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.models.CreditCardInstallment;
import com.telnedex.morhipo.models.Shipment;

import java.util.ArrayList;

public class GetOrderSummaryResponse extends BaseResponse {

	@SerializedName("Result")
	public result Result;

	public class result{

		@SerializedName("OrderSummary")
		public orderSummary OrderSummary;

		/**
		 * Bound from the key InstalmentList. The Java name differs, so renaming the field is
		 * harmless, but changing the annotation string breaks the binding.
		 */
		@SerializedName("InstalmentList")
		public ArrayList<CreditCardInstallment> CreditCardInstallments;

		@SerializedName("OrderPreInfoHTML")
		public String OrderPreInfoHTML;

		@SerializedName("OrderContractHTML")
		public String OrderContractHTML;

		@SerializedName("OrderWithdrawalHTML")
		public String OrderWithdrawalHTML;

		public class orderSummary{

			@SerializedName("PaymentContext")
			public paymentContext PaymentContext;

			@SerializedName("DeliveryContext")
			public deliveryContext DeliveryContext;

			@SerializedName("ShoppingBasket")
			public shoppingBasket ShoppingBasket;

			@SerializedName("Invoice")
			public invoice Invoice;

			public class invoice{
				/**
				 * AddressName starts as an empty string from its initializer until a value is
				 * bound. The other fields here start as null.
				 */
				@SerializedName("AddressName")
				public String AddressName = "";

				@SerializedName("AddressLine1")
				public String AddressLine1;

				@SerializedName("AddressLine2")
				public String AddressLine2;

				@SerializedName("CityName")
				public String CityName;

				@SerializedName("CountyName")
				public String CountyName;

				@SerializedName("DistrictName")
				public String DistrictName;

				@SerializedName("ConsigneeName")
				public String ConsigneeName;

				/**
				 * Boxed Float, so an absent TotalTax stays null and must be checked before it is
				 * unboxed into arithmetic.
				 */
				@SerializedName("TotalTax")
				public Float TotalTax;
			}

			public class deliveryContext{

				@SerializedName("Deliveries")
				public ArrayList<Delivery> Deliveries;

				public class Delivery{

					@SerializedName("Shipment")
					public shipment Shipment;


					@SerializedName("Address")
					public address Address;

					public class shipment{
						@SerializedName("CompanyName")
						public String CompanyName;
					}

					public class address{

						/**
						 * Like invoice.AddressName, Name starts as an empty string while the other
						 * address fields start as null.
						 */
						@SerializedName("Name")
						public String Name = "";

						@SerializedName("AddressLine1")
						public String AddressLine1;

						@SerializedName("AddressLine2")
						public String AddressLine2;

						@SerializedName("CityName")
						public String CityName;

						@SerializedName("CountyName")
						public String CountyName;

						@SerializedName("DistrictName")
						public String DistrictName;

						@SerializedName("ConsigneeName")
						public String ConsigneeName;
					}

				}

			}

			public class paymentContext{

				@SerializedName("Payments")
				public ArrayList<Payment> Payments;

				public class Payment{
					/**
					 * PaymentAmount is a boxed Float and may be null. ChipTotal below is a
					 * primitive float that reads 0 when its key is missing, so the two need
					 * different absence checks.
					 */
					@SerializedName("PaymentAmount")
					public Float PaymentAmount;
					
					@SerializedName("Description")
					public String Description;

					@SerializedName("ChipTotal")
					public float ChipTotal;

					/**
					 * Name/Value string pairs are kept as a plain list. Finding a parameter means
					 * scanning for a matching Name, and duplicates are not merged.
					 */
					@SerializedName("SpecialParameters")
					public ArrayList<SpecialParameters> SpecialParameters;

					@SerializedName("InstallmentDescription")
					public String InstallmentDescription;

					@SerializedName("CardNumber")
					public String CardNumber;

					public class SpecialParameters{
						@SerializedName("Name")
						public String Name;

						@SerializedName("Value")
						public String Value;
					}
				}

			}

			public class shoppingBasket{
				public ArrayList<ResponseSummaryProduct> ProductList;

				/**
				 * Uses the shared Shipment model from the models package, unlike
				 * Delivery.shipment, the local class that holds only CompanyName.
				 */
				@SerializedName("Shipment")
				public Shipment shipment;

				@SerializedName("HopiContext")
				public HopiContext hopiContext;

				@SerializedName("ShipmentPrice")
				public Float ShipmentPrice;

				@SerializedName("OnDeliveryPrice")
				public Float OnDeliveryPrice;

				@SerializedName("CheckOutPrice")
				public Float CheckOutPrice;

				@SerializedName("CurrencySymbol")
				public String CurrencySymbol;

				@SerializedName("BasketDiscountPriceTotal")
				public Float BasketDiscountPriceTotal;

				/**
				 * Primitive float, so a missing key gives 0 instead of the null that the
				 * neighbouring Float totals get.
				 */
				@SerializedName("GiftCardDiscountPriceTotal")
				public float GiftCardDiscountPriceTotal;

				@SerializedName("SubTotal")
				public Float SubTotal;

				/**
				 * Declares no fields, so nothing inside the HopiContext object is kept. Only
				 * whether hopiContext is null carries information.
				 */
				public class HopiContext{

				}
			}
		}
	}

	public class ResponseSummaryProduct{

		@SerializedName("Product")
		public product Product;

		@SerializedName("Quantity")
		public Integer Quantity;

		@SerializedName("LineTotal")
		public Float LineTotal;

		@SerializedName("Price")
		public price Price;

		@SerializedName("TotalPriceCampaignApplied")
		public Float TotalPriceCampaignApplied;

		@SerializedName("CampaignID")
		public Integer CampaignID;

		@SerializedName("AppliedCampaigns")
		public ArrayList<AppliedCampaign> AppliedCampaigns;

		@SerializedName("CurrentLineID")
		public Integer CurrentLineID;

		public class AppliedCampaign{
			@SerializedName("Text")
			public String Text;
		}

		public class product{

			@SerializedName("ID")
			public String ID;

			@SerializedName("Model")
			public model Model;

			@SerializedName("VariantID")
			public String VariantID;

			@SerializedName("Medias")
			public ArrayList<Media> Medias;

			@SerializedName("Properties")
			public ArrayList<Property> Properties;

			@SerializedName("ExternalBasketItem")
			public boolean ExternalBasketItem;

			public class Property{
				@SerializedName("Value")
				public String Value;
			}

			public class Media{

				@SerializedName("MediaPath")
				public String MediaPath;

			}

			public class model{

				@SerializedName("Name")
				public String Name;

				@SerializedName("Brand")
				public String Brand;

				/**
				 * Bound from the key Properties, the same key product.Properties uses. Here each
				 * entry carries PropertyID, Name, Value, ProductID and ID rather than a single
				 * Value.
				 */
				@SerializedName("Properties")
				public ArrayList<ModelProperty> ModelProperties;

				public class ModelProperty{
					@SerializedName("PropertyID")
					public Integer PropertyID;

					@SerializedName("Name")
					public String Name;

					@SerializedName("Value")
					public String Value;

					@SerializedName("ProductID")
					public Integer ProductID;

					@SerializedName("ID")
					public Integer ID;
				}
			}
		}

		public class price{
			@SerializedName("Currency")
			public currency Currency;

			@SerializedName("Price")
			public Float Price;

			@SerializedName("PriceWithCurrencySymbol")
			public String PriceWithCurrencySymbol;

			public class currency{

				@SerializedName("Symbol")
				public String Symbol;
			}
		}
	}
}
