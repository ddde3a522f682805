/*
 * Builds requests for a page of messages through a Builder, with a fixed "ido" ordering in "desc"
 * direction and the token inherited from OnlyTokenRequest. get picks the message type, either by
 * default or from a POSITION_ constant, and getDraft fetches a single draft for one user id.
 */
package com.obbevex.randivonal.bo.request;

public class MessagingRequest
    extends OnlyTokenRequest {

    public static final int POSITION_ALL = 0;
    public static final int POSITION_INCOMING = 1;
    public static final int POSITION_SENT = 2;
    public static final int POSITION_DRAFT = 3;

    public final String tipus;
    public final String order = "ido";
    public final String orderby = "desc";
    public final int mettol;
    public final int mennyit;
    public final Long userid;

    public static MessagingRequest get(int from) {

        // Always asks for ten messages of type "mind" starting at offset from.
        return new Builder().quantity(10).from(from).type("mind").build();

    }

    public static MessagingRequest get(int from, int p) {

        final Builder quantity = new Builder().quantity(10).from(from);

        // A p outside the four POSITION_ constants matches no case, so the Builder default "mind"
        // stays in place, the same as POSITION_ALL.
        switch (p) {

            case POSITION_ALL:

                quantity.type("mind");
                break;

            case POSITION_INCOMING:

                quantity.type("bejovo");
                break;

            case POSITION_SENT:

                quantity.type("kimeno");
                break;

            case POSITION_DRAFT:

                quantity.type("piszkozat");
                break;

        }

        return quantity.build();

    }

    public static MessagingRequest getDraft(long userId) {

        // Asks for one item from offset 0, of type "piszkozat", restricted to the given user id.
        return new Builder().quantity(1).from(0).type("piszkozat").userId(userId).build();

    }

    /**
     * Copies the Builder's current values, so changing the Builder afterwards does not affect a
     * request already built.
     */
    private MessagingRequest(Builder builder) {

        tipus = builder.tipus;
        mettol = builder.mettol;
        mennyit = builder.mennyit;
        userid = builder.userid;

    }

    public static final class Builder {

        private String tipus;
        private int mettol;
        private int mennyit;
        private Long userid;

        /**
         * Defaults are type "mind", offset 0, ten items and no user id; userid stays null unless
         * userId is called.
         */
        public Builder() {

            tipus = "mind";
            mettol = 0;
            mennyit = 10;
            userid = null;

        }

        public MessagingRequest build() {

            return new MessagingRequest(this);

        }

        public Builder from(int from) {

            this.mettol = from;
            return this;

        }

        public Builder quantity(int quantity) {

            this.mennyit = quantity;
            return this;

        }

        public Builder type(String type) {

            this.tipus = type;
            return this;

        }

        public Builder userId(Long userId) {

            this.userid = userId;
            return this;

        }

    }

}
