/*
 * One message entry read by MessagingResponse. A null statusz marks a draft, and statusz is
 * compared with READ and RESPONSE to decide whether the entry is read.
 */
package com.obbevex.randivonal.bo.response.messaging;

public class MessagingResponseItem {
    public static final String READ = "olvasott_level";
    public static final String RESPONSE = "valaszolt_level";
    public int felado;
    public long ido;
    public String keppath;
    public String level;
    public String statusz;
    public int userid;
}
