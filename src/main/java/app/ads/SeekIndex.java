/*
 * Contract for an indexed list of times, with a lookup that returns seek points for a given time.
 */
package app.ads;

import java.util.ArrayList;

public interface SeekIndex {

    int size();

    long getTimeUs(int index);

    ArrayList getSeekPoints(long timeUs);

}
