package unnamed;

import com.google.android.exoplayer2.PlaybackParameters;

/**
 * A media clock: the playback position and the speed it advances at.
 */
public interface PlaybackClock {
    PlaybackParameters getPlaybackParameters();

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    long positionUs();
}
