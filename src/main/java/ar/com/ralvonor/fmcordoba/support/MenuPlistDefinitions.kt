/*
 * String key names grouped by prefix for menu items, radio entries, alarms, web views and
 * wallpapers, plus two component type values. Some keys share a value across groups, so one stored
 * entry name can match more than one constant.
 */
package ar.com.ralvonor.fmcordoba.support

const val IMAGE_URI_KEY         = "icon"
const val COMPONENT_TYPE_KEY    = "component"
const val MENU_URL_KEY          = "menuUrl"
const val FRAGMENT_NAME_KEY     = "view"
const val TITLE_KEY             = "title"
const val TRACK_ID_KEY          = "trackId"

const val RADIO_IMAGE_URI_KEY   = "img"
/**
 * Same string as TITLE_KEY, so menu and radio titles use one entry name.
 */
const val RADIO_TITLE_KEY       = "title"
const val RADIO_STREAM_KEY      = "stream"
const val RADIO_DESCRIPTION_KEY = "description"
const val RADIO_PLAY_EVENT_TRACKING_KEY     = "playEvent"
const val RADIO_STOP_EVENT_TRACKING_KEY     = "stopEvent"
const val RADIO_HAS_AD_KEY                  = "hasAd"
const val RADIO_AD_PREROLL_KEY              = "adPreRoll"
const val RADIO_URL_PARAM_KEY               = "urlParam"
const val RADIO_URL_HOME_KEY                = "urlHome"

const val ALARM_RINGTONE_KEY    = "ringtone"
/**
 * Same value as RADIO_STREAM_KEY.
 */
const val ALARM_RADIO_KEY       = "stream"

const val WEBVIEW_LINK_KEY      = "link"

const val WALLPAPER_URI_KEY     = "wallpaper"

/**
 * Component type values, as opposed to the key names above.
 */
const val WEBVIEW_COMPONENT     = "webview"
const val NATIVE_COMPONENT      = "native"
