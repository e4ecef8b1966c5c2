/*
 * Maps the single-GIF layout's fourteen slots onto the abstract base and passes binding runs on to
 * the included toolbar. The layout carries no variables, so none of its own views are updated
 * here. The constructor runs mapBindings once, casts each slot, registers the toolbar as
 * contained, stores itself on the root and invalidates. Pending work is tracked in mDirtyFlags
 * under this object's monitor, where 0x1 marks a toolbar change and 0x2 a full invalidation.
 * executeBindings sets the mask to zero before running the toolbar's bindings.
 */
package com.alnomex.gifbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnomex.gifbook.R;

/**
 * Single-GIF slots: 0 root LinearLayout, 1 toolbar include, 2 GIF frame, 3 GIF image, 4 like group,
 * 5 like, 6 liked, 7 like count, 8 report, 9 to 12 the share buttons, 13 ad view.
 */
public class ActivityFinalDisplayGifBindingImpl extends ActivityFinalDisplayGifBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen entries, for slots 0 to 13. Only the root declares an include, the toolbar at
        // slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        // These ids fill slots 2 to 13. The super call below reads them out of order to match the
        // base's alphabetical parameters; for example, slot 13, the ad view, is passed first.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainGifLayout, 2);
        sViewsWithIds.put(R.id.gifView_Imv, 3);
        sViewsWithIds.put(R.id.likeDislikeLL, 4);
        sViewsWithIds.put(R.id.finalDislikeWhiteImv, 5);
        sViewsWithIds.put(R.id.finalLikeBlackImv, 6);
        sViewsWithIds.put(R.id.finalLikeCountTv, 7);
        sViewsWithIds.put(R.id.finalReportImv, 8);
        sViewsWithIds.put(R.id.facebookShareImv, 9);
        sViewsWithIds.put(R.id.whatsAppShareImv, 10);
        sViewsWithIds.put(R.id.twitterShareImv, 11);
        sViewsWithIds.put(R.id.shareIconImv, 12);
        sViewsWithIds.put(R.id.ad_view, 13);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityFinalDisplayGifBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 must match the IncludedLayouts size, since slot 13 is read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityFinalDisplayGifBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the toolbar, which onFieldChange watches.
        super(bindingComponent, root, 1
            , (com.google.android.gms.ads.AdView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (com.alnomex.gifbook.databinding.ToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 is the root itself. It has no entry in the id map and is held only in this
        // private field.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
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
            // A nonzero mask of its own answers at once. Otherwise the toolbar's pending state
            // decides.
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
        // This layout has no variables: the value is ignored and true comes back for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0, the toolbar, is the one watched field. Other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((com.alnomex.gifbook.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayout(com.alnomex.gifbook.databinding.ToolbarBinding ToolbarLayout, int fieldId) {
        // Only fieldId 0 counts. For it, bit 0x1 is ORed in, so for example 0x2 becomes 0x3.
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
            // Cleared before the toolbar runs, so a toolbar change that arrives during that run is
            // recorded again.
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
