package ar.com.ralvonor.fmcordoba.ui.home

import androidx.lifecycle.ViewModel

/**
 * View model with no state, obtained activity-scoped by the home fragment.
 */
class HomeViewModel : ViewModel() {

}
