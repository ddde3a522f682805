/*
 * Turns a conversation list payload into sorted Messaging entries. levelek holds message items and
 * usr holds user details, looked up by each item's userid. getMessaging joins each item with its
 * user, derives flags from status strings and codes, and sorts the result newest first.
 */
package com.obbevex.randivonal.bo.response.messaging;

import com.obbevex.randivonal.bo.response.BasicResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MessagingResponse extends BasicResponse{
    /**
     * Keyed by Integer, but getMessaging and getDraft use only the values, never the keys.
     */
    public final HashMap<Integer, MessagingResponseItem> levelek;

    public boolean requestRating;
    private HashMap<Integer, MessagingResponseUser> usr;

    public MessagingResponse(HashMap<Integer, MessagingResponseItem> levelek) {
        this.levelek = levelek;
    }

    public String getDraft() {
        // Returns the level text of whichever entry the map iterates first, and "" for an empty
        // map. With several entries, the choice follows HashMap iteration order.
        for (MessagingResponseItem msg : levelek.values()) {
            return msg.level;
        }

        return "";
    }

    public List<Messaging> getMessaging() {
        List<Messaging> result = new ArrayList<>();

        for (MessagingResponseItem responseMessage : levelek.values()) {
            Messaging.Builder item = new Messaging.Builder();

            // usr needs an entry for every userid in levelek. The chain below derives the flags: a
            // null statusz marks a draft, READ or RESPONSE marks the entry read, kepoldal equal to
            // 2 makes the sharp photo visible (null or any other value shows the blurred one), and
            // a non-empty keppath marks a photo as attached. For example, statusz "olvasott_level"
            // gives isRead true and isDraft false.
            MessagingResponseUser user = usr.get(responseMessage.userid);

            // a non-existing partner or one with these account statuses is treated as hidden
            item.name(user.kereszt)
                    .photo(user.foto)
                    .isHighlighted(user.is_highlighted != 0)
                    .isSendingAllowed(user.sending_allowed != 0)
                    .errorMessage(user.error_message)
                    .isPhotoAttached(responseMessage.keppath != null && !responseMessage.keppath.isEmpty())
                    .isImageVisible(user.kepoldal != null && user.kepoldal == 2)
                    .isDraft(responseMessage.statusz == null)
                    .isRead(MessagingResponseItem.READ.equals(responseMessage.statusz) ||
                            MessagingResponseItem.RESPONSE.equals(responseMessage.statusz))
                    .blurredPhoto(user.fotohomalyos)
                    .age(user.kor)
                    .city(user.varos)
                    .text(responseMessage.level)
                    .sender(responseMessage.felado)
                    .partner(responseMessage.userid)
                    .timestamp(responseMessage.ido)
                    .partnerStatus(user.nemletezik == 1 || user.statusz == 7 || user.statusz == 9 ||
                            user.statusz == 15 || user.statusz == 255);

            result.add(item.build());
        }

        // Sorting uses Messaging.compareTo, so the newest timestamp comes first.
        Collections.sort(result);

        return result;
    }

    public boolean hasMessage() {
        // False for a null map as well as an empty one.
        return levelek != null && levelek.size() > 0;
    }
}
