/*
 * Stand-in for androidx.databinding:databinding-runtime (not served by the registry here):
 * looks up the binding class of an inflated layout.
 */
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
