package com.amazonaws.s3transferutility;

import android.content.Context;
import android.net.Uri;

import cn.sylato.UBell.R;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.UserStateDetails;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * Builds the S3 client and TransferUtility once per instance; later calls return the cached
 * objects and ignore their new arguments.
 */
public class S3Util {

    private static final String TAG = S3Util.class.getSimpleName();

    public AmazonS3Client sS3Client;
    private TransferUtility sTransferUtility;
    private AWSCredentialsProvider sMobileClient;
    private CognitoCachingCredentialsProvider sCredProvider;

    /**
     * Gets the AWSMobileClient credentials provider, initializing it
     * with the given Context on first use.
     *
     * @param applicationContext An Context instance.
     * @return A default credential provider.
     */
    private AWSCredentialsProvider getCredProvider(Context applicationContext) {
        // Blocks the calling thread until AWSMobileClient has finished initializing, so it must
        // not run on the main thread. On an error the latch is still released and the client is
        // used anyway.
        if (sMobileClient == null) {
            final CountDownLatch latch = new CountDownLatch(1);
            AWSMobileClient.getInstance().initialize(applicationContext, new Callback<UserStateDetails>() {
                @Override
                public void onResult(UserStateDetails userStateDetails) {
                    latch.countDown();
                }

                @Override
                public void onError(Exception e) {
                    // Handle error
                    LogUtils.eTag(TAG, "onError: ", e);
                    latch.countDown();
                }
            });
            try {
                latch.await();
                sMobileClient = AWSMobileClient.getInstance();
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }

        }
        return sMobileClient;
    }

    /**
     * Gets an instance of the AmazonS3Client which uses the given context. If
     * the instance of AmazonS3Client is null, then an instance is created using
     * credentials provided by the AWSMobileClient.
     *
     * @param context An Context instance.
     * @return A default S3 client.
     */
    public AmazonS3Client getS3Client(Context context, String region) {
        if (sS3Client == null) {
            try {
                // Any failure is swallowed; the method may return null, and a failed attempt will
                // run again on the next call.
                sS3Client = new AmazonS3Client(getCredProvider(context));
                S3ClientOptions options = S3ClientOptions.builder()
                        .setAccelerateModeEnabled(true) // 开启加速
                        .build();
                sS3Client.setS3ClientOptions(options);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sS3Client;
    }

    /**
     * Gets an instance of a S3 transfer utility which is constructed using the
     * given Context
     *
     * @param context An Context instance.
     * @return A default S3 transfer utility
     */
    public TransferUtility getTransferUtility(Context context, String bucket, String region) {
        if (sTransferUtility != null) {
            return sTransferUtility;
        }
        // The region is matched by substring. Anything that is none of the three listed regions
        // falls back to US_WEST_1.
        String newRegion=Regions.US_WEST_1.getName();
        if (region.contains(Regions.US_WEST_1.getName())){
            newRegion=Regions.US_WEST_1.getName();
        }else if(region.contains(Regions.AP_SOUTHEAST_1.getName())){
            newRegion=Regions.AP_SOUTHEAST_1.getName();
        }else if(region.contains(Regions.EU_CENTRAL_1.getName())){
            newRegion=Regions.EU_CENTRAL_1.getName();
        }
        try {
            // The bundled configuration is modified in memory so the Region and Bucket given here
            // are used instead of the file's values.
            JSONObject jsonObject = readInputJson(context, R.raw.awsconfiguration);
            JSONObject jsonObject1=jsonObject.getJSONObject("S3TransferUtility").getJSONObject("Default");
            jsonObject1.put("Region",newRegion);
            jsonObject1.put("Bucket",bucket);
            sTransferUtility = TransferUtility.builder()
                    .context(context)
                    .s3Client(getS3Client(context,region))
                    .awsConfiguration(new AWSConfiguration(jsonObject))
                    .build();
        } catch (Exception ignored) {
        }
        return sTransferUtility;
    }

    /**
     * A simple method to get a string name of a size in bytes
     *
     * @param bytes bytes
     * @return Returns a string representation of file size.
     */
    public String getBytesString(long bytes) {
        String[] quantifiers = new String[]{
                "KB", "MB", "GB", "TB"
        };
        // Example: 1536 gives 1.50 KB, and 1048576 gives 1024 KB, which is 1.00 MB. Values of 512
        // TB or more give "".
        double speedNum = bytes;
        for (int i = 0; i < quantifiers.length; i++) {
            speedNum /= 1024;
            // Switching at 512 rather than 1024 keeps the shown number below 512.
            if (speedNum < 512) {
                return String.format(Locale.US, "%.2f", speedNum) + " "
                        + quantifiers[i];
            }
        }
        return "";
    }

    /**
     * Copies a file in a URI to a local temporary file to be used for upload.
     *
     * @param context A Context instance.
     * @param uri     URI of a file.
     * @return A local temporary file of the given URI.
     * @throws IOException if IO error occurred.
     */
    public File copyContentUriToFile(Context context, Uri uri) throws IOException {
        // openInputStream may return null, and the input stream is never closed. Each call creates
        // a new file with a random name.
        final InputStream inputStream = context.getContentResolver().openInputStream(uri);
        // Create a temporary empty file
        final File file = new File(context.getDir(
                "SampleImagesDir", 0), UUID.randomUUID().toString());
        file.createNewFile();
        final FileOutputStream fileOutputStream = new FileOutputStream(file);
        final byte[] buffer = new byte[2046];
        int read;
        // Copy from a input stream to a file output stream
        while ((read = inputStream.read(buffer)) != -1) {
            fileOutputStream.write(buffer, 0, read);
        }
        // Do not forget to flush
        fileOutputStream.flush();
        fileOutputStream.close();
        return file;
    }
    /**
     * Reads the contents of the awsconfiguration.json file and
     * returns an awsconfiguration JSONObject so it can create a valid
     * AWSConfiguration Object.
     *
     * @param context the application context
     */
    private JSONObject readInputJson(Context context, int res) {

        try {
            InputStream inputStream = context.getResources().openRawResource(res);
            Scanner scanner = new Scanner(inputStream);
            StringBuilder configContentBuilder = new StringBuilder();
            while (scanner.hasNextLine()) {
                // Line breaks are dropped when lines are joined; JSON does not need them.
                configContentBuilder.append(scanner.nextLine());
            }
            scanner.close();
            return new JSONObject(configContentBuilder.toString());
        } catch (Exception exception) {
            throw new RuntimeException("Failed to read awsconfiguration.json please check that it is correctly formed.", exception);
        }
    }
}
