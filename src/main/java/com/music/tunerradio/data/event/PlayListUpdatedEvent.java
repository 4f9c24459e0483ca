package com.music.tunerradio.data.event;

/**
 * Bus event: the user's playlists changed.
 */
public class PlayListUpdatedEvent {
}
