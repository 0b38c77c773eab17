/*
 * Describes a file stored for a guest IM session: its id, preview URL, the bucket and object key
 * where it lives, the storage provider, and when its credential expires. toString lists all six
 * fields.
 */
package cn.sylato.bean.result;

public class ResultGuestImFile {

    /*:file_id	string	文件ID
        -file_url	string	文件预览URL
        -expired_at_utc	number	凭证过期时间(UTC时间戳,秒)
        -bucket	string	云存储的存储桶名
        -obj_key	string	文件在云存储中的路径*/

    private String file_id;
    private String file_url;
    /**
     * An Integer, so it is null when unset rather than 0; compare it with the current time in
     * seconds, not milliseconds.
     */
    private Integer expired_at_utc;
    private String bucket;
    private String obj_key;
    private String cloud_provider;//云存储商

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public Integer getExpired_at_utc() {
        return expired_at_utc;
    }

    public void setExpired_at_utc(Integer expired_at_utc) {
        this.expired_at_utc = expired_at_utc;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getObj_key() {
        return obj_key;
    }

    public void setObj_key(String obj_key) {
        this.obj_key = obj_key;
    }

    public String getCloud_provider() {
        return cloud_provider;
    }

    public void setCloud_provider(String cloud_provider) {
        this.cloud_provider = cloud_provider;
    }

    @Override
    public String toString() {
        // String fields print inside single quotes and the expiry does not, so a null String shows
        // as 'null' and a null expiry as null.
        return "ResultGuestImFile{" +
                "file_id='" + file_id + '\'' +
                ", file_url='" + file_url + '\'' +
                ", expired_at_utc=" + expired_at_utc +
                ", bucket='" + bucket + '\'' +
                ", obj_key='" + obj_key + '\'' +
                ", cloud_provider='" + cloud_provider + '\'' +
                '}';
    }
}
