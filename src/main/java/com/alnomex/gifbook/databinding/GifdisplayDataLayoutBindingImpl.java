/*
 * Wires the feed row's views into the fields of GifdisplayDataLayoutBinding and runs the
 * dirty-flag cycle with no variables to bind. The static table maps each child view id to a slot,
 * and mapBindings fills an 11-slot array from the root's tree. The private constructor then hands
 * those slots to the parent in the parent's parameter order. After that, invalidateAll,
 * requestRebind and executeBindings only set and clear one flag, so the row's views get their
 * content from whoever holds the binding, not from this class.
 */
package com.alnomex.gifbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnomex.gifbook.R;

/**
 * Feed row slots: 0 root LinearLayout, 1 user photo, 2 name, 3 date, 4 report, 5 delete, 6 GIF, 7
 * hashtags, 8 like, 9 liked, 10 like count.
 */
public class GifdisplayDataLayoutBindingImpl extends GifdisplayDataLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must stay below the count given to mapBindings: the highest here is 10, so
        // the array needs 11 entries.
        sViewsWithIds.put(R.id.userPhotoImv, 1);
        sViewsWithIds.put(R.id.usernameTv, 2);
        sViewsWithIds.put(R.id.uploadDateTv, 3);
        sViewsWithIds.put(R.id.reportImv, 4);
        sViewsWithIds.put(R.id.deleteBtn, 5);
        sViewsWithIds.put(R.id.imageGifImv, 6);
        sViewsWithIds.put(R.id.hashTagsTv, 7);
        sViewsWithIds.put(R.id.dislikeImv, 8);
        sViewsWithIds.put(R.id.likeImv, 9);
        sViewsWithIds.put(R.id.likeCountTv, 10);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public GifdisplayDataLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GifdisplayDataLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order; for example, slot 5
        // (deleteBtn) comes first. Swapping two TextView slots still compiles but wires the wrong
        // view into a field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any call marks the binding dirty and asks for a rebind. executeBindings later
                // resets the flag to 0, after which hasPendingBindings reports false.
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
        // Accepts any variable id and stores nothing, as this binding keeps no variable fields.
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
