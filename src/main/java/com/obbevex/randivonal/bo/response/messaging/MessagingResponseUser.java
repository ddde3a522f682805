/*
 * User details that MessagingResponse joins to messages by userid. kepoldal is an Integer so it
 * can be null, and getMessaging treats null like any value other than 2.
 */
package com.obbevex.randivonal.bo.response.messaging;

public class MessagingResponseUser {
    public int nemletezik;
    public String kereszt;
    public String foto;
    public int statusz;
    public int is_highlighted;
    public int sending_allowed;
    public String error_message;
    public int kor;
    public String varos;
    public String fotohomalyos;
    public Integer kepoldal;
}
