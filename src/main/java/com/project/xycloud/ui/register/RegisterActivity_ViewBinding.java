/*
 * Connects RegisterActivity's annotated fields to the views in its layout and routes taps on the
 * code label, both picker labels and the next button to its onViewClicked. The constructor looks
 * each view up by id and casts it, keeping the four clickable ones so that unbind can detach their
 * listeners and then drop every reference it set.
 */
package com.project.xycloud.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.xycloud.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View viewYanZhengMaTv;
    private View viewWorkTypeTv;
    private View viewBuMenTv;
    private View viewNextBtn;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the search root, so the ids are looked up across the
        // content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException quoting the given description
        // when the id is missing from the layout or the view has another type.
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.register_name_et, "field 'mNameEt'", EditText.class);
        target.mIdCardEt = Utils.findRequiredViewAsType(source, R.id.register_idcard_et, "field 'mIdCardEt'", EditText.class);
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.register_phone_et, "field 'mPhoneEt'", EditText.class);
        target.mYanZhengMaEt = Utils.findRequiredViewAsType(source, R.id.register_yanzhengma_et, "field 'mYanZhengMaEt'", EditText.class);
        View view;
        // The description names both the field and the method, so a failed lookup points at each
        // place that needs the view.
        view = Utils.findRequiredView(source, R.id.register_yanzhengma_tv, "field 'mYanZhengMaTv' and method 'onViewClicked'");
        target.mYanZhengMaTv = Utils.castView(view, R.id.register_yanzhengma_tv, "field 'mYanZhengMaTv'", TextView.class);
        viewYanZhengMaTv = view;
        // DebouncingOnClickListener drops a tap that follows another too closely, so a double tap
        // cannot start two code requests or open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_worktype_tv, "field 'mWorkTypeTv' and method 'onViewClicked'");
        target.mWorkTypeTv = Utils.castView(view, R.id.register_worktype_tv, "field 'mWorkTypeTv'", TextView.class);
        viewWorkTypeTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_bumen_tv, "field 'mBuMenTv' and method 'onViewClicked'");
        target.mBuMenTv = Utils.castView(view, R.id.register_bumen_tv, "field 'mBuMenTv'", TextView.class);
        viewBuMenTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_next_btn, "field 'mNextBtn' and method 'onViewClicked'");
        target.mNextBtn = Utils.castView(view, R.id.register_next_btn, "field 'mNextBtn'", Button.class);
        viewNextBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of running on fields that are
        // already null.
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameEt = null;
        target.mIdCardEt = null;
        target.mPhoneEt = null;
        target.mYanZhengMaEt = null;
        target.mYanZhengMaTv = null;
        target.mWorkTypeTv = null;
        target.mBuMenTv = null;
        target.mNextBtn = null;

        // Removing each listener stops the view from holding the activity through its anonymous
        // listener after unbinding.
        viewYanZhengMaTv.setOnClickListener(null);
        viewYanZhengMaTv = null;
        viewWorkTypeTv.setOnClickListener(null);
        viewWorkTypeTv = null;
        viewBuMenTv.setOnClickListener(null);
        viewBuMenTv = null;
        viewNextBtn.setOnClickListener(null);
        viewNextBtn = null;
    }
}
