package com.music.tunerradio.data.event;

/**
 * Bus event: the My music tab was selected.
 */
public class VotEvent {
}
