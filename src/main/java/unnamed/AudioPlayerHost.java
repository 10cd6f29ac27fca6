package unnamed;

/**
 * One audio player as the plugin keeps it, with the channel its events go out on.
 */
public class AudioPlayerHost {
    public final PlayerEventChannel messageChannel;

    public AudioPlayerHost(PlayerEventChannel messageChannel) {
        this.messageChannel = messageChannel;
    }
}
