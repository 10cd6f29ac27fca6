/*
 * Three-way classification of an image format: unknown, default or YUV.
 */
package unnamed;

public enum FormatType {

    UNKNOWN,

    DEFAULT,
    YUV
}
