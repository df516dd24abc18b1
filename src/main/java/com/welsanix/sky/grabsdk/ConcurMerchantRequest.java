/*
 * Request record that gathers a payment's amount, currency, payment form code, transaction time
 * and type. It also holds nested card, matching fact, general detail and merchant objects. Each
 * property is a public field with a plain getter and setter. The object runs no checks, so any
 * combination of properties can be set or left unset.
 */
package com.welsanix.sky.grabsdk;

public class ConcurMerchantRequest {

    /**
     * Boxed, so an unset amount is null rather than zero, and unboxing it without a check would
     * throw NullPointerException.
     */
    public Double Amount;
    public String CurrencyCode;
    public String FormofPaymentCode;
    public String TransactionDateTime;
    public String Type;
    /**
     * The nested objects start as null and none is created here, so the caller must build and set
     * each one.
     */
    public ConcurPaymentCard PaymentCard;
    public ConcurMatchingFact MatchingFact;
    public ConcurGeneralDetail GeneralDetail;
    public ConcurMerchant Merchant;

    public Double getAmount() {
        return Amount;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public String getFormofPaymentCode() {
        return FormofPaymentCode;
    }

    public ConcurGeneralDetail getGeneralDetail() {
        return GeneralDetail;
    }

    public ConcurMatchingFact getMatchingFact() {
        return MatchingFact;
    }

    public ConcurMerchant getMerchant() {
        return Merchant;
    }

    public ConcurPaymentCard getPaymentCard() {
        return PaymentCard;
    }

    public String getTransactionDateTime() {
        return TransactionDateTime;
    }

    public String getType() {
        return Type;
    }

    public void setAmount(Double amount) {
        Amount = amount;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public void setFormofPaymentCode(String formofPaymentCode) {
        FormofPaymentCode = formofPaymentCode;
    }

    public void setGeneralDetail(ConcurGeneralDetail generalDetail) {
        GeneralDetail = generalDetail;
    }

    public void setMatchingFact(ConcurMatchingFact matchingFact) {
        MatchingFact = matchingFact;
    }

    public void setMerchant(ConcurMerchant merchant) {
        Merchant = merchant;
    }

    public void setPaymentCard(ConcurPaymentCard paymentCard) {
        PaymentCard = paymentCard;
    }

    public void setTransactionDateTime(String transactionDateTime) {
        TransactionDateTime = transactionDateTime;
    }

    public void setType(String type) {
        Type = type;
    }
}
