/*
 * Stores the given code string in kuponkod unchanged, with no check.
 */
package com.obbevex.randivonal.bo.request;

/**
 * Kupon aktiválása fiókba
 */
public class UseCouponRequest extends OnlyTokenRequest {

    public final String kuponkod;

    public UseCouponRequest(String code) {
        kuponkod = code;
    }
}
