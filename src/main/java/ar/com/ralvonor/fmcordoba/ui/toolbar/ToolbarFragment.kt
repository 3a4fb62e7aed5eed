/*
 * Drives a toolbar whose profile, back and pause buttons are shown or hidden through
 * ToolbarViewModel, with the layout bound by data binding. A profile URL observed from the
 * activity-scoped RadioWidgetViewModel decides whether the profile button shows, routes its click
 * to the host activity's internal web view and sets its icon after a short delay. Host code calls
 * the public methods to toggle buttons and replace their click actions. onCreateView must run
 * before onActivityCreated, since the binding and shared view model are assigned there.
 */
package ar.com.ralvonor.fmcordoba.ui.toolbar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ar.com.ralvonor.fmcordoba.R
import ar.com.ralvonor.fmcordoba.databinding.FragmentToolbarBinding
import ar.com.ralvonor.fmcordoba.ui.home.RadioWidgetViewModel
import ar.com.ralvonor.fmcordoba.views.MainActivity
import com.ralvonor.commons.support.TimersConstants
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class ToolbarFragment: Hilt_ToolbarFragment() {

    private val viewModel: ToolbarViewModel by viewModels()

    private lateinit var binding: FragmentToolbarBinding
    /**
     * Taken from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity rather than scoped to this fragment.
     */
    private lateinit var radioWidgetViewModel: RadioWidgetViewModel
    /**
     * Holds the last URL the observer delivered; it outlives the view, so drawViewProfile can
     * restore the icon when the view is recreated.
     */
    private var profileUrl: String? = null
    /**
     * Bound to the main looper so delayed icon updates run on the UI thread.
     */
    private val profileIconHandler = Handler(Looper.getMainLooper())

    private lateinit var changeProfileReceiver: ChangeProfileReceiver
    private var changeProfileFilter: IntentFilter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_toolbar, container, false)
        radioWidgetViewModel = ViewModelProvider(requireActivity())[RadioWidgetViewModel::class.java]
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        binding.pause.setOnClickListener {
            viewModel.stopRadio()
        }
        // initProfile runs before the observer is registered, so it sees the stored profileUrl
        // (null on first creation, hiding profile and back); the observer then applies the live
        // value.
        initProfile()
        initProfileObserver()
    }

    private fun initProfileObserver() {
        radioWidgetViewModel.profileUrl.observe(viewLifecycleOwner) { url ->
            profileUrl = url
            if (url == null) viewModel.showProfile(false) else {
                viewModel.showProfile(true)
                addOpenInternalBrowserAction(url)
                // Sets the profile icon after a short delay
                profileIconHandler.postDelayed({
                    // The runnable calls requireActivity and binding, which is why onDestroyView
                    // removes pending callbacks first.
                    val drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_account)
                    binding.profile.setImageDrawable(drawable)
                }, TimersConstants.HALF_SECONDS.toLong())
            }
        }
    }

    override fun onDestroyView() {
        // A null token removes every pending runnable and message on this handler.
        profileIconHandler.removeCallbacksAndMessages(null)
        destroyReceivers()
        super.onDestroyView()
    }

    private fun destroyReceivers() {
        try {
            val manager = LocalBroadcastManager.getInstance(requireActivity())
            manager.unregisterReceiver(changeProfileReceiver)
            changeProfileReceiver.clearAbortBroadcast()
        } catch (exception: Exception) {
            Log.e("TAG", "On destroy - Error:" + exception.message)
        }
    }

    private fun addOpenInternalBrowserAction(url: String) {
        // Each call replaces the profile click listener, so whichever of this and profileAction
        // ran last decides the click.
        MainScope().launch {
            binding.profile.setOnClickListener {
                // activity is null once detached, in which case the click does nothing.
                activity?.let {
                    (it as MainActivity).openInternalWeb(url)
                }
            }
        }
    }

    fun showProfile(show: Boolean) {
        viewModel.showProfile(show)
        // Toggling the profile button always hides the back button as well.
        viewModel.showBack(false)
    }

    fun showPause(show: Boolean){
        viewModel.showPause(show)
    }

    fun profileAction(action: () -> Unit) {
        MainScope().launch {
            binding.profile.setOnClickListener {
                action.invoke()
            }
        }
    }

    /**
     * show=true displays back and hides profile, false does the reverse; the back listener is
     * replaced in both cases.
     */
    fun showBackAction(show: Boolean, action: () -> Unit) {
        MainScope().launch {
            viewModel.showBack(show)
            viewModel.showProfile(!show)
            binding.back.setOnClickListener {
                action.invoke()
            }
        }
    }

    private fun initProfile() {
        drawViewProfile()
    }

    private fun drawViewProfile() {
        if (profileUrl != null) {
            viewModel.showProfile(true)
            val drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_account)
            binding.profile.setImageDrawable(drawable)
        } else {
            viewModel.showProfile(false)
            viewModel.showBack(false)
        }
    }

    private inner class ChangeProfileReceiver : BroadcastReceiver() {

        /**
         * Any broadcast reaching this receiver hides both buttons, regardless of the intent's
         * contents.
         */
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.showProfile(false)
            viewModel.showBack(false)
        }
    }
}
