/*
 * Stand-in for androidx.databinding:databinding-runtime (not served by the registry here): only the
 * members that the app's binding classes call. It maps the bound views of an inflated layout (the
 * "layout/<name>_0" root tag, "binding_N" tags and views known by id), runs executeBindings when a
 * rebind is requested, and again when a registered LiveData changes while the lifecycle owner is active.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

/**
 * Unlike the library class, this stub doesn't extend BaseObservable, so no property-change
 * callbacks can be registered.
 */
public abstract class ViewDataBinding implements ViewBinding {

    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final View mRoot;
    private final LiveData<?>[] mLiveDataFields;
    private final Observer<Object>[] mLiveDataObservers;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;
    private final Runnable mRebindRunnable = () -> {
        mPendingRebind = false;
        executePendingBindings();
    };

    @SuppressWarnings("unchecked")
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLiveDataFields = new LiveData<?>[localFieldCount];
        mLiveDataObservers = new Observer[localFieldCount];
        for (int i = 0; i < localFieldCount; i++) {
            final int localFieldId = i;
            mLiveDataObservers[i] = value -> {
                if (onFieldChange(localFieldId, mLiveDataFields[localFieldId], 0)) {
                    requestRebind();
                }
            };
        }
    }

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public abstract boolean setVariable(int variableId, Object value);

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    @Override
    public View getRoot() {
        return mRoot;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
        for (int i = 0; i < mLiveDataFields.length; i++) {
            if (mLiveDataFields[i] != null) {
                mLiveDataFields[i].removeObserver(mLiveDataObservers[i]);
                observe(i);
            }
        }
    }

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /**
     * Always posts to the main looper, even when the lifecycle owner isn't started. The library
     * skips the request in that case and uses Choreographer frames where available.
     */
    protected void requestRebind() {
        if (!mPendingRebind) {
            mPendingRebind = true;
            mMainHandler.post(mRebindRunnable);
        }
    }

    public void notifyPropertyChanged(int fieldId) {
        // No Observable callbacks are registered on the bindings of this app.
    }

    protected void setRootTag(View view) {
        // Sets the view's plain tag, replacing any other tag; the library stores the binding under
        // a separate keyed tag.
        view.setTag(this);
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        LiveData<?> current = mLiveDataFields[localFieldId];
        if (current == observable) {
            return false;
        }
        if (current != null) {
            current.removeObserver(mLiveDataObservers[localFieldId]);
        }
        mLiveDataFields[localFieldId] = observable;
        if (observable != null) {
            observe(localFieldId);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private void observe(int localFieldId) {
        if (mLifecycleOwner != null) {
            ((LiveData<Object>) mLiveDataFields[localFieldId]).observe(mLifecycleOwner, mLiveDataObservers[localFieldId]);
        }
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * The includes argument is ignored here; the library binds the included layouts listed in it.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : "";
        if (isRoot && tagText.startsWith(LAYOUT_TAG_PREFIX)) {
            bindings[Integer.parseInt(tagText.substring(tagText.lastIndexOf('_') + 1))] = view;
        } else if (tagText.startsWith(BINDING_TAG_PREFIX)) {
            bindings[Integer.parseInt(tagText.substring(BINDING_TAG_PREFIX.length()))] = view;
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /** The layouts included with their own data binding; this app's includes are plain view bindings. */
    public static class IncludedLayouts {
    }
}
