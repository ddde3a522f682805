/*
 * Wraps a ChatMessageResponse and answers questions about one conversation by reading its message
 * map, counters and online flag. Relationship flags come from kapcsolatparams, where any non-zero
 * date or flag counts as set.
 */
package com.obbevex.randivonal.bo.response.chat;

import com.obbevex.randivonal.bo.response.BasicResponse;
import com.obbevex.randivonal.bo.response.HistoryParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatResponse extends BasicResponse{
    public final ChatMessageResponse felhasznaloklevelfolyam;
    private HistoryParams kapcsolatparams;

    public ChatResponse(ChatMessageResponse felhasznaloklevelfolyam) {
        this.felhasznaloklevelfolyam = felhasznaloklevelfolyam;
    }

    public Message getLastMessage() {
        // HashMap.get returns null when no message is stored under legutolsokod.
        return felhasznaloklevelfolyam.levelek.get(felhasznaloklevelfolyam.legutolsokod);
    }

    public long getLastMessageId() {
        return felhasznaloklevelfolyam.legutolsokod;
    }

    public int getMessageStatus(long messageId) {
        // A null or empty map yields status 0 without a lookup.
        if (felhasznaloklevelfolyam.levelek == null || felhasznaloklevelfolyam.levelek.isEmpty()) {
            return 0;
        }

        return felhasznaloklevelfolyam.levelek.get(messageId).getStatus();
    }

    public List<Message> getMessages() {
        // Copies the map values into a new list, so sorting leaves the map untouched.
        // Message.compareTo puts later times first, e.g. times 300, 100, 200 come out as 300, 200,
        // 100.
        ArrayList<Message> messages = new ArrayList<>(felhasznaloklevelfolyam.levelek.values());

        Collections.sort(messages);

        return messages;
    }

    public boolean isBlocked() {
        return kapcsolatparams.tulajdonsagok.tiltdatum != 0L;
    }

    public boolean isEmpty() {
        // Empty means both counters are zero, whatever number of entries levelek holds.
        return felhasznaloklevelfolyam.kaptam_szam == 0 && felhasznaloklevelfolyam.kuldtem_szam == 0;
    }

    public boolean isFavouritedByMe() {
        return kapcsolatparams.tulajdonsagok.kedvencdatum != 0L;
    }

    public boolean isFavouritedMe() {
        return kapcsolatparams.tulajdonsagok.remkedvencdatum != 0L;
    }

    public boolean isHidden() {
        return kapcsolatparams.tulajdonsagok.elrejt != 0;
    }

    public boolean isOnline() {
        // Only the value 1 counts as online; 0, 2 or any other value reads as offline.
        return felhasznaloklevelfolyam.online == 1;
    }
}
