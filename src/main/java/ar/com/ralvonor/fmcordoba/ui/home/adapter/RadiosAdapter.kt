/*
 * Shows a fixed list of RadioItem objects in a RecyclerView, binding each item into its row
 * layout, loading its image through the shared Volley queue and reporting row taps to the
 * listener. updateCurrentPlayingRadio rewrites the playback flags on those same objects in place
 * and redraws every row.
 */
package ar.com.ralvonor.fmcordoba.ui.home.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ar.com.ralvonor.fmcordoba.R
import ar.com.ralvonor.fmcordoba.databinding.RadioItemBinding
import ar.com.ralvonor.fmcordoba.model.RadioItem
import com.android.volley.toolbox.ImageRequest
import com.ralvonor.commons.support.VolleySingleton
import com.ralvonor.playermanager.main.support.PlayerState

class RadiosAdapter(
    private val radios: List<RadioItem>,
    private val listener: OnRadioSelectedListener
) : RecyclerView.Adapter<RadiosAdapter.RadioViewHolder>() {

    class RadioViewHolder(val binding: RadioItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioViewHolder {
        return RadioViewHolder(RadioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RadioViewHolder, position: Int) {
        val radio = radios[position]
        holder.binding.radio = radio
        // Applies the binding now rather than on the next frame, so a recycled row does not
        // briefly show the previous radio.
        holder.binding.executePendingBindings()
        // The tag holds the image URL and Kotlin != compares by equality, so a row rebound to a
        // radio with the same image URL keeps its bitmap instead of refetching.
        if (holder.binding.itemImage.tag != radio.img) {
            holder.binding.itemImage.tag = radio.img
            holder.binding.itemImage.setImageResource(R.drawable.ic_launcher)
            if (radio.img.isNotEmpty()) VolleySingleton.getInstance(holder.itemView.context).addToRequestQueue(ImageRequest(radio.img,
                { if (holder.binding.itemImage.tag == radio.img) holder.binding.itemImage.setImageBitmap(it) }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, null))
        }
        holder.binding.root.setOnClickListener { listener.onRadioSelected(radio) }
    }

    override fun getItemCount(): Int = radios.size

    /**
     * Shows the radio whose stream is [currentUrl] as buffering or playing, and the others stopped.
     */
    fun updateCurrentPlayingRadio(playerState: PlayerState?, currentUrl: String?) {
        // Matches by stream URL: with playerState buffering and currentUrl equal to the second
        // radio's url, only that radio gets isBuffering true, and every other radio, including one
        // that was playing, gets both flags false.
        radios.forEach { radio ->
            val current = radio.url == currentUrl
            radio.isBuffering = current && playerState == PlayerState.buffering
            radio.isPlaying = current && playerState == PlayerState.playing
        }
        notifyDataSetChanged()
    }
}
