/*
 * Holds the checkout choices for an order: delivery and invoice address IDs, click-and-collect
 * data, delivery code, installment, payment card, and bonus, chip-money and 3D Secure flags.
 * resetOrder puts every field back to its empty state, and getDeliveryAddress finds the chosen
 * delivery address in the cached address list.
 */
package com.telnedex.morhipo.models;

import java.util.ArrayList;

public class Order {
   public Integer deliveryAddressID;
   public Integer invoiceAddressID;
   public ClickAndCollectAddress clickAndCollectAddress;
   public String clickAndCollectStoreCode;
   public boolean isClickAndCollectDelivery;

   public String deliveryCode;
   public String marketDeliveryDateAndClock;
   public ArrayList<Address> addresses;
   public Integer selectedInstallmentID;

   public Boolean useBonus;
   public Boolean useMorhipoBonus;
  public Boolean useChipPara;
   public Boolean useMorhipoChipPara;
   public Boolean useMorhipoXChipPara;
   public Boolean use3DSecure;
   public String cardName;
   public String bankIntegrationCode;

   /**
    * Compares deliveryAddressID with each address's UserAddressID using equals, so Integer values
    * match by value. A null list is replaced with an empty one and null is returned, as when no
    * address matches.
    */
   public Address getDeliveryAddress () {
       if (addresses == null) {
           addresses = new ArrayList<>();
           return null;
       }
       for (Address address : addresses) {
           if (address.UserAddressID.equals(deliveryAddressID)){
               return address;
           }
       }
       return null;
   }

    public void resetOrder () {
        deliveryCode = "";
        addresses = new ArrayList<>();
        // -1 marks "nothing selected" for the address and installment IDs, and each Boolean flag
        // becomes false rather than null.
        deliveryAddressID = -1;
        invoiceAddressID = -1;
        clickAndCollectAddress = null;
        clickAndCollectStoreCode = "";
        selectedInstallmentID = -1;
        isClickAndCollectDelivery = false;

        useBonus = false;
        useMorhipoBonus = false;
        useChipPara = false;
        useMorhipoChipPara = false;
        useMorhipoXChipPara = false;
        use3DSecure = false;
        cardName = null;
        bankIntegrationCode = null;
    }
}
