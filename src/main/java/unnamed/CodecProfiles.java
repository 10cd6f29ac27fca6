package unnamed;

import android.media.MediaFormat;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Video and audio MIME types of the recording containers, and their audio lists, built once.
 */
public final class CodecProfiles {
    public static final String primaryVideoType = MediaFormat.MIMETYPE_VIDEO_HEVC;
    public static final String extraVideoType = MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION;
    public static final String alternateVideoType = MediaFormat.MIMETYPE_VIDEO_AV1;
    public static final String fallbackVideoType = MediaFormat.MIMETYPE_VIDEO_MPEG2;
    public static final String secondaryVideoType = MediaFormat.MIMETYPE_VIDEO_VP9;
    public static final String secondaryAudioType = MediaFormat.MIMETYPE_AUDIO_OPUS;
    public static final LazyValue primaryProfiles = new LazyValue(new MediaCapabilities(4));
    public static final LazyValue secondaryProfiles = new LazyValue(new MediaCapabilities(5));

    // A new table on each call: Dolby Vision in MPEG-4 only.
    public static ProfileTable defaultTable() {
        Map<Integer, Map<String, ?>> table = new LinkedHashMap<>();
        Map<String, Object> mp4 = new LinkedHashMap<>();
        table.put(0, mp4);
        new ProfileRegistrar(0, mp4).register(CollectionHelpers.listOfOne(extraVideoType), (List<?>) primaryProfiles.getValue());
        return new ProfileTable(table);
    }
}
