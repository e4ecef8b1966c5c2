/*
 * Locates the change-password views once by slot number, hands them to the abstract base, and
 * keeps a two-bit dirty mask whose only real work is to pass binding runs on to the included
 * toolbar. Construction maps the view tree, registers the toolbar as contained, tags the root and
 * then invalidates everything, so the first run is already pending when the constructor returns.
 * After that, a change reported by the toolbar sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings clears the mask before it runs the toolbar's bindings.
 */
package com.alnomex.gifbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnomex.gifbook.R;

/**
 * Change-password slots: 0 root LinearLayout, 1 toolbar include, 2 OTP, 3 new password, 4 button, 5
 * ad view.
 */
public class ActivityChangePasswordBindingImpl extends ActivityChangePasswordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 6, one entry per slot. Slot 0, the root, declares the toolbar include, which sits
        // in slot 1 and is inflated from R.layout.toolbar.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        // Maps each view id to its slot so mapBindings can place each found view at the matching
        // array index. The casts in the private constructor rely on these indexes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.OTPEdText, 2);
        sViewsWithIds.put(R.id.newPasswordEdText, 3);
        sViewsWithIds.put(R.id.changePasswordBtn, 4);
        sViewsWithIds.put(R.id.ad_view, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 must equal the number of slots, or the indexes read below fall outside the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the toolbar, which onFieldChange watches.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (com.google.android.gms.ads.AdView) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (com.alnomex.gifbook.databinding.ToolbarBinding) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag that was used to find the root during mapping. The binding itself
        // is then stored on the root by setRootTag.
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x2 and requests a rebind.
        invalidateAll();
    }

    /**
     * Also invalidates the toolbar, whose pending state counts as this binding's.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((com.alnomex.gifbook.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayout(com.alnomex.gifbook.databinding.ToolbarBinding ToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
