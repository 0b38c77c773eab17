// Stand-in for the sound-wave library's StringEncoder (voice, a local jar not served by any
// registry): how text turns into bytes and back, supplied by the app.
package voice;

public interface StringEncoder {
    byte[] string2Bytes(String src);

    String bytes2String(byte[] bytes, int offset, int length);
}
