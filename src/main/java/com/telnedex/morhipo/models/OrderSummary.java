/*
 * Converts a GetOrderSummaryResponse into the values an order summary shows. These are the basket
 * split into regular and external products, prices, delivery and invoice address text, contract
 * HTML, and card and payment descriptions. The constructor reads only the first delivery and the
 * first payment and builds joined address strings. When payment data exists, it then masks the
 * card number and replaces checkoutPrice with the payment amount.
 */
package com.telnedex.morhipo.models;

import android.text.TextUtils;

import com.telnedex.morhipo.service.response.GetOrderSummaryResponse;

import java.util.ArrayList;

public class OrderSummary {
    public ArrayList<SummaryProduct> products;
    public ArrayList<SummaryProduct> marketProducts;

    public Float onDeliveryPrice;
    public Float shippingHandlingPrice;
    public Float originalShippingHandlingPrice;
    public String currencySymbol;
    public Float checkoutPrice;
    public Float subTotal;
    public GetOrderSummaryResponse.result.orderSummary.shoppingBasket shoppingBasket;
    public Float totalTax;
    public float chipTotal;
    public String deliveryName;
    public ArrayList<GetOrderSummaryResponse.result.orderSummary.paymentContext.Payment.SpecialParameters> specialParameters;

    public String deliveryAddress;
    public String deliveryAddressName;
    public String deliveryCityCounty;
    public String cargoCompany;
    public String invoiceName;
    public String invoiceAddressName;
    public String invoiceAddress;
    public String invoiceCityCounty;
    public String orderPreInfoHTML;
    public String orderContractHTML;
    public String orderWithdrawalHTML;
    public String maskedCreditCardNumber;
    public String installmentDescription;
    public String  paymentDescription;
    public OrderSummary(GetOrderSummaryResponse orderSummary){
        // The product list is walked twice. Items with ExternalBasketItem false go to products and
        // true ones go to marketProducts, each list keeping the basket's order.
        products = new ArrayList<>();
        for(GetOrderSummaryResponse.ResponseSummaryProduct product : orderSummary.Result.OrderSummary.ShoppingBasket.ProductList) {
            if(!product.Product.ExternalBasketItem){
                products.add(new SummaryProduct(product));
            }
        }
        marketProducts = new ArrayList<>();
        for(GetOrderSummaryResponse.ResponseSummaryProduct product : orderSummary.Result.OrderSummary.ShoppingBasket.ProductList){
            if(product.Product.ExternalBasketItem) {
                marketProducts.add(new SummaryProduct(product));
            }
        }

        onDeliveryPrice = orderSummary.Result.OrderSummary.ShoppingBasket.OnDeliveryPrice;
        // shippingHandlingPrice is the basket's ShipmentPrice, while originalShippingHandlingPrice
        // is the shipment's own Price, so both values are kept separately.
        shippingHandlingPrice = orderSummary.Result.OrderSummary.ShoppingBasket.ShipmentPrice;
        originalShippingHandlingPrice = orderSummary.Result.OrderSummary.ShoppingBasket.shipment.Price;
        currencySymbol = orderSummary.Result.OrderSummary.ShoppingBasket.CurrencySymbol;
        checkoutPrice = orderSummary.Result.OrderSummary.ShoppingBasket.CheckOutPrice;
        subTotal      = orderSummary.Result.OrderSummary.ShoppingBasket.SubTotal;
        shoppingBasket = orderSummary.Result.OrderSummary.ShoppingBasket;
        totalTax    =  orderSummary.Result.OrderSummary.Invoice.TotalTax;
        // The delivery name, address and cargo company come from the first delivery, and chipTotal
        // and specialParameters come from the first payment.
        deliveryName    =   orderSummary.Result.OrderSummary.DeliveryContext.Deliveries.get(0).Address.ConsigneeName;
        chipTotal = orderSummary.Result.OrderSummary.PaymentContext.Payments.get(0).ChipTotal;
        specialParameters = orderSummary.Result.OrderSummary.PaymentContext.Payments.get(0).SpecialParameters;

        // Address lines are joined with a single space. A null line appears as the text null,
        // because that is how Java string concatenation treats it.
        deliveryAddress    =   orderSummary.Result.OrderSummary.DeliveryContext.Deliveries.get(0).Address.AddressLine1+" "+orderSummary.Result.OrderSummary.DeliveryContext.Deliveries.get(0).Address.AddressLine2;
        deliveryAddressName    =   orderSummary.Result.OrderSummary.DeliveryContext.Deliveries.get(0).Address.Name;
        // A non-empty district is put first with a slash after it. District "Center", county
        // "North" and city "Capital" give "Center / North Capital", and an empty district gives
        // "North Capital".
        deliveryCityCounty     =   (orderSummary.Result.OrderSummary.DeliveryContext.Deliveries.get(0).Address.DistrictName != null && !orderSummary.Result.OrderSummary.DeliveryContext.Deliveries.get(0).Address.DistrictName.isEmpty() ?  orderSummary.Result.OrderSummary.DeliveryContext.Deliveries.get(0).Address.DistrictName + " / " : "")+orderSummary.Result.OrderSummary.DeliveryContext.Deliveries.get(0).Address.CountyName+" "+
                orderSummary.Result.OrderSummary.DeliveryContext.Deliveries.get(0).Address.CityName;

        cargoCompany = orderSummary.Result.OrderSummary.DeliveryContext.Deliveries.get(0).Shipment.CompanyName;

        invoiceName  =   orderSummary.Result.OrderSummary.Invoice.ConsigneeName;
        invoiceAddressName = orderSummary.Result.OrderSummary.Invoice.AddressName;
        invoiceAddress = orderSummary.Result.OrderSummary.Invoice.AddressLine1+" "+orderSummary.Result.OrderSummary.Invoice.AddressLine2;
        // Invoice location text follows the same district, county and city pattern as the delivery
        // text.
        invoiceCityCounty      = (orderSummary.Result.OrderSummary.Invoice.DistrictName != null && !orderSummary.Result.OrderSummary.Invoice.DistrictName.isEmpty() ?  orderSummary.Result.OrderSummary.Invoice.DistrictName + " / " : "")+orderSummary.Result.OrderSummary.Invoice.CountyName+" "+orderSummary.Result.OrderSummary.Invoice.CityName;

        orderPreInfoHTML = orderSummary.Result.OrderPreInfoHTML;
        orderContractHTML = orderSummary.Result.OrderContractHTML;
        orderWithdrawalHTML = orderSummary.Result.OrderWithdrawalHTML;


        // The payment fields below are set only when a payment exists. Otherwise the card,
        // installment and payment texts stay null, and checkoutPrice keeps the basket's
        // CheckOutPrice.
        if(orderSummary.Result.OrderSummary.PaymentContext !=null){
            if(orderSummary.Result.OrderSummary.PaymentContext.Payments !=null) {
                if(orderSummary.Result.OrderSummary.PaymentContext.Payments.size() > 0){
                    GetOrderSummaryResponse.result.orderSummary.paymentContext.Payment responsePayment = orderSummary.Result.OrderSummary.PaymentContext.Payments.get(0);
                    if(responsePayment.CardNumber != null){
                        if(responsePayment.CardNumber.length() >= 15){
                            // Keeps the first four characters and everything from index 12. So
                            // 1234567890123456 becomes "1234 **** **** 3456", and a 15-digit
                            // number shows only its last three digits. Numbers shorter than 15
                            // leave the field null.
                            maskedCreditCardNumber = responsePayment.CardNumber.substring(0,4)+" **** **** "+responsePayment.CardNumber.substring(12);
                        }
                    }
                    checkoutPrice = responsePayment.PaymentAmount;
                    installmentDescription = responsePayment.InstallmentDescription;
                    // An explicit Description is used when present. Without one, a non-empty card
                    // number gives a credit-card label followed by the installment description;
                    // with neither, paymentDescription stays null.
                    if(TextUtils.isEmpty( responsePayment.Description)){
                        if(!TextUtils.isEmpty(responsePayment.CardNumber)) {
                            paymentDescription = new StringBuilder("Kredi kartı - ").append(responsePayment.InstallmentDescription).toString();
                        }
                    } else {
                        paymentDescription = responsePayment.Description;
                    }

                }
            }
        }

    }
}
