package app.media;

/**
 * Configuration handed to GlideCropEngine and LubanCompressEngine; the app passes none.
 */
public interface ImageEngineProvider {
}
