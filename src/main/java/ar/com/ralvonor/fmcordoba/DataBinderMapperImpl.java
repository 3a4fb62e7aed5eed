/*
 * Turns a layout resource id and its inflated root view into the matching binding object. A static
 * SparseIntArray translates the five R.layout ids into small local codes. getDataBinder switches
 * on that code, checks that the root's tag is the expected "layout/<name>_0" string, and then
 * builds the matching Impl class. Layout ids that are not in the table give null.
 */
package ar.com.ralvonor.fmcordoba;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ar.com.ralvonor.fmcordoba.databinding.FragmentHomeBindingImpl;
import ar.com.ralvonor.fmcordoba.databinding.FragmentRadioBindingImpl;
import ar.com.ralvonor.fmcordoba.databinding.FragmentToolbarBindingImpl;
import ar.com.ralvonor.fmcordoba.databinding.FragmentWebviewBindingImpl;
import ar.com.ralvonor.fmcordoba.databinding.RadioItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTHOME = 1;

  private static final int LAYOUT_FRAGMENTRADIO = 2;

  private static final int LAYOUT_FRAGMENTTOOLBAR = 3;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 4;

  private static final int LAYOUT_RADIOITEM = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ar.com.ralvonor.fmcordoba.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ar.com.ralvonor.fmcordoba.R.layout.fragment_radio, LAYOUT_FRAGMENTRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ar.com.ralvonor.fmcordoba.R.layout.fragment_toolbar, LAYOUT_FRAGMENTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ar.com.ralvonor.fmcordoba.R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ar.com.ralvonor.fmcordoba.R.layout.radio_item, LAYOUT_RADIOITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and the codes start at 1, so 0 marks a
    // layout this mapper doesn't know; for example, any other R.layout id skips straight to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag can't be checked against the expected layout tag, so this throws an
      // exception rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTHOME: {
          // The "_0" ending is the root's slot: ViewDataBinding.mapBindings reads the digits after
          // the last '_' of a root "layout" tag and stores the view at bindings[0].
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          // A known layout id with the wrong tag is an error, not a miss, so the exception ends
          // the lookup instead of returning null.
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRADIO: {
          if ("layout/fragment_radio_0".equals(tag)) {
            return new FragmentRadioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_radio is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLBAR: {
          if ("layout/fragment_toolbar_0".equals(tag)) {
            return new FragmentToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new FragmentWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_RADIOITEM: {
          if ("layout/radio_item_0".equals(tag)) {
            return new RadioItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for radio_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }
}
