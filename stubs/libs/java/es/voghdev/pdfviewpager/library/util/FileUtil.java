package es.voghdev.pdfviewpager.library.util;

import android.net.Uri;

/**
 * Small working replacement of the PDF viewer library's file helper (the library is not served
 * by the registry): the name under which a downloaded PDF is kept.
 */
public class FileUtil {
    public static String extractFileNameFromURL(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return name == null || name.isEmpty() ? "download.pdf" : name;
    }
}
