/*
 * Builds a message request from a user id and text, either as a draft save or as a send with an
 * optional photo.
 */
package com.obbevex.randivonal.bo.request;

public class MessageRequest
    extends OnlyTokenRequest {

    public final long userid2;
    public final String level;
    public final String akcio;
    public final String photoid;

    /**
     * Private so that requests come only from save or send, which fix the action string; the
     * message text is stored in the field named level.
     */
    private MessageRequest(long userid2, String msg, String akcio, String photoId) {

        this.userid2 = userid2;
        this.level = msg;
        this.akcio = akcio;
        this.photoid = photoId;

    }

    public static MessageRequest save(long userId, String message) {

        return new MessageRequest(userId, message, "savedraft", null);

    }

    public static MessageRequest send(long userId, String message, int photoId) {

        // A photoId of -1 means no photo and yields a null photoid; any other value becomes its
        // decimal text, for example 42 gives "42".
        return new MessageRequest(userId, message, "sendmail", photoId == -1 ? null : String.valueOf(photoId));

    }

}
