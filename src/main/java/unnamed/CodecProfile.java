package unnamed;

/**
 * A video profile that a codec is compatible with.
 */
public class CodecProfile {
}
