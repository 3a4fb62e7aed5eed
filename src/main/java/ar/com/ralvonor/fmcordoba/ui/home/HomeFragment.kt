/*
 * Shows the home screen: a radio panel, a web view and a loading overlay, all driven by LiveData.
 * The radio and home view models come from the activity scope, so fragments of the same activity
 * share them. The web view model belongs to this fragment alone. Each radio item sets the web
 * view's URL and parameter. The web view model then decides whether the radio panel shows, and
 * that choice also toggles the activity's pause control.
 */
package ar.com.ralvonor.fmcordoba.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import ar.com.ralvonor.fmcordoba.R
import ar.com.ralvonor.fmcordoba.databinding.FragmentHomeBinding
import ar.com.ralvonor.fmcordoba.views.MainActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class HomeFragment : Hilt_HomeFragment() {
    private lateinit var binding: FragmentHomeBinding
    private lateinit var viewModel: HomeViewModel
    private lateinit var radioWidgetViewModel: RadioWidgetViewModel
    /**
     * Scoped to this fragment, unlike the two activity-scoped models below.
     */
    private val webViewViewModel : WebViewWidgetViewModel by viewModels<WebViewWidgetViewModel>()



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_home, container, false
        )
        viewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        // The activity scope returns the same instance that other fragments in this activity get.
        radioWidgetViewModel = ViewModelProvider(requireActivity())[RadioWidgetViewModel::class.java]
        return binding.root
    }

    /**
     * Runs after onCreateView, so binding and the view models are already assigned and
     * viewLifecycleOwner is available.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadHomeViewData()

        hideProfile()
    }

    private fun loadHomeViewData() {
        // Starts in the same pause state that showRadioPanel sets.
        showPause(false)

        binding.radioPanel.loadRadioItem(radioWidgetViewModel)

        // Content becomes INVISIBLE rather than GONE, so it keeps its layout space while the
        // overlay shows.
        radioWidgetViewModel.loadingItem.observe(viewLifecycleOwner){  loading ->
            if (loading) {
                binding.loading.root.visibility = View.VISIBLE
                binding.homeContentLayout.visibility = View.INVISIBLE
            } else {
                binding.loading.root.visibility = View.GONE
                binding.homeContentLayout.visibility = View.VISIBLE
            }
        }

        // Runs for each emitted radio item. The web view is set up again with that item's home URL
        // and parameter.
        radioWidgetViewModel.radioItem.observe(viewLifecycleOwner) { radioItem ->
            webViewViewModel.url.value = radioItem.urlHome
            webViewViewModel.setUrlParam( radioItem.urlParam)

            binding.webview.setupWebView(webViewViewModel)
            webViewViewModel.showBack.observe(viewLifecycleOwner){
                binding.webview.binding.webviewBack.visibility = if(it) View.VISIBLE else View.GONE
            }

        }

        // The pause control shows exactly when the radio panel is hidden, and is hidden when the
        // panel shows.
        webViewViewModel.showRadioPanel.observe(viewLifecycleOwner){ showPanel->
            if( showPanel ) {
                showRadioPanel()
            } else {
                hideRadioPanel()
            }
        }


    }

    private fun hideRadioPanel() {
        binding.radioPanel.visibility = View.GONE
        showPause(true)
    }

    private fun showRadioPanel() {
        binding.radioPanel.visibility = View.VISIBLE
        showPause(false)
    }

    /**
     * Requires the host activity to be a MainActivity.
     */
    private fun hideProfile() {
        (activity as MainActivity).showProfile(false)
    }

    private fun showPause(show: Boolean) {
        (activity as MainActivity).showPause(show)
    }
}
