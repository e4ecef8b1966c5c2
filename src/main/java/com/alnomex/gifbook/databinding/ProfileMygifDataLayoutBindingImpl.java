/*
 * Fills the six fields of ProfileMygifDataLayoutBinding for a profile GIF tile and tracks whether
 * a rebind is pending. mapBindings walks the tile's view tree with the id-to-slot table below and
 * returns seven slots. Slot 0 is the root LinearLayout, which the parent does not take, so this
 * class keeps it as rootLayout. Apart from mapping, the class only moves one dirty flag:
 * invalidateAll sets it to 1, executeBindings clears it and hasPendingBindings reads it.
 */
package com.alnomex.gifbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnomex.gifbook.R;

/**
 * Profile GIF tile slots: 0 root LinearLayout, 1 GIF, 2 not-liked icon, 3 liked icon, 4 like count,
 * 5 delete, 6 report.
 */
public class ProfileMygifDataLayoutBindingImpl extends ProfileMygifDataLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userGIFImv, 1);
        sViewsWithIds.put(R.id.dislikeWhiteImv, 2);
        sViewsWithIds.put(R.id.likeBlackImv, 3);
        sViewsWithIds.put(R.id.likeCountTv, 4);
        sViewsWithIds.put(R.id.deleteImv, 5);
        sViewsWithIds.put(R.id.reportImv, 6);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ProfileMygifDataLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 for the root plus the six ids numbered 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProfileMygifDataLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the parent's parameters: delete 5, not-liked 2, liked 3, count 4,
        // report 6, GIF 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the flag is 1 once construction ends, replacing the all-ones start value,
        // and a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
