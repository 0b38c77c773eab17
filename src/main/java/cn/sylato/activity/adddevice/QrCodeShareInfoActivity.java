package cn.sylato.activity.adddevice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.LocalInfo;
import cn.sylato.util.UbiaUtil;

import com.blankj.utilcode.util.LogUtils;
import com.cysatec.activity.AddCarmeraSearchActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

/**
 * The QR way of giving a camera its Wi-Fi: the phone shows the network, its password and the add
 * token as a QR code for the camera lens, at full brightness. Once the user ticks that the camera
 * took it, Next goes on to the search screen with the same extras, which waits for the camera to
 * come online.
 */
public class QrCodeShareInfoActivity extends BaseActivity {
    /**
     * Side of the square QR bitmap in pixels; 640 * 640 = 409,600 pixels.
     */
    private static final int WIDTH = 640;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_device_wifi_qr);
        super.onCreate(savedInstanceState);
        // Full brightness makes the screen easier for the camera lens to read.
        UbiaUtil.setMaxScreenBrightness(this);
        // Without a LocalInfo the QR code carries no token part at all.
        LocalInfo localInfo = (LocalInfo) getIntent().getSerializableExtra("local");
        String content = getQrContent(getIntent().getStringExtra("ssidStr"), getIntent().getStringExtra("key"),
                getIntent().getStringExtra("token"), localInfo);
        ImageView qrIv = findViewById(R.id.fq_code_iv);
        qrIv.setImageBitmap(createQRImage(content));
        Button nextBtn = findViewById(R.id.btnNext);
        CheckBox checkBox = findViewById(R.id.checkbox);
        // Next stays off until the box is ticked and goes off again if it is unticked.
        nextBtn.setEnabled(false);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> nextBtn.setEnabled(isChecked));
        nextBtn.setOnClickListener(v -> {
            // A copy of this intent, so the search screen gets the same ssidStr, key, token and
            // local extras.
            Intent intent = new Intent(getIntent());
            intent.setClass(this, AddCarmeraSearchActivity.class);
            startActivity(intent);
            finish();
        });
    }

    /**
     * The same fields the sound wave carries: SSID (length in UTF-8 bytes) and password, each led
     * by its length as one char offset by '0'; then, with a token and a family place, the token
     * whose first hex digit shares one char with the zone id (zone in the upper bits).
     */
    static String getQrContent(String ssid, String key, String token, LocalInfo localInfo) {
        StringBuilder builder = new StringBuilder();
        // The SSID length is counted in UTF-8 bytes and sent as 48 + length. For example, "Home"
        // gives '4', and a 10-byte SSID gives ':' (58).
        builder.append((char) (ssid.getBytes(StandardCharsets.UTF_8).length + 48)).append(ssid);
        // The password length is counted in chars, not bytes, so a non-ASCII password gives a
        // smaller number than its UTF-8 size.
        builder.append((char) (key.length() + 48)).append(key);
        if (localInfo != null && token != null) {
            // Lowercase a-f map to 10-15 and 0-9 map to 0-9. For example, 'c' is 99 - 87 = 12. An
            // empty token throws here.
            int tokenHead = token.charAt(0);
            tokenHead -= tokenHead >= 97 ? 87 : 48;
            // The mask keeps four bits for the digit and the zone goes above them. Zone 4 with
            // head 'c' gives 4<<4 | 12 = 76, which is 'L'.
            builder.append((char) ((tokenHead & 0x0f) | (localInfo.getZoneId() << 4))).append(token.substring(1));
        }
        LogUtils.dTag("QrCodeShareInfo", "qr length=" + builder.length());
        return builder.toString();
    }

    public static Bitmap createQRImage(String content) {
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            // UTF-8 is used so the encoded bytes match the UTF-8 SSID length written in front.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Any failure, such as null, empty or overlong content, ends in the catch and returns
            // null; the ImageView then shows nothing.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, WIDTH, WIDTH, hints);
            int[] pixels = new int[WIDTH * WIDTH];
            for (int y = 0; y < WIDTH; y++) {
                for (int x = 0; x < WIDTH; x++) {
                    // The matrix is read as (x, y) and stored row by row; set modules become
                    // opaque black and all others opaque white.
                    pixels[y * WIDTH + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(WIDTH, WIDTH, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, WIDTH, 0, 0, WIDTH, WIDTH);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
