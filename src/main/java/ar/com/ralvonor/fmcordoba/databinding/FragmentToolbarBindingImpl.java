/*
 * Keeps the toolbar's four views in step with a ToolbarViewModel by observing its showPause,
 * isBuffering, showProfile and showBack LiveData. setViewModel, invalidateAll and each LiveData
 * change only set bits in mDirtyFlags and request a rebind; executeBindings later takes those
 * bits, reads the values it needs and sets view visibility. Bits 0x1 to 0x8 stand for the four
 * LiveData fields, 0x10 for a new model and 0x20 for a full refresh, and the masks 0x33, 0x38 and
 * 0x3c pick the views that depend on them. Each read and write of mDirtyFlags in the methods takes
 * the instance lock.
 */
package ar.com.ralvonor.fmcordoba.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ar.com.ralvonor.fmcordoba.BR;

public class FragmentToolbarBindingImpl extends FragmentToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Collects the five bound views under root into an array, in the slot order the private
     * constructor expects.
     */
    public FragmentToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slots map as 0 root, 1 profile, 2 back, 3 itemBuffering, 4 pause; the 4 passed to super
     * reserves one observer slot per LiveData field, matching the ids handled in onFieldChange.
     */
    private FragmentToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        // The layout's binding tags are only needed to locate views, so they are cleared once the
        // views are mapped.
        this.back.setTag(null);
        this.itemBuffering.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pause.setTag(null);
        this.profile.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules a first pass so the views get a visibility even before any model is set; with
        // a null model every value unboxes to false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs in the flags, also overwriting the all-ones start
                // value; 0x20 alone is in every top-level mask executeBindings checks, so it
                // recomputes all four views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit not yet consumed by executeBindings means the views are out of date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false so the caller knows this
        // binding has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((ar.com.ralvonor.fmcordoba.ui.toolbar.ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ar.com.ralvonor.fmcordoba.ui.toolbar.ToolbarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in the 0x33, 0x38 and 0x3c masks, so a new model refreshes all four
            // views and moves the observers onto its LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 showPause, 1
        // isBuffering, 2 showProfile, 3 showBack. True asks the base class to schedule a rebind;
        // unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowPause((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsBuffering((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelShowProfile((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelShowBack((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowPause(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowPause, int fieldId) {
        // A LiveData emission is reported with BR._all; any other field id leaves the flags alone
        // and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 lies only in mask 0x33, so this refreshes itemBuffering and pause.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBuffering(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsBuffering, int fieldId) {
        // Bit 0x2 also lies only in mask 0x33, so a buffering change refreshes just itemBuffering
        // and pause.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowProfile(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowProfile, int fieldId) {
        // Bit 0x4 lies only in mask 0x3c, so it refreshes the profile view alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowBack(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowBack, int fieldId) {
        // Bit 0x8 is in masks 0x38 and 0x3c, so a showBack change refreshes both back and profile.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads only the LiveData values that the set flags call for, works out each view's
     * visibility, then applies it to the views whose masks matched. Bits from 0x40 upward are
     * added to the local copy only, to record which branch a value took.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change arriving during this
            // pass sets fresh bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowBack = null;
        java.lang.Boolean viewModelShowBackGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowBackGetValue = false;
        ar.com.ralvonor.fmcordoba.ui.toolbar.ToolbarViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowPause = null;
        java.lang.Boolean viewModelShowPauseGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowPauseGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsBuffering = null;
        java.lang.Boolean viewModelIsBufferingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsBufferingGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowProfile = null;
        java.lang.Boolean viewModelShowProfileGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowProfileGetValue = false;
        int viewModelShowBackViewVISIBLEViewGONE = 0;
        int viewModelIsBufferingViewVISIBLEViewGONE = 0;
        int viewModelIsBufferingViewGONEViewVISIBLE = 0;
        int viewModelShowProfileViewVISIBLEViewINVISIBLE = 0;
        int itemBufferingVisibility = 0;
        int pauseVisibility = 0;
        int profileVisibility = 0;

        // 0x3f is the union of the six input bits; with none set, nothing in this block is read or
        // recomputed.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x33 covers showPause, isBuffering, a new model and a full refresh, each of
            // which can change itemBuffering and pause.
            if ((dirtyFlags & 0x33L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPause
                        viewModelShowPause = viewModel.getShowPause();
                    }
                    // Re-registering slot 0 moves the observer to the current model's showPause,
                    // or drops it when the model or its LiveData is null.
                    updateLiveDataRegistration(0, viewModelShowPause);


                    if (viewModelShowPause != null) {
                        // read viewModel.showPause.getValue()
                        viewModelShowPauseGetValue = viewModelShowPause.getValue();
                    }


                    // read androidxDatabindingViewDataBindingSafeUnboxViewModelShowPauseGetValue
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowPauseGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowPauseGetValue);
                if((dirtyFlags & 0x33L) != 0) {
                    // showPause true sets 0x80 and 0x800, so isBuffering is read for both
                    // itemBuffering and pause; false sets 0x40 and 0x400, which no later test
                    // uses, so isBuffering is skipped.
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowPauseGetValue) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x3cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showBack
                        viewModelShowBack = viewModel.getShowBack();
                    }
                    updateLiveDataRegistration(3, viewModelShowBack);


                    // With no model or no value, safeUnbox below turns the null into false, which
                    // hides back and lets showProfile decide the profile view.
                    if (viewModelShowBack != null) {
                        // read viewModel.showBack.getValue()
                        viewModelShowBackGetValue = viewModelShowBack.getValue();
                    }


                    // read androidxDatabindingViewDataBindingSafeUnboxViewModelShowBackGetValue
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowBackGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowBackGetValue);
                if((dirtyFlags & 0x38L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowBackGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x3cL) != 0) {
                    // showBack false sets 0x40000, the only path on which showProfile is read;
                    // true sets 0x80000 because profile is then GONE whatever showProfile holds.
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowBackGetValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                if ((dirtyFlags & 0x38L) != 0) {

                        // read androidxDatabindingViewDataBindingSafeUnboxViewModelShowBackGetValue ? View.VISIBLE : View.GONE
                        viewModelShowBackViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowBackGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }
        // isBuffering is only read while the pause button is evaluated
        if ((dirtyFlags & 0x880L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isBuffering
                    viewModelIsBuffering = viewModel.isBuffering();
                }
                // Slot 1 is re-registered only on this path, that is, when showPause was true.
                updateLiveDataRegistration(1, viewModelIsBuffering);


                if (viewModelIsBuffering != null) {
                    // read viewModel.isBuffering.getValue()
                    viewModelIsBufferingGetValue = viewModelIsBuffering.getValue();
                }


                // read androidxDatabindingViewDataBindingSafeUnboxViewModelIsBufferingGetValue
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsBufferingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsBufferingGetValue);
            if((dirtyFlags & 0x800L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsBufferingGetValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x80L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsBufferingGetValue) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

            // Pause shows the inverse of buffering: a true isBuffering hides it with GONE,
            // otherwise it is VISIBLE.
            if ((dirtyFlags & 0x800L) != 0) {
                    // read androidxDatabindingViewDataBindingSafeUnboxViewModelIsBufferingGetValue ? View.GONE : View.VISIBLE
                    viewModelIsBufferingViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsBufferingGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The spinner mirrors isBuffering directly, so while showPause is true exactly one of
            // pause and itemBuffering is VISIBLE.
            if ((dirtyFlags & 0x80L) != 0) {
                    // read androidxDatabindingViewDataBindingSafeUnboxViewModelIsBufferingGetValue ? View.VISIBLE : View.GONE
                    viewModelIsBufferingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsBufferingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // showProfile is only read while the back button is hidden
        if ((dirtyFlags & 0x40000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showProfile
                    viewModelShowProfile = viewModel.getShowProfile();
                }
                // Slot 2 is re-registered only while showBack is false, the case in which
                // showProfile can change what profile shows.
                updateLiveDataRegistration(2, viewModelShowProfile);


                // A null model, LiveData or value becomes false after safeUnbox, so profile turns
                // INVISIBLE and keeps its layout space.
                if (viewModelShowProfile != null) {
                    // read viewModel.showProfile.getValue()
                    viewModelShowProfileGetValue = viewModelShowProfile.getValue();
                }


                // read androidxDatabindingViewDataBindingSafeUnboxViewModelShowProfileGetValue
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowProfileGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowProfileGetValue);
            if((dirtyFlags & 0x40000L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowProfileGetValue) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


                // read androidxDatabindingViewDataBindingSafeUnboxViewModelShowProfileGetValue ? View.VISIBLE : View.INVISIBLE
                viewModelShowProfileViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowProfileGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        // Example: showPause false gives itemBuffering GONE and pause INVISIBLE; showPause true
        // with isBuffering false gives itemBuffering GONE and pause VISIBLE.
        if ((dirtyFlags & 0x33L) != 0) {

                // read androidxDatabindingViewDataBindingSafeUnboxViewModelShowPauseGetValue ? viewModelIsBufferingViewVISIBLEViewGONE : View.GONE
                itemBufferingVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowPauseGetValue) ? (viewModelIsBufferingViewVISIBLEViewGONE) : (android.view.View.GONE));
                // read androidxDatabindingViewDataBindingSafeUnboxViewModelShowPauseGetValue ? viewModelIsBufferingViewGONEViewVISIBLE : View.INVISIBLE
                pauseVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowPauseGetValue) ? (viewModelIsBufferingViewGONEViewVISIBLE) : (android.view.View.INVISIBLE));
        }
        // Example: showBack true gives profile GONE; showBack false with showProfile true gives
        // VISIBLE, and with showProfile false gives INVISIBLE.
        if ((dirtyFlags & 0x3cL) != 0) {

                // read androidxDatabindingViewDataBindingSafeUnboxViewModelShowBackGetValue ? View.GONE : viewModelShowProfileViewVISIBLEViewINVISIBLE
                profileVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowBackGetValue) ? (android.view.View.GONE) : (viewModelShowProfileViewVISIBLEViewINVISIBLE));
        }
        if ((dirtyFlags & 0x33L) != 0) {

            this.itemBuffering.setVisibility(itemBufferingVisibility);
            this.pause.setVisibility(pauseVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.back.setVisibility(viewModelShowBackViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3cL) != 0) {

            this.profile.setVisibility(profileVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
