/*
 * Tracks a playback position as a base value plus the real time elapsed since start(), scaled by
 * the playback speed. setPositionUs, setPlaybackParameters and stop each fold the elapsed time
 * into the base first, so each stretch of running time counts once, at the speed in force during
 * it.
 */
package unnamed;

import com.google.android.exoplayer2.PlaybackParameters;

/** A {@link PlaybackClock} whose position advances with an {@link ElapsedTimeSource} while started. */
public final class StandaloneClock implements PlaybackClock {

  public final ElapsedTimeSource clock;

  public boolean started;
  public long basePositionUs;
  public long startTimeMs;
  public PlaybackParameters playbackParameters;

  /**
   * Creates a new instance.
   *
   * @param clock The {@link ElapsedTimeSource} to get the current time.
   */
  public StandaloneClock(ElapsedTimeSource clock) {
      this.clock = clock;
      playbackParameters = PlaybackParameters.DEFAULT;
    }

    /**
     * Sets the clock position in microseconds.
     */
    public void setPositionUs(long timeUs) {
      this.basePositionUs = timeUs;
      // While running, the start time resets so the new base is not added to time that passed
      // before it.
      if (started) {
        startTimeMs = clock.elapsedRealtime();
        }
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
      return playbackParameters;
    }

  public void start() {
      if (!started) {
        startTimeMs = clock.elapsedRealtime();
        started = true;
        }
    }

  @Override
  public void setPlaybackParameters(PlaybackParameters playbackParameters) {
      if (started) {
        // Folding the elapsed time in at the old speed before swapping the parameters keeps the
        // position continuous.
        setPositionUs(positionUs());
      }
      this.playbackParameters = playbackParameters;
    }

  public void stop() {
    if (started) {
      setPositionUs(positionUs());
      started = false;
    }
  }

  @Override
  public long positionUs() {
    long positionUs = basePositionUs;
    if (started) {
      // With a base of 1,000,000 µs, a start at 5,000 ms and now at 5,500, the elapsed time is 500
      // ms. At speed 2, getMediaTimeUsForPlayoutTimeMs turns that into 1,000,000, so the position
      // is 2,000,000.
      long elapsedTime = clock.elapsedRealtime() - startTimeMs;
      if (playbackParameters.speed == 1.0f) {
        positionUs += MediaTimeUtils.msToUs(elapsedTime);
        } else {
        positionUs += playbackParameters.getMediaTimeUsForPlayoutTimeMs(elapsedTime);
        }
      }
    return positionUs;
  }
}
