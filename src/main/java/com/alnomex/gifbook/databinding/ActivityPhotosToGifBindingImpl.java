/*
 * Maps the photos-to-GIF layout into seven slots and ties the included toolbar's rebind cycle to
 * this binding. The constructor runs mapBindings once and hands the ad view, text control, image,
 * two frames and toolbar binding to the superclass. It then registers the toolbar as contained,
 * tags the root and schedules a first rebind. After that, a toolbar change sets bit 0x1,
 * invalidateAll sets 0x2, and executeBindings zeroes the bits and runs the toolbar;
 * hasPendingBindings reports either source.
 */
package com.alnomex.gifbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnomex.gifbook.R;

/**
 * Photos-to-GIF slots: 0 root LinearLayout, 1 toolbar include, 2 ad view, 3 main GIF layout, 4 GIF
 * image, 5 canvas, 6 add-text button.
 */
public class ActivityPhotosToGifBindingImpl extends ActivityPhotosToGifBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven is one more than the highest index, 6, which addText_Btn takes below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the bindings[] indexes cast in the private constructor;
        // for example, mainCanvas at 5 becomes the mainCanvas argument.
        sViewsWithIds.put(R.id.ad_view, 2);
        sViewsWithIds.put(R.id.mainGifLayout, 3);
        sViewsWithIds.put(R.id.gifView_Imv, 4);
        sViewsWithIds.put(R.id.mainCanvas, 5);
        sViewsWithIds.put(R.id.addText_Btn, 6);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityPhotosToGifBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPhotosToGifBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.gms.ads.AdView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (com.alnomex.gifbook.databinding.ToolbarBinding) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the plain tag on the root view; setRootTag then attaches this binding to root.
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // Schedules the first rebind, with the flags set to 0x2 and the toolbar invalidated too.
        invalidateAll();
    }

    /**
     * Resets own flags to 0x2 and also invalidates the toolbar, whose pending state counts as this
     * binding's.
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
        // Own bits are tested first; only when they are zero does the answer depend on the
        // toolbar.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded after the superclass call so the toolbar follows the same lifecycle owner.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, but no variable is kept, so nothing here alters the views.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is watched; any other id yields false and no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((com.alnomex.gifbook.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the toolbar bit 0x1. Any other id returns false without a rebind.
     */
    private boolean onChangeToolbarLayout(com.alnomex.gifbook.databinding.ToolbarBinding ToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clearing flags before running the toolbar means a change during its execution is recorded
     * again, not dropped.
     */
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
