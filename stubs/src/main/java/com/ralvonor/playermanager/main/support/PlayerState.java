/*
 * Stand-in for the maker's player library (com.ralvonor.playermanager, not served): the player's states.
 */
package com.ralvonor.playermanager.main.support;

public enum PlayerState {
    stopped,
    buffering,
    playing,
    playingAd
}
