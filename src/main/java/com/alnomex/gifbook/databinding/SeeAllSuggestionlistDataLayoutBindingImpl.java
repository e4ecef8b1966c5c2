/*
 * Binds the user-suggestion row's views into SeeAllSuggestionlistDataLayoutBinding. A static table
 * gives each of the five child ids a slot from 1 to 5, and mapBindings returns six slots with the
 * root LinearLayout at 0. The private constructor hands all six to the parent, which stores the
 * root as linearlayout. With no variables or observed fields, the rest of the class only raises,
 * reads and clears a single dirty flag.
 */
package com.alnomex.gifbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnomex.gifbook.R;

/**
 * User row slots: 0 root LinearLayout (linearlayout), 1 photo, 2 name, 3 buttonLayout, 4 follow,
 * 5 unfollow.
 */
public class SeeAllSuggestionlistDataLayoutBindingImpl extends SeeAllSuggestionlistDataLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userPhotoImv, 1);
        sViewsWithIds.put(R.id.userNameTv, 2);
        sViewsWithIds.put(R.id.buttonLayout, 3);
        sViewsWithIds.put(R.id.followBtn, 4);
        sViewsWithIds.put(R.id.unFollowBtn, 5);
    }

    public SeeAllSuggestionlistDataLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SeeAllSuggestionlistDataLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is buttonLayout 3, follow 4, root 0, unfollow 5, name 2, photo 1.
        // Each cast throws ClassCastException if the layout changes that view's type.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.linearlayout.setTag(null);
        setRootTag(root);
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
        // Nothing is written to any view here; clearing the flag is all that marks the pending
        // binding as done.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
