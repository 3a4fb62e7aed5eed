/*
 * Concrete binding for fragment_home, a layout with no binding variables or observed fields. The
 * public constructor maps the inflated tree into a five-slot array and passes the slots to the
 * parent constructor. It then replaces the root's tag with this binding and requests one rebind.
 * The dirty flag only records whether that rebind has run; executeBindings clears it and writes
 * nothing to the views.
 */
package ar.com.ralvonor.fmcordoba.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ar.com.ralvonor.fmcordoba.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The values are slots in the bindings array; slot 0 is kept for the root, which
        // mapBindings finds by its "layout/fragment_home_0" tag.
        sViewsWithIds.put(R.id.loading, 1);
        sViewsWithIds.put(R.id.home_content_layout, 2);
        sViewsWithIds.put(R.id.radio_panel, 3);
        sViewsWithIds.put(R.id.webview, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root plus the four views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (bindings[1] != null) ? ar.com.ralvonor.fmcordoba.databinding.LoadingBinding.bind((android.view.View) bindings[1]) : null
            , (ar.com.ralvonor.fmcordoba.ui.home.RadioWidget) bindings[3]
            , (ar.com.ralvonor.fmcordoba.ui.home.WebViewWidget) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // mboundView0 is the root itself, so its layout tag string is cleared, and then setRootTag
        // stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit replaces the all-ones start value, so hasPendingBindings stays
                // true until executeBindings sets the flags to 0.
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
            // Returns true for every variableId and stores nothing.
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
