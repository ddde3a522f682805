/*
 * Binds the uCrop view into CropFragment's cropUcrop field and clears it on unbind; a second
 * unbind throws.
 */
package com.obbevex.randivonal.ui.registration.imagecrop.crop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.yalantis.ucrop.view.UCropView;

public class CropFragment_ViewBinding implements Unbinder {
    private CropFragment target;

    public CropFragment_ViewBinding(CropFragment target, View source) {
        this.target = target;

        target.cropUcrop = Utils.findRequiredViewAsType(source, R.id.ucrop, "field 'cropUcrop'", UCropView.class);
    }

    @Override
    public void unbind() {
        CropFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.cropUcrop = null;
    }
}
