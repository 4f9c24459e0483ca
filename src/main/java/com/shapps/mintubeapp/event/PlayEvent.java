package com.shapps.mintubeapp.event;

/**
 * Bus event about playback.
 */
public class PlayEvent {
}
