package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

/**
 * Small working replacement of the PDF viewer library's remote loader (the library is not served
 * by the registry): downloads the PDF at url into the cache folder on a background thread and
 * reports progress, success or failure to the listener on the main thread.
 */
public class RemotePDFViewPager {

    /**
     * A plain object that only downloads the file, while the library's RemotePDFViewPager is
     * itself a ViewPager that shows the pages.
     */
    public RemotePDFViewPager(Context context, String url, DownloadFile.Listener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        File destination = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(url));
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int total = connection.getContentLength();
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(destination)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    int done = 0;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        int progress = done;
                        main.post(() -> listener.onProgressUpdate(progress, total));
                    }
                }
                main.post(() -> listener.onSuccess(url, destination.getAbsolutePath()));
            } catch (Exception e) {
                main.post(() -> listener.onFailure(e));
            }
        }).start();
    }
}
