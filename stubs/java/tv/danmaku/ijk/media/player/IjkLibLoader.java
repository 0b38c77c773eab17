// Stand-in for ijkplayer's IjkLibLoader (tv.danmaku.ijk.media:ijkplayer-java, not served by any
// registry): what would load the native libraries.
package tv.danmaku.ijk.media.player;

/**
 * Empty here; ijkplayer's declares loadLibrary(String).
 */
public interface IjkLibLoader {
}
