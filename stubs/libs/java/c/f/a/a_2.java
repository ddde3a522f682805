package c.f.a;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Small working replacement for the unserved runtime-permission manager, under the name the app
 * uses. c() is the single instance, i(activity) sets the screen that asks, h(listener, perms)
 * asks for the permissions, g(...) takes the system's answer, k(...) shows the rationale dialog
 * and asks again when the user agrees.
 */
public class a_2 {
    private static final int REQUEST_CODE = 4711;
    private static a_2 instance;

    private Activity activity;
    private d_2 pendingListener;
    private String[] pendingPermissions;

    /** Told the outcome of one request. */
    public interface d_2 {
        /** The user refused before: explain, then call k(...) with the request to ask again. */
        void a(e_2 request, String... permissions);

        /** The outcome, with the permissions granted. */
        void b(h_2 result);
    }

    /** A request that can be asked again after the rationale. */
    public static class e_2 {
        final d_2 listener;
        final String[] permissions;

        e_2(d_2 listener, String[] permissions) {
            this.listener = listener;
            this.permissions = permissions;
        }
    }

    /** The permissions granted. */
    public static class h_2 {
        private final Set<String> granted;

        h_2(Set<String> granted) {
            this.granted = granted;
        }

        public boolean l(String permission) {
            return granted.contains(permission);
        }
    }

    public static a_2 c() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public void i(Activity activity) {
        this.activity = activity;
    }

    public void h(d_2 listener, String... permissions) {
        if (activity == null) {
            return;
        }
        Set<String> granted = new HashSet<>();
        List<String> missing = new ArrayList<>();
        boolean rationale = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                missing.add(permission);
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (missing.isEmpty()) {
            listener.b(new h_2(granted));
        } else if (rationale) {
            listener.a(new e_2(listener, permissions), permissions);
        } else {
            ask(listener, permissions);
        }
    }

    private void ask(d_2 listener, String[] permissions) {
        pendingListener = listener;
        pendingPermissions = permissions;
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    public void k(String title, String description, String button, final e_2 request) {
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(button != null ? button : activity.getString(android.R.string.ok),
                        (dialog, which) -> ask(request.listener, request.permissions))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void g(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pendingListener == null) {
            return;
        }
        Set<String> granted = new HashSet<>();
        for (int j = 0; j < permissions.length && j < grantResults.length; j++) {
            if (grantResults[j] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[j]);
            }
        }
        d_2 listener = pendingListener;
        pendingListener = null;
        pendingPermissions = null;
        listener.b(new h_2(granted));
    }
}
