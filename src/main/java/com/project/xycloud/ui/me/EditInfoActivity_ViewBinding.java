/*
 * Binds EditInfoActivity's text field and submit button from its layout and routes debounced
 * button taps to the no-argument onViewClicked(). unbind() clears both fields and the listener,
 * and throws if it is called a second time.
 */
package com.project.xycloud.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.xycloud.R;

public class EditInfoActivity_ViewBinding implements Unbinder {
    private EditInfoActivity target;

    /**
     * Kept so unbind() can detach the button's listener even though editInfoBtn itself is nulled
     * on the activity.
     */
    private View view2131296426;

    @UiThread
    public EditInfoActivity_ViewBinding(EditInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
        this.target = target;

        target.editInfoEt = Utils.findRequiredViewAsType(source, R.id.edit_info_et, "field 'editInfoEt'", EditText.class);
        view2131296426 = Utils.findRequiredView(source, R.id.edit_info_btn, "field 'editInfoBtn' and method 'onViewClicked'");
        target.editInfoBtn = Utils.castView(view2131296426, R.id.edit_info_btn, "field 'editInfoBtn'", Button.class);
        view2131296426.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The activity's handler takes no argument, so the clicked view p0 is dropped.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditInfoActivity target = this.target;
        // A null target means unbind() already ran; this.target is cleared first so any later call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editInfoEt = null;
        target.editInfoBtn = null;

        view2131296426.setOnClickListener(null);
        view2131296426 = null;
    }
}
