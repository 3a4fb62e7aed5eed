/*
 * Callback RadiosAdapter invokes with the radio whose row was tapped.
 */
package ar.com.ralvonor.fmcordoba.ui.home.adapter

import ar.com.ralvonor.fmcordoba.model.RadioItem

interface OnRadioSelectedListener {
    fun onRadioSelected(radio: RadioItem)
}
