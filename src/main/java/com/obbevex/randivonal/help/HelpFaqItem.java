/*
 * Describes one help or FAQ entry that Gson fills from JSON, and maps its numeric type to the
 * layout used to show it. Items built locally take type -1 for a plain header text, or type 3 for
 * a content row copied from a parent item.
 */
package com.obbevex.randivonal.help;

import com.google.gson.annotations.SerializedName;

import com.obbevex.randivonal.R;

public class HelpFaqItem {
    public boolean expanded = false;

    @SerializedName("type")
    public Integer type;

    @SerializedName("text")
    public String text;

    @SerializedName("subtext")
    public String subtext;

    @SerializedName("image")
    public String image;

    public int depth;

    /**
     * Compares the unboxed type, so type must be non-null here. Types 0, 1 and 3 have their own
     * layouts; anything else, including -1 and 2, falls to the header view layout.
     */
    public int getLayout() {
        if (type == 0) {
            return R.layout.help_faq_item_header;
        } else if (type == 1) {
            return R.layout.help_faq_item_question;
        } else if (type == 3) {
            return R.layout.help_faq_item_content;
        } else {
            return R.layout.help_faq_header_view;
        }
    }

    public HelpFaqItem(String text) {
        this.text = text;
        this.type = -1;
    }

    /**
     * Copies only text and image from the parent; subtext stays null and expanded stays false.
     */
    public HelpFaqItem(HelpFaqItem parent, int depth) {
        type = 3;
        text = parent.text;
        image = parent.image;
        this.depth = depth;
    }
}
