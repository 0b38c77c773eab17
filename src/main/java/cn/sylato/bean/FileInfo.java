/*
 * Mutable bean for one recording, used by both the cloud and the local lists. The cloud location
 * sits in provider, bucket_name, end_point and the cloud paths, and the downloaded copy sits in
 * fileLocatPath and fileLocatUri. The list state lives in index, downloadStates and syncState.
 * Most members are plain accessors, and the four getters at the end return values that are derived
 * from or aliased to stored fields. Several fields have setters only, so what is written there
 * can't be read back through this class.
 */
package cn.sylato.bean;

import android.graphics.Bitmap;
import cn.sylato.oss.OssService;
import java.util.Date;

/**
 * A cloud or local recording: where it lies in the cloud (provider, bucket, paths), where it was
 * downloaded to, its thumbnails and the list's download/sync state.
 */
public class FileInfo {
    private int id;
    private String uuid;
    private String uid;
    private int fileType;
    private int status;
    private int cloud;
    private int cp;
    private String provider;
    private String bucket_name;
    private String end_point;
    private String realName;
    private String img;
    /**
     * Image URL in the cloud; getFileCloudHdImageUrl derives the HD URL from it rather than
     * storing a second one.
     */
    private String cloud_image_url;
    /**
     * Paths of the recording and of its picture inside the bucket; the HD picture path below is
     * computed from fileImgCloudPath.
     */
    private String fileCloudPath;
    private String fileImgCloudPath;
    private String fileName;
    private String fileLocatPath;
    private String fileLocatUri;
    /**
     * duration is held as text and fileTimeLength as an int; nothing here converts one into the
     * other or keeps them in step.
     */
    private String duration;
    private int fileTimeLength;
    /**
     * timestamp and recordTime are separate fields that callers set independently; neither is
     * derived from the other.
     */
    private int timestamp;
    private Date recordTime;
    private String aiFlagString;
    private String birdName;
    private String birdTag;
    private String birdWikiUrl;
    private double confidence;
    private String confidence_level;
    /**
     * Only stored and returned; this class never calls the service itself.
     */
    private OssService oss;
    /**
     * In-memory thumbnails per item; only the normal one can be read back here, since the HD one
     * has a setter alone.
     */
    private Bitmap thumbnailImg;
    private Bitmap thumbnailHdImg;
    /**
     * Per-item list state written by the screens; this class gives the numbers no meaning and
     * checks no range.
     */
    private int index;
    private int downloadStates;
    private int syncState;

    public void setId(int id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCloud() {
        return cloud;
    }

    public void setCloud(int cloud) {
        this.cloud = cloud;
    }

    public int getCp() {
        return cp;
    }

    public void setCp(int cp) {
        this.cp = cp;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getBucket_name() {
        return bucket_name;
    }

    public void setBucket_name(String bucket_name) {
        this.bucket_name = bucket_name;
    }

    public String getEnd_point() {
        return end_point;
    }

    public void setEnd_point(String end_point) {
        this.end_point = end_point;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCloud_image_url() {
        return cloud_image_url;
    }

    public void setCloud_image_url(String cloud_image_url) {
        this.cloud_image_url = cloud_image_url;
    }

    public String getFileCloudPath() {
        return fileCloudPath;
    }

    public void setFileCloudPath(String fileCloudPath) {
        this.fileCloudPath = fileCloudPath;
    }

    public String getFileImgCloudPath() {
        return fileImgCloudPath;
    }

    public void setFileImgCloudPath(String fileImgCloudPath) {
        this.fileImgCloudPath = fileImgCloudPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileLocatPath() {
        return fileLocatPath;
    }

    public void setFileLocatPath(String fileLocatPath) {
        this.fileLocatPath = fileLocatPath;
    }

    public void setFileLocatUri(String fileLocatUri) {
        this.fileLocatUri = fileLocatUri;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFileTimeLength(int fileTimeLength) {
        this.fileTimeLength = fileTimeLength;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public Date getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(Date recordTime) {
        this.recordTime = recordTime;
    }

    public void setAiFlagString(String aiFlagString) {
        this.aiFlagString = aiFlagString;
    }

    public String getBirdName() {
        return birdName;
    }

    public void setBirdName(String birdName) {
        this.birdName = birdName;
    }

    public void setBirdTag(String birdTag) {
        this.birdTag = birdTag;
    }

    public void setBirdWikiUrl(String birdWikiUrl) {
        this.birdWikiUrl = birdWikiUrl;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public void setConfidence_level(String confidence_level) {
        this.confidence_level = confidence_level;
    }

    public OssService getOss() {
        return oss;
    }

    public void setOss(OssService oss) {
        this.oss = oss;
    }

    public Bitmap getThumbnailImg() {
        return thumbnailImg;
    }

    public void setThumbnailImg(Bitmap thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public void setThumbnailHdImg(Bitmap thumbnailHdImg) {
        this.thumbnailHdImg = thumbnailHdImg;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getDownloadStates() {
        return downloadStates;
    }

    public void setDownloadStates(int downloadStates) {
        this.downloadStates = downloadStates;
    }

    public int getSyncState() {
        return syncState;
    }

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }

    // The HD picture lies beside the normal one, in "/hdp" instead of "/jpg".
    public String getFileHdpImgCloudPath() {
        // Every "/jpg" occurrence is replaced, not just the first: "a/jpg/b.jpg" becomes
        // "a/hdp/b.jpg", because ".jpg" has no slash. A path without "/jpg" comes back unchanged,
        // and null stays null.
        return fileImgCloudPath == null ? null : fileImgCloudPath.replace("/jpg", "/hdp");
    }

    /**
     * Same substitution on the cloud image URL, so the HD URL is computed on each call and never
     * stored; for example ".../jpg/x.jpg" gives ".../hdp/x.jpg".
     */
    public String getFileCloudHdImageUrl() {
        return cloud_image_url == null ? null : cloud_image_url.replace("/jpg", "/hdp");
    }

    /**
     * No separate temp path is kept: this returns fileLocatPath as it is, so it follows every
     * setFileLocatPath call.
     */
    public String getFileLocatTempPath() {
        return fileLocatPath;
    }

    /**
     * Returns fileName unchanged; realName is not consulted here.
     */
    public String getDisplayName() {
        return fileName;
    }
}
