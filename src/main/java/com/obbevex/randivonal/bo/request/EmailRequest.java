/*
 * Wraps one email address string as the only field of a request.
 */
package com.obbevex.randivonal.bo.request;

public class EmailRequest {
    public final String emil;

    public EmailRequest(String emil) {
        this.emil = emil;
    }

}
