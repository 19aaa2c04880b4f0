/*
 * Connects the item_video layout to its binding fields. The constructor resolves seven views into
 * an array, passes them to the parent in the parent's constructor order, and clears the tag on the
 * root RelativeLayout. With no variables, setVariable accepts any id and rebinding only clears a
 * dirty flag.
 */
package com.ralteto.hub.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.hub.R;

public class ItemVideoBindingImpl extends ItemVideoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 6 follow these puts. Slot 0 is the root view, which the constructor passes on
        // as rlContainer.
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.iv_messages, 2);
        sViewsWithIds.put(R.id.likeview, 3);
        sViewsWithIds.put(R.id.controller, 4);
        sViewsWithIds.put(R.id.iv_play, 5);
        sViewsWithIds.put(R.id.spin_kit, 6);
    }

    public ItemVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: the controller is passed
        // first but comes from slot 4, and the play icon comes from slot 5.
        super(bindingComponent, root, 0
            , (com.ralteto.hub.view.ControllerView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.ralteto.hub.view.LikeView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[6]
            );
        this.rlContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the binding dirty, so hasPendingBindings reports true until
                // executeBindings sets the flag back to 0.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
