/*
 * A LinearLayout that inflates the radio list layout and, once given a view model, fills a
 * RecyclerView from its radio list and marks the station that is playing. Call loadRadioItem only
 * after the view is attached, so that a lifecycle owner can be found. Taps on a station go back to
 * the view model, which starts or stops playback.
 */
package ar.com.ralvonor.fmcordoba.ui.home

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import ar.com.ralvonor.fmcordoba.databinding.FragmentRadioBinding
import ar.com.ralvonor.fmcordoba.model.RadioItem
import ar.com.ralvonor.fmcordoba.ui.home.adapter.OnRadioSelectedListener
import ar.com.ralvonor.fmcordoba.ui.home.adapter.RadiosAdapter

class RadioWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {

    private lateinit var viewModel: RadioWidgetViewModel
    private val binding: FragmentRadioBinding

    init {
        binding = FragmentRadioBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The view model must be assigned before setupObservers, because the lateinit property throws
     * if it is read while unset.
     */
    fun loadRadioItem(viewModel: RadioWidgetViewModel) {
        this.viewModel = viewModel
        setupObservers()
        loadData()
    }

    /**
     * If no lifecycle owner is found, nothing is observed and the list stays empty. Each new radio
     * list builds a new adapter and adds another playerState observer on the same owner.
     */
    private fun setupObservers() {
        getLifeCycleOwner(this)?.let { lifecycleOwner ->
            binding.lifecycleOwner = lifecycleOwner
            viewModel.radioItems.observe(lifecycleOwner) { radios ->

                val listener = object : OnRadioSelectedListener {
                    override fun onRadioSelected(radio: RadioItem) {
                        playStopRadio(radio)
                    }
                }
                val adapter = RadiosAdapter(radios, listener)
                binding.radioItemsRecycler.adapter = adapter
                viewModel.playerState.observe(lifecycleOwner) { playerState ->
                    adapter.updateCurrentPlayingRadio(playerState, viewModel.currentUrl.value)
                }
            }
        }
    }

    internal fun playStopRadio(radio: RadioItem) {
        viewModel.playStopRadio(radio)
    }

    private fun loadData() {
        context?.let { context->
            viewModel.loadRadioItem(context)
        }

    }

    /**
     * The view-tree owner is checked first, then base contexts are unwrapped one at a time. For
     * example, an Activity is both a ContextWrapper and a LifecycleOwner, so it is returned. A
     * chain with no LifecycleOwner ends in null.
     */
    private fun getLifeCycleOwner(view: View): LifecycleOwner? {
        ViewTreeLifecycleOwner.get(view)?.let { return it }
        var context = view.context
        while (context is ContextWrapper) {
            if (context is LifecycleOwner) {
                return context
            }
            context = context.baseContext
        }
        return null
    }
}
