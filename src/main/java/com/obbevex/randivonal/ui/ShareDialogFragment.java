/*
 * Shows a bottom sheet of share choices and reports the tapped one back to the target fragment. It
 * does this by calling the target's onActivityResult with the target request code, a result code
 * for that row and no data, then hiding the sheet. onCreateDialog inflates the layout and wires
 * the first two rows every time. It shows the camera row only when some activity can handle the
 * intent from PhotoImageHelper.createCameraIntent, using that activity's icon and label. The
 * behavior field, captured at the end of onCreateDialog, is shared by onStart, which expands the
 * sheet, and by every click handler, which hides it.
 */
package com.obbevex.randivonal.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.registration.photo.PhotoImageHelper;

import java.util.List;

public class ShareDialogFragment extends BottomSheetDialogFragment {

    /**
     * Read by the click listeners only when a row is tapped, so it does not matter that it is
     * assigned after they are attached.
     */
    private BottomSheetBehavior behavior;

    @Override
    public void onStart() {
        // behavior stays null until onCreateDialog assigns it, so this relies on onCreateDialog having run first.
        super.onStart();
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment's onCreateDialog builds a
        // BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(requireContext(), R.layout.photo_share_dialog, null);
        dialog.setContentView(view);
        LinearLayout dialogGallery = view.findViewById(R.id.share_dialog_gallery);
        dialogGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target tells the rows apart only by the result code: 10 here, 11 and 12
                // below. A target fragment must have been set by the caller, or this call throws a
                // NullPointerException.
                getTargetFragment().onActivityResult(getTargetRequestCode(), 10, null);
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
        LinearLayout dialogFacebook = view.findViewById(R.id.share_dialog_facebook);
        dialogFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTargetFragment().onActivityResult(getTargetRequestCode(), 11, null);
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        Intent intent = PhotoImageHelper.createCameraIntent(requireContext());
        PackageManager packageManager = requireActivity().getPackageManager();
        // resolveActivity confirms that at least one handler exists, and queryIntentActivities
        // lists them. Only the first entry's icon and label are used. With no handler, the camera
        // row keeps whatever visibility the layout gives it.
        if (intent.resolveActivity(packageManager) != null) {
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
            if (list.size() > 0) {
                LinearLayout dialogCamera = view.findViewById(R.id.share_dialog_camera);
                dialogCamera.setVisibility(View.VISIBLE);
                dialogCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getTargetFragment().onActivityResult(getTargetRequestCode(), 12, null);
                        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    }
                });

                ImageView imageView = view.findViewById(R.id.share_dialog_camera_icon);
                imageView.setImageDrawable(list.get(0).loadIcon(packageManager));

                TextView textView = view.findViewById(R.id.id_share_dialog_camera_text);
                textView.setText(list.get(0).loadLabel(packageManager));
            }
        }

        // The view's parent is the bottom sheet container only after setContentView has installed
        // it in the dialog, so this lookup must follow that call.
        behavior = BottomSheetBehavior.from((View) view.getParent());
        return dialog;
    }
}
