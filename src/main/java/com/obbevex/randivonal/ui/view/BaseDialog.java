/*
 * Wraps a platform Dialog around the layout resource passed to the constructor. The dialog has no
 * title bar and uses a fade window animation. Subclasses reach the views through the protected
 * dialog field.
 */
package com.obbevex.randivonal.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.obbevex.randivonal.R;

/**
 * Base wrapper for {@link Dialog}
 */
public class BaseDialog
{
    protected Dialog dialog;

    public BaseDialog(Context context, int stringResourceId)
    {
        dialog = new Dialog(context);
        setupDialog(stringResourceId);
    }

    private void setupDialog(int res)
    {
        // The title feature must be removed before setContentView, because the platform rejects
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(res);
        dialog.getWindow().setWindowAnimations(R.style.dialog_animation_fade);
    }

    public void dismiss()
    {
        dialog.dismiss();
    }

    public Dialog getDialog()
    {
        return dialog;
    }

    public boolean isShowing()
    {
        return dialog.isShowing();
    }

    public void show()
    {
        dialog.show();
    }
}
