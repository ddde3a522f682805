/*
 * Turns an HTML string into styled text. Each CRLF pair becomes <br/> first, because HTML parsing
 * would collapse it; a lone \n is not converted, and a null argument fails on replace.
 */
package com.obbevex.randivonal;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlFormatter {
    public static Spanned toSpanned(String htmlText) {
        htmlText = htmlText.replace("\r\n", "<br/>");

        Spanned spanned;

        // LEGACY mode on Android N and later matches what the one-argument call below does on
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(htmlText);
        }

        return spanned;
    }
}
