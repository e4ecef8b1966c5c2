/*
 * Concrete binding for the no-internet layout, which declares no variables and so keeps a single
 * dirty bit. The constructor maps the tree into a two-slot array: the root LinearLayout goes to
 * index 0, and the view with id animationView goes to index 1 via sViewsWithIds. It then schedules
 * a rebind through invalidateAll. executeBindings only clears the flag, after which
 * hasPendingBindings reports false.
 */
package com.alnomex.gifbook.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alnomex.gifbook.R;

public class NoInternetConnectionLayoutBindingImpl extends NoInternetConnectionLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the animationView id to slot 1 so mapBindings stores that view at bindings[1]; slot
        // 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.animationView, 1);
    }

    public NoInternetConnectionLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the array size: the root plus the one id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NoInternetConnectionLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts depend on the slot numbers set in the static block; changing one without the
        // other would throw ClassCastException or pass the wrong view.
        super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // Clears the root tag used during mapping; setRootTag then attaches this binding to the
        // root.
        this.noInternetConnectionLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so assigning it is the same as setting every flag.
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
        // Accepts any id without storing anything, because the layout has no variables.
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
            // Resets the flag under the same lock as invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
