/*
 * Connects the profile layout's fourteen mapped slots to the typed fields of
 * ActivityMyProfileBinding and keeps the included toolbar's binding state in step with its own.
 * Construction maps the tree once through mapBindings and passes twelve views plus the toolbar
 * binding to the superclass, then marks everything dirty. After that, invalidateAll,
 * hasPendingBindings and setLifecycleOwner each act on this binding and then on the toolbar.
 * executeBindings clears the local dirty bits before running the toolbar's bindings, and no
 * variables are kept, so the toolbar is the only watched field.
 */
package com.alnomex.gifbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnomex.gifbook.R;

/**
 * My-profile slots: 0 root LinearLayout, 1 toolbar include, 2 userPhoto_Imv, 3 userName_Tv, 4
 * bio_Tv, 5 followers_Tv, 6 following_Tv, 7 gifCount_Tv, 8 follow_Btn, 9 editProfile_Btn, 10
 * myGifs_Btn, 11 suggestions_Btn, 12 noGIF_ErrorMsg_TV, 13 gif_RecyclerView.
 */
public class ActivityMyProfileBindingImpl extends ActivityMyProfileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 14 is the highest slot index, 13, plus one; adding a view to sViewsWithIds means raising
        // this count and the one passed to mapBindings together.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes here run from 2 to 13, since slots 0 and 1 stay reserved for the root and the
        // toolbar include.
        sViewsWithIds.put(R.id.userPhoto_Imv, 2);
        sViewsWithIds.put(R.id.userName_Tv, 3);
        sViewsWithIds.put(R.id.bio_Tv, 4);
        sViewsWithIds.put(R.id.followers_Tv, 5);
        sViewsWithIds.put(R.id.following_Tv, 6);
        sViewsWithIds.put(R.id.gifCount_Tv, 7);
        sViewsWithIds.put(R.id.follow_Btn, 8);
        sViewsWithIds.put(R.id.editProfile_Btn, 9);
        sViewsWithIds.put(R.id.myGifs_Btn, 10);
        sViewsWithIds.put(R.id.suggestions_Btn, 11);
        sViewsWithIds.put(R.id.noGIF_ErrorMsg_TV, 12);
        sViewsWithIds.put(R.id.gif_RecyclerView, 13);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityMyProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityMyProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts pair slot indexes with the superclass's alphabetical parameters, so bioTv takes
        // slot 4 and userPhotoImv takes slot 2; renumbering a put in the static block means
        // editing the matching cast here.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[11]
            , (com.alnomex.gifbook.databinding.ToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the plain view tag on the root; the binding itself is attached to root by
        // setRootTag afterwards, so DataBindingUtil can find it from the view.
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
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
            // Own bits are checked first, under the lock, and the toolbar is asked only when they
            // are zero, since a pending include also means this screen has work.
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
        // Forwarding keeps the toolbar's lifecycle-aware bindings tied to the same owner as this
        // screen.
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
                    // Set under the same lock as the reset in executeBindings, so the two updates
                    // to the bits cannot interleave.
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
