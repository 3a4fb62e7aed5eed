/*
 * Stand-in for the maker's player library (com.ralvonor.playermanager, not served): told of each state change.
 */
package com.ralvonor.playermanager.main.interfaces;

import com.ralvonor.playermanager.main.support.PlayerState;

public interface PlayerStateListener {

    void stateChanged(PlayerState state);
}
