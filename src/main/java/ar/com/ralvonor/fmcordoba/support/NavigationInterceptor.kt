/*
 * Declares one check deciding whether navigation to an integer destination is allowed.
 */
package ar.com.ralvonor.fmcordoba.support

interface NavigationInterceptor {
    fun canNavigateTo(destination: Int) : Boolean
}
