// Stand-in for the sound-wave library's DataEncoder (voice, a local jar not served by any
// registry): turns text into a string of tone symbols, one character per tone, each the index
// (0-9, a-i) of a frequency given to VoicePlayer.setFreqs. The text's bytes go as two hex-digit
// tones each, between a start tone (g) and an end tone (i); a tone equal to the one before is sent
// as the repeat tone (h), so that the receiver can tell two tones apart.
package voice.encoder;

import voice.StringEncoder;

public class DataEncoder {
    static final String SYMBOLS = "0123456789abcdefghi";
    private static StringEncoder encoder;

    public static void setStringEncoder(StringEncoder stringEncoder) {
        encoder = stringEncoder;
    }

    public static String encodeString(String text) {
        byte[] bytes = encoder.string2Bytes(text);
        StringBuilder tones = new StringBuilder("g");
        for (byte b : bytes) {
            for (int digit : new int[]{(b >> 4) & 0xf, b & 0xf}) {
                char c = SYMBOLS.charAt(digit);
                tones.append(c == tones.charAt(tones.length() - 1) ? 'h' : c);
            }
        }
        return tones.append('i').toString();
    }
}
