/*
 * Fills the twelve ToolbarBinding fields from the toolbar's view tree and keeps the binding's
 * pending flag. sViewsWithIds numbers eleven child ids from 1 to 11, and mapBindings returns
 * twelve slots with the bar itself in slot 0. The private constructor passes the slots in the
 * parent's field order, sorted by name, rather than by number. The toolbar declares no variables,
 * so invalidateAll sets the flag to 1 and requests a rebind, and executeBindings just clears it.
 */
package com.alnomex.gifbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnomex.gifbook.R;

/**
 * Toolbar slots: 0 the bar itself (topAppBar), 1 to 8, 10 and 11 its children in layout order, 9
 * the badge inside the bell.
 */
public class ToolbarBindingImpl extends ToolbarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navigationIcon, 1);
        sViewsWithIds.put(R.id.ImvAppIcon, 2);
        sViewsWithIds.put(R.id.TvReferPremium, 3);
        sViewsWithIds.put(R.id.TvTellMeAboutYou, 4);
        sViewsWithIds.put(R.id.contactRefered, 5);
        sViewsWithIds.put(R.id.readALLBtn, 6);
        sViewsWithIds.put(R.id.invisibleRightIcon, 7);
        sViewsWithIds.put(R.id.notificationMainLayout, 8);
        // The badge sits inside the bell FrameLayout of slot 8. mapBindings still finds it by id
        // while walking the tree, so nesting needs no extra entry.
        sViewsWithIds.put(R.id.cartBadge, 9);
        sViewsWithIds.put(R.id.nextBtn, 10);
        sViewsWithIds.put(R.id.submitBtn, 11);
    }

    public ToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root slot 0 plus eleven ids at 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // cartBadge, slot 9, is the fourth argument and the root, slot 0, is the last, because
        // arguments follow the parent's field names, not slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.topAppBar.setTag(null);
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
        // Returns true for any id and stores nothing, since the toolbar has no variables.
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
