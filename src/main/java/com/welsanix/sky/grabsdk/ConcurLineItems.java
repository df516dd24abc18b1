/*
 * Data holder for one line item: amount, description and sequence number.
 */
package com.welsanix.sky.grabsdk;

public class ConcurLineItems {

    /**
     * Boxed Double, so an unset amount is null, while the int sequence number defaults to zero.
     */
    public Double Amount;
    public String Description;
    public int SequenceNumber;

    public Double getAmount() {
        return Amount;
    }

    public String getDescription() {
        return Description;
    }

    public int getSequenceNumber() {
        return SequenceNumber;
    }

    public void setAmount(Double amount) {
        Amount = amount;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setSequenceNumber(int sequenceNumber) {
        SequenceNumber = sequenceNumber;
    }
}
