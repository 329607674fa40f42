/*
 * Stores the card list column by column: each attribute is its own list, and item i is read by
 * taking index i from every list. Setters keep the caller's list and getters return that same
 * list, so both sides share later changes. Every list starts null. Nothing here checks that the
 * lists have equal sizes, so a reader of item i must make sure each list it uses holds that index.
 */
package com.beldevex.mastercard.model;

import java.util.ArrayList;

/**
 * The card list's columns, one entry per list item at the same index in every list.
 */
public class CardListData {

    /**
     * Aligned by index with every other list field. Adding or removing an entry in one list
     * without doing the same in the others shifts every later item out of step.
     */
    private ArrayList<String> names;
    private ArrayList<String> values;
    private ArrayList<String> value2s;
    private ArrayList<String> masterPassMemberCodes;
    private ArrayList<String> cardStatuses;
    private ArrayList<String> bankIcas;
    private ArrayList<String> loyaltyCodes;
    private ArrayList<String> productNames;
    private ArrayList<String> uniqueIds;
    private ArrayList<String> eftCodes;
    private ArrayList<String> promptCpins;

    /**
     * Returns the stored list itself rather than a copy; it is null until setNames has been
     * called.
     */
    public ArrayList<String> getNames() { return names; }
    public void setNames(ArrayList<String> names) { this.names = names; }
    public ArrayList<String> getValues() { return values; }
    public void setValues(ArrayList<String> values) { this.values = values; }
    public ArrayList<String> getValue2s() { return value2s; }
    public void setValue2s(ArrayList<String> value2s) { this.value2s = value2s; }
    public ArrayList<String> getMasterPassMemberCodes() { return masterPassMemberCodes; }
    public void setMasterPassMemberCodes(ArrayList<String> masterPassMemberCodes) { this.masterPassMemberCodes = masterPassMemberCodes; }
    public ArrayList<String> getCardStatuses() { return cardStatuses; }
    public void setCardStatuses(ArrayList<String> cardStatuses) { this.cardStatuses = cardStatuses; }
    public ArrayList<String> getBankIcas() { return bankIcas; }
    public void setBankIcas(ArrayList<String> bankIcas) { this.bankIcas = bankIcas; }
    public void setLoyaltyCodes(ArrayList<String> loyaltyCodes) { this.loyaltyCodes = loyaltyCodes; }
    public ArrayList<String> getLoyaltyCodes() { return loyaltyCodes; }
    public ArrayList<String> getProductNames() { return productNames; }
    public void setProductNames(ArrayList<String> productNames) { this.productNames = productNames; }
    public void setUniqueIds(ArrayList<String> uniqueIds) { this.uniqueIds = uniqueIds; }
    public void setEftCodes(ArrayList<String> eftCodes) { this.eftCodes = eftCodes; }
    public ArrayList<String> getPromptCpins() { return promptCpins; }
    public void setPromptCpins(ArrayList<String> promptCpins) { this.promptCpins = promptCpins; }
}
