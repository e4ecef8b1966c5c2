/*
 * Binds the trim-video screen's views: the public constructor scans the root once with mapBindings
 * into seven slots, and the private one casts them into typed fields here and in the base class.
 * The included toolbar is the only observed child, as local field 0. Its changes set bit 0x1 of
 * mDirtyFlags and invalidateAll sets 0x2. executeBindings clears the flags and rebinds the
 * toolbar.
 */
package com.alnomex.gifbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnomex.gifbook.R;

public class ActivityTrimVideoBindingImpl extends ActivityTrimVideoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 root, 1 frame layout, 2 progress include, 3 toolbar include, and 4 to 6
        // from the id table below; slot 0 is the layout that holds the toolbar include.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {3},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ad_view, 4);
        sViewsWithIds.put(R.id.video_trimmer, 5);
        sViewsWithIds.put(R.id.btnSaveVideo, 6);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @Nullable
    private final com.alnomex.gifbook.databinding.CircularProgressBarBinding circularProgressBinding;

    public ActivityTrimVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTrimVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.gms.ads.AdView) bindings[4]
            , (android.widget.Button) bindings[6]
            , (com.alnomex.gifbook.databinding.ToolbarBinding) bindings[3]
            , (com.redevrx.video_trimmer.view.VideoEditor) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read from this view; the frame layout gets the
        // same treatment just below.
        this.rootLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        // Slot 2 may be empty, which leaves circularProgressBinding null; otherwise the view is
        // wrapped by the plain progress-bar view binding, which throws if its loader child is
        // missing.
        Object binding_2 = bindings[2];
        this.circularProgressBinding = (binding_2 != null) ? com.alnomex.gifbook.databinding.CircularProgressBarBinding.bind((android.view.View) binding_2) : null;
        // Needs toolbarLayout, which super has just assigned; this links the toolbar as a child
        // binding of this one.
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // Runs last so the first rebind sees every field set; it also replaces the all-ones
        // initial value of mDirtyFlags with 0x2.
        invalidateAll();
    }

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
        // Any fieldId other than 0 is ignored and returns false, so no rebind is asked for.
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
            // Cleared before the toolbar rebinds, so a bit set during executeBindingsOn is kept
            // for the next pass.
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
