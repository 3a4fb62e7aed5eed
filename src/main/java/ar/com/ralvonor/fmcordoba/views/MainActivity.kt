/*
 * Hosts a toolbar fragment and a content container whose fragment the bottom navigation swaps
 * between HomeFragment and JoinFragment. The first creation shows HomeFragment; after recreation,
 * the fragment manager restores the previous content. Item selections go through navigateTo, which
 * lets the current fragment refuse, and the public helpers pass calls on to the toolbar or to
 * ApplicationUtils.
 */
package ar.com.ralvonor.fmcordoba.views

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ar.com.ralvonor.fmcordoba.R
import ar.com.ralvonor.fmcordoba.support.ApplicationUtils
import ar.com.ralvonor.fmcordoba.support.NavigationInterceptor
import ar.com.ralvonor.fmcordoba.ui.home.HomeFragment
import ar.com.ralvonor.fmcordoba.ui.participa.JoinFragment
import ar.com.ralvonor.fmcordoba.ui.toolbar.ToolbarFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.AndroidEntryPoint

/**
 * The start: the toolbar on top, the home screen or the Participá list below, and the navigation between them.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * Found on each access, so it follows fragment recreation; the cast throws if the container
     * holds no ToolbarFragment.
     */
    private val toolbarFragment: ToolbarFragment
        get() = supportFragmentManager.findFragmentById(R.id.toolbar) as ToolbarFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            show(HomeFragment())
        }
        findViewById<BottomNavigationView>(R.id.navigation)!!.setOnItemSelectedListener { item ->
            navigateTo(item.itemId)
        }
    }

    /**
     * Goes to [destination] (a navigation item id) unless the current fragment, as a NavigationInterceptor, refuses.
     */
    fun navigateTo(destination: Int): Boolean {
        val current = supportFragmentManager.findFragmentById(R.id.content)
        // Returning false tells the bottom navigation not to select the item.
        if (current is NavigationInterceptor && !current.canNavigateTo(destination)) {
            return false
        }
        // Any other id, unknown ones included, shows a new HomeFragment.
        show(if (destination == R.id.navigation_participa) JoinFragment() else HomeFragment())
        return true
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.content, fragment).commit()
    }

    fun showProfile(show: Boolean) = toolbarFragment.showProfile(show)

    fun showPause(show: Boolean) = toolbarFragment.showPause(show)

    fun openInternalWeb(url: String) = ApplicationUtils.openInternalUrl(this, url)
}
