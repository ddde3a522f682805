package permission.request.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Small working replacement of the runtime-permission library that the app uses (it isn't served
 * here). The screen hands in its activity and forwards onRequestPermissionsResult; a request
 * answers at once when everything is granted, asks for a rationale when the system says one is
 * due, and otherwise asks the system.
 */
public class PermissionHelper {
    private static final int REQUEST_CODE = 4701;
    private static final PermissionHelper instance = new PermissionHelper();

    private Activity activity;
    private PermissionListener pending;

    public interface PermissionListener {
        void onRationaleNeeded(PermissionRequest request, String... permissions);

        void onResult(PermissionResult result);
    }

    /**
     * A request waiting for the user to read the rationale; proceed asks the system.
     */
    public class PermissionRequest {
        private final PermissionListener listener;
        private final String[] permissions;

        PermissionRequest(PermissionListener listener, String[] permissions) {
            this.listener = listener;
            this.permissions = permissions;
        }

        public void proceed() {
            pending = listener;
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        }
    }

    public static class PermissionResult {
        private final Set<String> granted;

        PermissionResult(Set<String> granted) {
            this.granted = granted;
        }

        public boolean isGranted(String permission) {
            return granted.contains(permission);
        }
    }

    public static PermissionHelper getInstance() {
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions(PermissionListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        boolean rationale = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        PermissionRequest request = new PermissionRequest(listener, missing.toArray(new String[0]));
        if (missing.isEmpty()) {
            listener.onResult(new PermissionResult(new HashSet<>(java.util.Arrays.asList(permissions))));
        } else if (rationale) {
            listener.onRationaleNeeded(request, permissions);
        } else {
            request.proceed();
        }
    }

    public void showRationaleDialog(String title, String message, String button, final PermissionRequest request) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button != null ? button : activity.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .show();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        Set<String> granted = new HashSet<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            }
        }
        PermissionListener listener = pending;
        pending = null;
        listener.onResult(new PermissionResult(granted));
    }
}
