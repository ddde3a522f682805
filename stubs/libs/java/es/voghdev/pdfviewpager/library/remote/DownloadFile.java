package es.voghdev.pdfviewpager.library.remote;

/**
 * Small working replacement of the PDF viewer library's download callback (the library is not
 * served by the registry). Only the members the app calls.
 */
public interface DownloadFile {
    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
