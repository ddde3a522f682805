/*
 * Holds one chat payload: messages keyed by id, the key that ChatResponse reads as the last
 * message, an online flag, and two counters that ChatResponse.isEmpty checks.
 */
package com.obbevex.randivonal.bo.response.chat;

import com.obbevex.randivonal.bo.response.BasicResponse;

import java.util.HashMap;

public class ChatMessageResponse extends BasicResponse{
    public final HashMap<Long, Message> levelek;
    public final long legutolsokod;
    public final int online;

    public int kaptam_szam;
    public int kuldtem_szam;

    public ChatMessageResponse(HashMap<Long, Message> levelek, long legutolsokod, int online) {
        this.levelek = levelek;
        this.legutolsokod = legutolsokod;
        this.online = online;
    }
}
