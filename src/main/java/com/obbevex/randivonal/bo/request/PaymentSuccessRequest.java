/*
 * Holds a payment's type, package id and receipt id. cvid is a nullable Integer and is not final.
 */
package com.obbevex.randivonal.bo.request;

public class PaymentSuccessRequest
    extends OnlyTokenRequest {

    public final String ftipus;
    public Integer cvid;
    public final String trid;

    public PaymentSuccessRequest(String paidType, Integer packageId, String receiptId) {

        this.ftipus = paidType;
        this.cvid = packageId;
        this.trid = receiptId;

    }

}
