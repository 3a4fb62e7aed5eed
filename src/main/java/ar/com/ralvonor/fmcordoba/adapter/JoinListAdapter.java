/*
 * Supplies a ListView with one row per JoinItem, inflating a new row binding or rebinding the
 * recycled view that ListView hands back. Each bind sets the label and routes the info button to
 * the one shared listener. It then fetches the icon through the shared Volley queue. The icon
 * view's tag records the item the row was last bound to, and both the decision to fetch and the
 * fetch callback check it.
 */
package ar.com.ralvonor.fmcordoba.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import ar.com.ralvonor.fmcordoba.databinding.JoinItemBinding;
import ar.com.ralvonor.fmcordoba.model.JoinItem;

import com.android.volley.toolbox.ImageRequest;
import com.ralvonor.commons.support.VolleySingleton;

import java.util.List;

/**
 * The rows of the Participá list: each join item's icon, label and info button.
 */
public class JoinListAdapter extends BaseAdapter {

    public interface OnInfoClickListener {
        void onInfoClick();
    }

    private final Context context;
    private final List<JoinItem> joinItems;
    private final OnInfoClickListener onInfoClickListener;

    public JoinListAdapter(final Context context, final List<JoinItem> joinItems, final OnInfoClickListener onInfoClickListener) {
        this.context = context;
        this.joinItems = joinItems;
        this.onInfoClickListener = onInfoClickListener;
    }

    @Override
    public int getCount() {
        return joinItems.size();
    }

    @Override
    public JoinItem getItem(final int position) {
        return joinItems.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position is the id, so ids shift whenever the list's contents change.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final JoinItemBinding binding = convertView == null
                ? JoinItemBinding.inflate(LayoutInflater.from(context), parent, false)
                : JoinItemBinding.bind(convertView);
        final JoinItem item = getItem(position);
        binding.joinLabel.setText(item.getTitle());
        binding.joinInfo.setOnClickListener(v -> onInfoClickListener.onInfoClick());
        // Compared by identity: rebinding the same item keeps its icon loaded or in flight, while
        // another item clears it; a failed fetch leaves it empty, since only the success callback
        // sets a bitmap.
        if (binding.joinIcon.getTag() != item) {
            binding.joinIcon.setTag(item);
            binding.joinIcon.setImageDrawable(null);
            VolleySingleton.getInstance(context).addToRequestQueue(new ImageRequest(item.getImageUrl(), bitmap -> {
                // Drops a bitmap that lands after the row was rebound to another item, e.g. bound
                // to item 4, then reused for item 0.
                if (binding.joinIcon.getTag() == item) binding.joinIcon.setImageBitmap(bitmap);
            }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, null));
        }
        return binding.getRoot();
    }
}
