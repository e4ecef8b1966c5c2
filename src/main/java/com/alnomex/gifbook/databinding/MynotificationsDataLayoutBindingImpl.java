/*
 * Maps the notification row's views into MynotificationsDataLayoutBinding and keeps the binding's
 * pending-work flag. The five child ids map to slots 1 to 5, and mapBindings fills six slots with
 * the root in slot 0. The private constructor passes these on in the parent's parameter order. The
 * binding declares no variables and watches no fields, so executeBindings sets nothing and only
 * clears the flag that invalidateAll raises.
 */
package com.alnomex.gifbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnomex.gifbook.R;

/**
 * Notification row slots: 0 root CardView (mainCv), 1 mainLayout, 2 photo, 3 name, 4 content, 5 date.
 */
public class MynotificationsDataLayoutBindingImpl extends MynotificationsDataLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainLayout, 1);
        sViewsWithIds.put(R.id.ImvUserPhoto, 2);
        sViewsWithIds.put(R.id.TvUserName, 3);
        sViewsWithIds.put(R.id.TvNotificationContent, 4);
        sViewsWithIds.put(R.id.TvPostDate, 5);
    }

    public MynotificationsDataLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is one more than the highest slot, 5; a new id given slot 6 would need this count
        // raised as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MynotificationsDataLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root CardView from slot 0 goes fifth and mainLayout from slot 1 goes sixth. The
        // first four are photo 2, content 4, date 5 and name 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mainCv.setTag(null);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
