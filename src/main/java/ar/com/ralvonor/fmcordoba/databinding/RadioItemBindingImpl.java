/*
 * Binds a radio list row to a RadioItem model. setRadio stores the model, sets a dirty bit and
 * schedules a rebind. executeBindings later reads the model once and pushes the title, the
 * description, the play/pause icon and the buffering-dependent visibilities into the row's views.
 * Pending work is tracked in a long bitmask that is read and changed only while synchronized on
 * the instance. The binding observes no fields inside RadioItem, so edits to the model show up
 * only after setRadio runs again or the binding is invalidated.
 */
package ar.com.ralvonor.fmcordoba.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ar.com.ralvonor.fmcordoba.BR;
import ar.com.ralvonor.fmcordoba.R;

public class RadioItemBindingImpl extends RadioItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // item_image is registered here with slot 5 of the bindings array, which is the ImageView
        // passed to the superclass from that slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_image, 5);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RadioItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated row and fills a six-slot array; the slot numbers must
        // match the casts in the private constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RadioItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the number of locally observed fields, which is why onFieldChange never has
        // a field to react to.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags on the bound views are cleared once the views have been collected, so the views
        // carry no leftover tag.
        this.mboundView0.setTag(null);
        itemBuffering.setTag(null);
        itemDescription.setTag(null);
        itemPlayStop.setTag(null);
        itemTitle.setTag(null);
        setRootTag(root);
        // Marking everything dirty here makes the first executeBindings fill every view even if
        // setRadio is never called; with a null radio, both texts are null, the icon is ic_play,
        // the play button is visible and the progress bar is gone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means "invalidate all" and bit 0x1 means "radio changed";
                // executeBindings reacts to either through its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from setRadio or invalidateAll, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the radio variable is accepted; any other id returns false and leaves the binding
        // untouched.
        if (BR.radio == variableId) {
            setRadio((ar.com.ralvonor.fmcordoba.model.RadioItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRadio(@Nullable ar.com.ralvonor.fmcordoba.model.RadioItem Radio) {
        this.mRadio = Radio;
        synchronized(this) {
            // OR-ing keeps an earlier invalidateAll bit instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.radio);
        // requestRebind schedules the pass rather than running it, so several setRadio calls in a
        // row lead to one executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setRadio arriving during this
            // pass sets fresh bits and triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String radioDesc = null;
        boolean radioIsPlaying = false;
        java.lang.String radioTitle = null;
        android.graphics.drawable.Drawable radioIsPlayingItemPlayStopAndroidDrawableIcPauseItemPlayStopAndroidDrawableIcPlay = null;
        int itemPlayStopVisibility = 0;
        ar.com.ralvonor.fmcordoba.model.RadioItem radio = mRadio;
        boolean radioIsBuffering = false;
        int itemBufferingVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null radio, the strings stay null and both flags stay false.
                if (radio != null) {
                    // read radio.desc
                    radioDesc = radio.getDesc();
                    // read radio.isPlaying
                    radioIsPlaying = radio.isPlaying();
                    // read radio.isBuffering
                    radioIsBuffering = radio.isBuffering();
                    // read radio.title
                    radioTitle = radio.getTitle();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(radioIsPlaying) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(radioIsBuffering) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read radio.isPlaying ? @drawable/ic_pause : @drawable/ic_play
                radioIsPlayingItemPlayStopAndroidDrawableIcPauseItemPlayStopAndroidDrawableIcPlay = radioIsPlaying ? androidx.appcompat.content.res.AppCompatResources.getDrawable(itemPlayStop.getContext(), R.drawable.ic_pause) : androidx.appcompat.content.res.AppCompatResources.getDrawable(itemPlayStop.getContext(), R.drawable.ic_play);
                // read radio.isBuffering ? View.GONE : View.VISIBLE
                itemPlayStopVisibility = ((radioIsBuffering) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read radio.isBuffering ? View.VISIBLE : View.GONE
                itemBufferingVisibility = ((radioIsBuffering) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The progress bar and the play button take opposite visibilities: buffering true
            // gives progress VISIBLE and play GONE, and false gives the reverse.
            this.itemBuffering.setVisibility(itemBufferingVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDescription, radioDesc);
            this.itemPlayStop.setVisibility(itemPlayStopVisibility);
            // The pause icon shows while the radio is playing and the play icon otherwise, both
            // resolved against the play button's own context.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.itemPlayStop, radioIsPlayingItemPlayStopAndroidDrawableIcPauseItemPlayStopAndroidDrawableIcPlay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, radioTitle);
        }
    }
}
